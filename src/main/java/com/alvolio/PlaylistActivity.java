/*
 * Lists every video in the device's external MediaStore table, sorted by title, and lets the user
 * play, rename or delete one. insert_list fills arItem once in onCreate, and onResume re-reads
 * each row's bookmark and rebuilds the adapter with the current simple_list preference. A tap
 * hands the item's fields to Play_backgound. A long press records the item's id, path and position
 * in the select_* fields and opens a QuickAction whose two actions run rename_dialog or del_dialog
 * on that stored selection. An options menu opens settings, About or Help, and the ad view hides
 * itself when no ad loads.
 */
package com.alvolio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import net.daum.mobilead.AdConfig;
import net.daum.mobilead.AdHttpListener;
import net.daum.mobilead.MobileAdView;

/**
 * 
 * Playable video list built from the MediaStore
 *
 */
public class PlaylistActivity extends Activity implements AdHttpListener
{	
	/**
	 * Backing list for the adapter, in cursor order; its positions are the list positions used by
	 * the click handlers and by select_position.
	 */
	private ArrayList<MyItem> arItem = new ArrayList<MyItem>();
	private MyItem mi;
	private ListView MyList;
	private MyListAdapter MyAdapter;
	private QuickAction qa;
	private Bitmap video_Thumb;
	/**
	 * ID, DURATION, BOOKMARK and TITLE-like fields are per-row scratch reused by insert_list and
	 * onResume; select_id, select_data and select_position hold the long-pressed item for the
	 * rename and delete dialogs.
	 */
	private int ID,DURATION,count,select_id,select_position;
	private long BOOKMARK,TIME;
	private float video_MB;
	private String TITLE,DATA,SIZE,DATE,select_data;
	private boolean PRE_LIST_MIN;
	/**
	 * Built anew by del_dialog as the delete selection.
	 */
	protected StringBuffer where;
	
	private MobileAdView adView = null;
    
    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
		try
		{
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.playlist);
  
			AdConfig.setClientId("YOUR_DAUM_AD_CLIENT_ID");
			adView = (MobileAdView)findViewById(R.id.adview);
			// Ad load results come back to this activity through AdHttpListener and only toggle
			// the view's visibility.
			adView.setAdListener(this);
  
			MyList = (ListView)findViewById(R.id.listt);
			
			insert_list();
			
			// An empty MediaStore result only shows a short toast; the empty list is still
			// attached below.
			if(arItem.isEmpty())
				Toast.makeText(getApplicationContext(), "\uc7ac\uc0dd\uac00\ub2a5\ud55c \uc601\uc0c1\uc774 \uc5c6\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show(); 
	
			// Must run before the adapter is built, because the adapter receives PRE_LIST_MIN at
			// construction.
			set_default_preference();
			
			MyAdapter = new MyListAdapter(this,R.layout.list_item,arItem,PRE_LIST_MIN);
			MyList.setAdapter(MyAdapter);
			
			// Shows the About dialog once per new versionCode; see update_dialog.
			update_dialog();
		}
		catch(NullPointerException e)
		{
			Log.v(getString(R.string.app_name),String.valueOf(e.getMessage()));
		}
		
