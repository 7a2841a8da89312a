/*
 * Plain holder for one video row: id, duration, bookmark, file path, thumbnail, display name, and
 * preformatted size and date strings.
 */
package com.alvolio;

import android.graphics.Bitmap;

class MyItem
{
	int ID,Duration;
	long Bookmark;
	String Data,Name,Size,Date;
	Bitmap Icon;
	
	MyItem(int aID,int aDuration,long aBookmark,String aData,Bitmap aIcon,String aName,String aSize,String aDate)		
	{
		ID=aID;
		Duration=aDuration;
		Bookmark=aBookmark;
		Data=aData;
		Icon=aIcon;
		Name=aName;
		Size=aSize;
		Date=aDate;
	}
}
