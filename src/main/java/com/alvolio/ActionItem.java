package com.alvolio;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One action of a QuickAction popup: its title, its icon and what a click on it does.
 */
public class ActionItem {
	String title;
	Drawable icon;
	View.OnClickListener listener;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}
}
