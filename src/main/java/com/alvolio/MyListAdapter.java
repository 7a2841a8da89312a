/*
 * Shows a list of MyItem as ListView rows by inflating the given layout and filling it from the
 * item at that position. The adapter keeps a reference to the caller's list rather than a copy, so
 * changes to that list appear once the list view redraws. When the simple flag is set, each row
 * hides its thumbnail, bookmark bar, size, date and duration and shows only the name and the
 * channel label.
 */
package com.alvolio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Playlist rows. A full row shows the thumbnail, the channel, how far the bookmark has reached,
 * the name, size, date and duration; a simple row only the name and the channel.
 */
class MyListAdapter extends BaseAdapter
{
	private LayoutInflater Inflater;
	private ArrayList<MyItem> arSrc;
	private int layout;
	private boolean simple;

	MyListAdapter(Context context, int alayout, ArrayList<MyItem> aarSrc, boolean asimple)
	{
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arSrc = aarSrc;
		layout = alayout;
		simple = asimple;
	}

	public int getCount()
	{
		return arSrc.size();
	}

	public MyItem getItem(int position)
	{
		return arSrc.get(position);
	}

	public long getItemId(int position)
	{
		// The row id is the item's own ID field, not its position in the list.
		return arSrc.get(position).ID;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
			convertView = Inflater.inflate(layout, parent, false);
		// ListView passes back recycled rows, so every view below is filled again on each call and
		// no value from an earlier item is left behind.
		MyItem item = arSrc.get(position);

		((TextView)convertView.findViewById(R.id.txt_ch)).setText("CH."+(position+1));
		((TextView)convertView.findViewById(R.id.txt)).setText(item.Name);

		ImageView img = (ImageView)convertView.findViewById(R.id.img);
		img.setImageBitmap(item.Icon);
		ProgressBar bookmark = (ProgressBar)convertView.findViewById(R.id.bookmark_progressbar);
		bookmark.setMax(item.Duration);
		// The bar's maximum and its progress use the same unit, so a bookmark of 45000 on a
		// duration of 90000 fills half the bar. The long Bookmark is cast to int to fit the bar.
		bookmark.setProgress((int)item.Bookmark);
		TextView size = (TextView)convertView.findViewById(R.id.txt1);
		size.setText(item.Size+" MB");
		TextView date = (TextView)convertView.findViewById(R.id.txt2);
		date.setText(item.Date);
		TextView duration = (TextView)convertView.findViewById(R.id.txt3);
		// Duration is in milliseconds. For 90000: seconds is 90, and 90/3600=0, 90/60%60=1 and
		// 90%60=30 give "00:01:30".
		int seconds = item.Duration/1000;
		duration.setText(String.format("%02d:%02d:%02d", seconds/3600, seconds/60%60, seconds%60));

		// The simple flag is fixed when the adapter is built, so every row gets the same
		// visibility.
		int full = simple ? View.GONE : View.VISIBLE;
		for(View part : new View[] {img, bookmark, size, date, duration})
			part.setVisibility(full);
		return convertView;
	}
}
