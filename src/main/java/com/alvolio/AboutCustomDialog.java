/*
 * Dialog that shows the custom_dialog layout and closes itself when its OK image button is tapped.
 */
package com.alvolio;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

public class AboutCustomDialog extends Dialog {

	public AboutCustomDialog(Context context) {
		super(context);
		setContentView(R.layout.custom_dialog);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		

		// The layout is set in the constructor, so the button already exists when onCreate looks
		// it up.
		ImageButton btn = (ImageButton) findViewById(R.id.OkButton);
		btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				dismiss();
			}
		});
	}		
}
