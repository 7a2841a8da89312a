/*
 * Makes a stock SeekBar stand upright. Width and height are swapped in the measure and size
 * callbacks, and the canvas is turned a quarter-turn before the parent draws. Touches are handled
 * here rather than by SeekBar: progress comes from the touch's y position, and this class's own
 * listener gets the start, change and stop calls.
 */
package com.alvolio;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar that stands upright: the maximum is at the top and it is dragged along its height.
 */
public class VerticalSeekBar extends SeekBar {

	public interface OnSeekBarChangeListener {
		void onProgressChanged(VerticalSeekBar seekBar, int progress, boolean fromUser);

		void onStartTrackingTouch(VerticalSeekBar seekBar);

		void onStopTrackingTouch(VerticalSeekBar seekBar);
	}

	private OnSeekBarChangeListener listener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		listener = l;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The parent gets its sizes swapped so that it lays its track out along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		// The parent is measured with the specs swapped, then its result is swapped back for the
		// real view.
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		c.rotate(-90);
		// Turning by -90 degrees and then moving by -height puts the bar's low end at the bottom
		// edge.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled())
			return false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (listener != null)
				listener.onStartTrackingTouch(this);
			// The press itself moves the bar too.
		case MotionEvent.ACTION_MOVE:
			// A touch at y 0 gives max and one at y = height gives 0. Example: max 15, height 300,
			// y 100 gives 15 - 5 = 10.
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			// The thumb is placed by the rotated size again.
			onSizeChanged(getWidth(), getHeight(), 0, 0);
			if (listener != null)
				listener.onProgressChanged(this, getProgress(), true);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (listener != null)
				listener.onStopTrackingTouch(this);
			break;
		}
		return true;
	}
}