		// Both action items are built once and added to every new QuickAction created on long
		// press; their handlers act on whatever select_* values the latest long press stored.
		ActionItem modify_action = new ActionItem();	
		//quickaction list Modify title
		modify_action.setTitle("\uc774\ub984\ubc14\uafb8\uae30");
		//Modify Icon
		modify_action.setIcon(getResources().getDrawable(R.drawable.modify));
		//Modify onClick event
		modify_action.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				rename_dialog();
				//Dismiss Pop-upwindow
				qa.dismiss();
			}
		});
		
		ActionItem delete_action = new ActionItem();
		//quickaction list Delete title
		delete_action.setTitle("\uc0ad\uc81c");
		//Delete Icon
		delete_action.setIcon(getResources().getDrawable(R.drawable.delete));
		//Delete onClick event
		delete_action.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				del_dialog();
				//Dismiss Pop-upwindow
				qa.dismiss();
			}
		});
		
		//video play event (Normal)
		MyList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// Passes the tapped item's path, duration, id, bookmark and name to the splash
			// activity; position is sent 1-based as a string, so the third row shows as channel 3.
			public void onItemClick(AdapterView<?>parent,View v,final int position,long id)
			{
				Intent it = new Intent(PlaylistActivity.this, Play_backgound.class);
				it.putExtra("filename", String.valueOf(arItem.get(position).Data));//Data
				it.putExtra("Duration",arItem.get(position).Duration);//Duration
				it.putExtra("Id",arItem.get(position).ID);//id
				it.putExtra("Bookmark",arItem.get(position).Bookmark);//Bookmark
				it.putExtra("video_title",arItem.get(position).Name);//title
				it.putExtra("position",String.valueOf(position+1));//position
				startActivity(it);
				overridePendingTransition(R.anim.fade, R.anim.hold);	 		
			}
		});
		
		//quickaction list
		MyList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			// The selection is stored before the popup opens because rename_dialog and del_dialog
			// read only these fields, not the pressed view.
			public boolean onItemLongClick(AdapterView<?>parent,View v,int position,long id) 
			{
				select_id = arItem.get(position).ID;
				select_data = arItem.get(position).Data;
				select_position = position;
				
				// A new popup anchored to the pressed row each time; qa keeps the latest one so
				// the action handlers can dismiss it.
				qa = new QuickAction(v);
				qa.addActionItem(modify_action);
				qa.addActionItem(delete_action);
				qa.setAnimStyle(QuickAction.ANIM_AUTO);
				qa.show();
				// Returning true consumes the long press, so the tap listener does not also start
				// playback.
				return true;
			}
		});
	}
    //when video play next update Bookmark ! (if play because update next play position....)
	protected void onResume() 
    {
		super.onResume();
    	
    	// Re-read so a change made on the settings screen takes effect when the user comes back
    	// here.
    	set_default_preference();
    	
    	ContentResolver mCr = getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Same query and title order as insert_list.
        Cursor cursor = mCr.query(uri, null, null, null, "title");
        
        while(cursor.moveToNext())
	    {
	    	// Bookmarks change as videos are played, so each row's current value is copied onto
	    	// the item with the same id.
	    	BOOKMARK = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.BOOKMARK));
	    	// Rows are matched by id: a video added since the list was built has no row.
	    	ID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
	    	for(MyItem item : arItem)
	    		if(item.ID == ID)
	    			item.Bookmark=BOOKMARK;
	    }
        cursor.close();
        
    	// A new adapter is needed because PRE_LIST_MIN is fixed at adapter construction.
    	MyAdapter = new MyListAdapter(this,R.layout.list_item,arItem,PRE_LIST_MIN);
		MyList.setAdapter(MyAdapter);
    }
	
	public void onDestroy() 
    {
        super.onDestroy();
        
        // The field is nulled after destroy, so the view is destroyed at most once.
        if (adView != null) 
        {
            adView.destroy();
            adView = null;
        }
        
        System.exit(0);
    }
	//PRE_LIST_MIN Call method!!! 'user can switch to (simple)list view and (spread)list view'
	public void set_default_preference()
	{
		// Defaults to false when the settings screen has never stored simple_list.
		PRE_LIST_MIN= PreferenceManager.getDefaultSharedPreferences(this).getBoolean("simple_list", false);
		Log.d("PRE_LIST_MIN",String.valueOf(PRE_LIST_MIN));
	}
	//Modify Name dialog!!!
	public void rename_dialog()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		final EditText input = new EditText(this);
		input.setSingleLine();
		
		// Prefills only the file name after the last slash; for example, /sdcard/a/clip.mp4 gives
		// clip.mp4.
		input.setText(select_data.substring(select_data.lastIndexOf("/")+1, select_data.length()));// filename
		
		alert.setView(input);
		
		alert.setTitle("\uc774\ub984\ubc14\uafb8\uae30");
		alert.setPositiveButton("\uc644\ub8cc", new DialogInterface.OnClickListener() 
		{
		public void onClick(DialogInterface dialog, int whichButton) 
		{
				String value = input.getText().toString().trim();// editText value(rename name)
				// Both extensions are the text after the last dot; a new name without a dot yields
				// the whole name, so clip against mp4 differs and asks for confirmation.
				String extension1 = select_data.substring(select_data.lastIndexOf(".")+1,select_data.length());// extension (various!!! mpg,mp4,avi,mkv,3gp...)
				String extension2 = value.substring(value.lastIndexOf(".")+1,value.length());// extension (user put rename name->name+extension or name)
				//if same extension normal rename 
				if(extension1.equals(extension2))
				{
					File rename_file = new File(select_data);
					// Renames within the same directory; if renameTo returns false, the list is
					// left unchanged and no message is shown.
					if(!rename_file.renameTo(new File(select_data.substring(0,select_data.lastIndexOf("/")+1)+value)))//send extension information rename_file
						return;
					
					// Only the in-memory item is changed; the MediaStore row is not updated here.
					arItem.get(select_position).Name=value;//name 
					arItem.get(select_position).Data=select_data.substring(0,select_data.lastIndexOf("/")+1)+value;//data
					
					// Setting the same adapter again makes the list redraw with the edited item.
					MyList.setAdapter(MyAdapter);
				}
				//if difference extension change dialog ("Is it change extension ?") 
				else
				{
	        		// Extensions differ, so a second dialog asks first and then repeats the same
	        		// rename steps as the matching-extension branch.
	        		AlertDialog.Builder builder = new AlertDialog.Builder(PlaylistActivity.this);
	        		builder.setMessage(Html.fromHtml("<b>\ud655\uc7a5\uc790\uac00 \ubcc0\ud658 \ub418\uc5c8\uc2b5\ub2c8\ub2e4.<br> \uadf8\ub798\ub3c4 \ubcc0\ud658\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"))
	        		.setCancelable(false)
	        		.setPositiveButton("\uc608", new DialogInterface.OnClickListener()
	                {
	                	public void onClick(DialogInterface dialog, int id)
	                	{
	    					File rename_file = new File(select_data);
	    					if(!rename_file.renameTo(new File(select_data.substring(0,select_data.lastIndexOf("/")+1)+value)))//send extension information rename_file
	    						return;
	    					
	    					arItem.get(select_position).Name=value;//name 
	    					arItem.get(select_position).Data=select_data.substring(0,select_data.lastIndexOf("/")+1)+value;//data
	    					
	    					MyList.setAdapter(MyAdapter);
	                	}
	            	})
	            	.setNegativeButton("\uc544\ub2c8\uc624", new DialogInterface.OnClickListener() 
	            	{
	                	public void onClick(DialogInterface dialog, int id)
	                	{
	                		Toast.makeText(getApplicationContext(),"\uc774\ub984\ubc14\uafb8\uae30\uac00 \ucde8\uc18c\ub418\uc5c8\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show(); 
	                		dialog.cancel();
	                	}
	            	});
	            	AlertDialog alert = builder.create();
	            	alert.show();
				}
		}
		});

		alert.setNegativeButton("\ucde8\uc18c", new DialogInterface.OnClickListener()
		{
		public void onClick(DialogInterface dialog, int whichButton) 
		{
			dialog.cancel();
		}
		});
		alert.show();
	}
	//Delete dialog
	public void del_dialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The message shows only the file-name part of the stored path.
		builder.setMessage(Html.fromHtml((select_data.substring(select_data.lastIndexOf("/")+1, select_data.length()))+" \ud30c\uc77c\uc744<br> \uc0ad\uc81c \ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?"))//title select data
		.setCancelable(false)
		.setPositiveButton("\uc608", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int id)
			{
				//remove the MediaStore entry
				where = new StringBuffer(); // key
				where.append(MediaStore.Video.Media._ID + " IN ( " + select_id + " )"); // key

				// Removes the MediaStore row by the stored id first, then the file, then the list
				// entry at the stored position.
				getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, where.toString(),null); // select id delete
				
				File file = new File(select_data);
				// The file is deleted only if it still exists; the row and the list entry are
				// removed either way.
				if(file.exists())
					file.delete();
				
				arItem.remove(select_position);
				MyList.setAdapter(MyAdapter);
				Toast.makeText(PlaylistActivity.this,(select_data.substring(select_data.lastIndexOf("/")+1, select_data.length()))+ " \ud30c\uc77c\uc774 \uc0ad\uc81c\ub418\uc5c8\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show();
			}
		})
		.setNegativeButton("\uc544\ub2c8\uc624", new DialogInterface.OnClickListener() 
		{
    		public void onClick(DialogInterface dialog, int id)
    		{
    		  Toast.makeText(getApplicationContext(),"\ud30c\uc77c\uc0ad\uc81c\uac00 \ucde8\uc18c\ub418\uc5c8\uc2b5\ub2c8\ub2e4", Toast.LENGTH_SHORT).show();
    		  dialog.cancel();
    		}
		});	
		builder.show();
	}
	//InsertList mediastore!!! fills the list from the external video table
	private void insert_list()
	{
		ContentResolver mCr = getContentResolver();
	    Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
	    // All columns, sorted by title.
	    Cursor cursor = mCr.query(uri, null, null, null, "title");
	    
	    BitmapFactory.Options options = new BitmapFactory.Options();//thumbnail decode options
        // A sample size of 1 decodes the micro thumbnail without downscaling.
        options.inSampleSize = 1;
        
        count=0;
        while(cursor.moveToNext())
	    {
	    	// The thumbnail is looked up by the row's _ID, one lookup per video.
	    	video_Thumb = MediaStore.Video.Thumbnails.getThumbnail(mCr, cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID)),MediaStore.Video.Thumbnails.MICRO_KIND , options);//thumbnail
	    	
	    	video_MB = cursor.getFloat(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));//size in bytes
	    	// Bytes to MiB, then one decimal place: 5,242,880 bytes becomes 5.0, while 524,288
	    	// bytes gives 0.5, which the pattern formats as .5 with no leading zero.
	    	video_MB = (video_MB/1024)/1024;//size in MB
	    	DecimalFormat df = new DecimalFormat(".0");
	        SIZE = df.format(video_MB);
	    	
	    	DURATION = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));//duration
	    	DATA = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));//file path
	    	ID = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));//video id
	    	BOOKMARK = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.BOOKMARK));//bookmark
	    	TITLE = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));//title
	    	
	    	TIME = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
	    	TIME = TIME * 1000;//date_modified is in seconds
	    	// The date is formatted in the fixed Asia/Seoul zone whatever the device zone is; for
	    	// example, DATE_MODIFIED 0 formats as 1970-01-01 09:00.
	    	Date date = new Date(TIME);
	    	DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	    	TimeZone timezone = TimeZone.getTimeZone("Asia/Seoul");
	    	sdf.setTimeZone(timezone);			
    		DATE = sdf.format(date);
	        
	        // The scratch values are copied into a new MyItem per row.
	        mi = new MyItem(ID,DURATION,BOOKMARK,DATA,video_Thumb,TITLE,SIZE,DATE);
	        arItem.add(mi);
	       
	        count++;
	        // Stops once as many items were added as the cursor reports rows.
	        if(count>=cursor.getCount())
	        	break;
	    }
        cursor.close();
        Log.d("insert_list()","\ub9ac\uc2a4\ud2b8\uc644\uc131");
	}
	//Update Info Dialog
	public void update_dialog()
	{
		//VER value and Information (About value)
		SharedPreferences pref=getSharedPreferences("VER", MODE_PRIVATE);
	    // The last seen versionCode is kept in the private VER preferences; on first run it
	    // defaults to 0, so the About dialog shows whenever versionCode exceeds it. Any exception,
	    // such as a failed package lookup, is swallowed and no dialog appears.
	    try 
	    {
	    	PackageManager pm = getPackageManager();
	    	PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
	    	int VERSION = packageInfo.versionCode;
	    	int old_Ver=pref.getInt("version",0);

	    	if (old_Ver < VERSION) 
	    	{ 	
	    		Dialog dialog = new AboutCustomDialog(this);
	    		dialog.show();
	    		
	    		SharedPreferences.Editor edit = pref.edit();
				edit.putInt("version", VERSION);
				// Saved right after showing, so the dialog does not reappear until versionCode
				// rises again.
				edit.commit();
	        } 
	    }
	    catch (Exception e) {}
	}
	//menu (setiing,help,notice)
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Item ids 1 to 3 are the cases handled in onMenuItemSelected.
		menu.add(0, 1, 0, "Setting").setIcon(R.drawable.cog);
		menu.add(0, 2, 0, "Notice").setIcon(R.drawable.comment);
		menu.add(0, 3, 0, "Help").setIcon(R.drawable.help);
		return true;
	}
	//menu -> setting call
	public boolean onMenuItemSelected(int featureId,MenuItem item)
	{
		boolean result = true;
		
		switch (item.getItemId())
		{
			case 1:
				{
					Intent it = new Intent(this, preferenceActivity.class);
					startActivity(it);
				}
			break;	
			
			case 2:
				{
					// Notice opens the same About dialog that update_dialog shows.
					Dialog dialog = new AboutCustomDialog(this);
					dialog.show();
				}
			break;	
				
			case 3:
				{
					Dialog dialog = new HelpCustomDialog(this);
					dialog.show();
				}
			break;
			
			default:
				// Ids other than 1 to 3 fall through to the platform handling.
				result = super.onMenuItemSelected(featureId, item);
			break;
		}
		return result;
	}

	@Override
	public void didDownloadAd_AdListener() 
	{
		// Shown only after an ad has downloaded.
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public void failedDownloadAd_AdListener(int errorCode, String message) 
	{
		// GONE rather than hidden, so a failed ad takes no space in the layout.
		adView.setVisibility(View.GONE);
	}
}
