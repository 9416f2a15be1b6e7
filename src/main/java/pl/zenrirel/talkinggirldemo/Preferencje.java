/*
 * Shows a settings screen built from the ustawienia XML resource and offers static readers for the
 * sound and music switches. The readers use the app's default shared preferences, so any Context
 * can ask for a switch without opening the screen.
 */
package pl.zenrirel.talkinggirldemo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Preferencje extends PreferenceActivity {
	
	private static final String OPC_SOUND = "sound";
	private static final boolean OPC_SOUND_DOM = true;
	private static final String OPC_MUSIC = "music";
	private static final boolean OPC_MUSIC_DOM = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.ustawienia);
		
	}
	 
	public static boolean wezSound(Context kontekst) {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(kontekst);
	    // Gives true when no sound value has been saved yet.
	    return prefs.getBoolean(OPC_SOUND, OPC_SOUND_DOM);
	}
	
	public static boolean wezMusic(Context kontekst) {
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(kontekst);
	    // Also gives true while no music value has been saved.
	    return prefs.getBoolean(OPC_MUSIC, OPC_MUSIC_DOM);	    
	}
	
}
