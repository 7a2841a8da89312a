package com.alvolio;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen opened from preferenceActivity; its values are read from the default shared
 * preferences.
 */
public class preference_video extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_video);
	}
}
