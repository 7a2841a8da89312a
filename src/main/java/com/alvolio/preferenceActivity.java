/*
 * Builds the top settings screen from R.xml.preference_activity and turns three entries into
 * links: clicking the entries keyed Preference1, Preference2 and Preference3 opens
 * preference_video, preference_subtitles and preference_etc respectively.
 */
package com.alvolio;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class preferenceActivity extends PreferenceActivity {
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference_activity);		
		// Each key looked up here must exist in the XML loaded above, as the returned screen is
		// used directly.
		PreferenceScreen pref_video = (PreferenceScreen) findPreference("Preference1");
		pref_video.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		        
		        public boolean onPreferenceClick(Preference preference) {
		        	Intent intent = new Intent(preferenceActivity.this,preference_video.class);		
		        	startActivity(intent);
		                // Returning false leaves the click unhandled, so the preference's own
		                // default click handling still runs after the activity is started.
		                return false;
		        }
		});
		PreferenceScreen pref_subtitles = (PreferenceScreen) findPreference("Preference2");
		pref_subtitles.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		        
		        public boolean onPreferenceClick(Preference preference) {
		        	Intent intent = new Intent(preferenceActivity.this,preference_subtitles.class);		
		        	startActivity(intent);
		                return false;
		        }
		});
		
		PreferenceScreen pref_etc = (PreferenceScreen) findPreference("Preference3");
		pref_etc.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
		        
		        public boolean onPreferenceClick(Preference preference) {
		        	Intent intent = new Intent(preferenceActivity.this,preference_etc.class);		
		        	startActivity(intent);
		                return false;
		        }
		});
		
	}
}
