/*
 * Holds the user's wallpaper settings in public static fields that other classes read directly.
 * The field initialisers are the values in use until InitPreference copies the stored values over
 * them. InitPreference first calls DataCore.setResetSetting(true) and setResetMule(true) and then
 * reads each key, falling back to the default given in each get call.
 */
package com.obvatra.MainClass;

import android.content.SharedPreferences;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;

public class PreferenceSetting {

	public static float POSITION_SCREN = 1.0f;

	public static boolean STATUS_SLIDE = true;

	public static int SPEED_SLIDE = 1;

	public static boolean STATE_FIREFLY = true;

	public static boolean STATE_WAKE = true;

	public static boolean STATE_TOUCH = true;

	public static int COUNT_FIREFLY = 10;

	public static int SIZE_FIREFLY = 100;

	public static int SPEED_FIREFLY = 50;

	public static int COLOR_FIREFLY = 0xFFFFFF;

	public static boolean STATE_FLICKER = true;
	
	public static boolean STATE_RAY = true;
	
	public static boolean STATE_SMOKE = true;
	
	public static boolean STATE_SHINE = true;
	
	
	
	public static void InitPreference(SharedPreferences prefs, String key) {
		// All reads share one try block. A failing read, such as a NumberFormatException from
		// speed_slide or a ClassCastException from a key stored with another type, leaves every
		// later field at its earlier value, while the two reset flags are already set.
		try{
			
			DataCore.setResetSetting(true);
			DataCore.setResetMule(true);
			
			PreferenceSetting.STATUS_SLIDE = prefs.getBoolean("status_slide", true);
			
			String SpeedS = prefs.getString("speed_slide", "1");
			// The speed is stored as a String, so it is parsed here; for example "3" gives 3.
			PreferenceSetting.SPEED_SLIDE = Integer.parseInt(SpeedS);

			PreferenceSetting.STATE_FIREFLY = prefs.getBoolean("state_fire", true);
			
			PreferenceSetting.STATE_WAKE = prefs.getBoolean("state_wake", true);
			
			PreferenceSetting.STATE_TOUCH = prefs.getBoolean("state_touh", true);
			
			PreferenceSetting.COUNT_FIREFLY = prefs.getInt("fire_cout", 10);
			
			PreferenceSetting.SIZE_FIREFLY = prefs.getInt("fire_size", 50);
			
			PreferenceSetting.SPEED_FIREFLY = prefs.getInt("fire_speed", 50);
			
			PreferenceSetting.COLOR_FIREFLY = prefs.getInt("fire_color", 0xFFFFFF);
			
			PreferenceSetting.STATE_FLICKER = prefs.getBoolean("state_lantern", true);
			
			PreferenceSetting.STATE_RAY = prefs.getBoolean("state_rays", true);
			
			PreferenceSetting.STATE_SMOKE = prefs.getBoolean("state_fog", true);
			
			PreferenceSetting.STATE_SHINE = prefs.getBoolean("state_shine", true);
			
			PreferenceSetting.POSITION_SCREN = prefs.getFloat("posit_rect", 1.0f);
			
		} catch (Exception e) {
			Log.d("logo", "Error InitPreference..");	
		}
	}
	
}
