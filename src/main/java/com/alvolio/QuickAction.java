/*
 * Builds a popup as wide as the screen from a list of action items and opens it at an anchor view.
 * It opens directly under the anchor, or directly above it when its measured height would run past
 * the bottom of the screen. Items are added with addActionItem before show is called. show
 * measures the content, picks a side, centres the matching arrow on the anchor, hides the other
 * arrow, picks an animation and opens the window. The anchor, content and window are fixed in the
 * constructor, so each instance belongs to one anchor.
 */
package com.alvolio;

import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup of ActionItems at an anchor view: below it, or above it where there is no room below,
 * with the arrow that points at the anchor.
 */
public class QuickAction {
	public static final int ANIM_GROW_FROM_LEFT = 1;
	public static final int ANIM_GROW_FROM_RIGHT = 2;
	public static final int ANIM_GROW_FROM_CENTER = 3;
	/** Left, centre or right by where the arrow points, as the popup opens. */
	public static final int ANIM_AUTO = 4;

	private final View anchor;
	private final View root;
	private final ViewGroup tracks;
	private final PopupWindow window;
	private int animStyle = ANIM_AUTO;

	public QuickAction(View anchor) {
		this.anchor = anchor;
		root = LayoutInflater.from(anchor.getContext()).inflate(R.layout.quickaction, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		// The width is MATCH_PARENT so the popup spans the screen. The last argument makes the
		// window focusable, so it takes touches and keys while it is open.
		window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the popup dismiss it.
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setOutsideTouchable(true);
	}

	public void addActionItem(ActionItem action) {
		View item = LayoutInflater.from(anchor.getContext()).inflate(R.layout.action_item, tracks, false);
		((ImageView) item.findViewById(R.id.icon)).setImageDrawable(action.icon);
		((TextView) item.findViewById(R.id.title)).setText(action.title);
		// The listener is set on the whole inflated item, so a tap anywhere on the item runs the
		// action.
		item.setOnClickListener(action.listener);
		tracks.addView(item);
	}

	public void setAnimStyle(int animStyle) {
		this.animStyle = animStyle;
	}

	public void show() {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		DisplayMetrics screen = anchor.getResources().getDisplayMetrics();
		// The content is measured at exactly the screen width with no height limit. This gives its
		// natural height before the window exists. It also gives the arrows the measured widths
		// that showArrow uses.
		root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int height = root.getMeasuredHeight();
		// Example: anchor top 1000, anchor height 100, popup height 300, screen height 1280. Since
		// 1000+100+300=1400 > 1280, the popup opens above, at y 700.
		boolean above = location[1] + anchor.getHeight() + height > screen.heightPixels;
		int arrowX = location[0] + anchor.getWidth() / 2;

		showArrow(above ? R.id.arrow_down : R.id.arrow_up, above ? R.id.arrow_up : R.id.arrow_down, arrowX);
		window.setAnimationStyle(animation(above, arrowX, screen.widthPixels));
		window.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, above ? location[1] - height : location[1] + anchor.getHeight());
	}

	public void dismiss() {
		window.dismiss();
	}

	private void showArrow(int shownId, int hiddenId, int arrowX) {
		View arrow = root.findViewById(shownId);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrow.getLayoutParams();
		// Subtracting half the arrow's measured width centres the arrow on the anchor's midpoint.
		// This relies on the measure call in show having run first.
		params.leftMargin = arrowX - arrow.getMeasuredWidth() / 2;
		arrow.setVisibility(View.VISIBLE);
		root.findViewById(hiddenId).setVisibility(View.GONE);
	}

	private int animation(boolean above, int arrowX, int screenWidth) {
		int style = animStyle;
		if (style == ANIM_AUTO)
			style = arrowX <= screenWidth / 4 ? ANIM_GROW_FROM_LEFT : arrowX >= screenWidth * 3 / 4 ? ANIM_GROW_FROM_RIGHT : ANIM_GROW_FROM_CENTER;
		switch (style) {
		case ANIM_GROW_FROM_LEFT:
			return above ? R.style.Animations_PopUpMenu_Left : R.style.Animations_PopDownMenu_Left;
		case ANIM_GROW_FROM_RIGHT:
			return above ? R.style.Animations_PopUpMenu_Right : R.style.Animations_PopDownMenu_Right;
		default:
			return above ? R.style.Animations_PopUpMenu_Center : R.style.Animations_PopDownMenu_Center;
		}
	}
}
