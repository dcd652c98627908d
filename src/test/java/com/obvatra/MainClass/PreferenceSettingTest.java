/*
 * Checks how PreferenceSetting.InitPreference copies values from the "WallpaperSeting" shared
 * preferences into PreferenceSetting's static fields. Those fields are static and outlive each
 * test, so every test first sets them to values that differ from the ones it expects. One test
 * loads from empty storage to get the defaults. The other stores a slide speed that is not a
 * number and checks that loading stops at that key after the DataCore reset flags are raised.
 */
package com.obvatra.MainClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.obvatra.CoreWallpaper.DataCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceSettingTest {

	/**
	 * This is the same preferences file name that the settings screen writes to.
	 */
	final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperSeting", 0);

	@Test
	public void nothingStoredGivesTheDefaults() {
		// Each field is set against its expected default, so the assertions below prove that
		// InitPreference wrote every one of them.
		PreferenceSetting.STATUS_SLIDE = PreferenceSetting.STATE_FIREFLY = PreferenceSetting.STATE_WAKE = false;
		PreferenceSetting.STATE_TOUCH = PreferenceSetting.STATE_FLICKER = PreferenceSetting.STATE_RAY = false;
		PreferenceSetting.STATE_SMOKE = PreferenceSetting.STATE_SHINE = false;
		PreferenceSetting.SPEED_SLIDE = PreferenceSetting.COUNT_FIREFLY = PreferenceSetting.SIZE_FIREFLY = 0;
		PreferenceSetting.SPEED_FIREFLY = PreferenceSetting.COLOR_FIREFLY = 0;
		PreferenceSetting.POSITION_SCREN = 0f;
		PreferenceSetting.InitPreference(prefs, null);
		assertTrue(PreferenceSetting.STATUS_SLIDE && PreferenceSetting.STATE_FIREFLY && PreferenceSetting.STATE_WAKE
				&& PreferenceSetting.STATE_TOUCH && PreferenceSetting.STATE_FLICKER && PreferenceSetting.STATE_RAY
				&& PreferenceSetting.STATE_SMOKE && PreferenceSetting.STATE_SHINE);
		assertEquals(1, PreferenceSetting.SPEED_SLIDE);
		assertEquals(10, PreferenceSetting.COUNT_FIREFLY);
		assertEquals(50, PreferenceSetting.SIZE_FIREFLY);
		assertEquals(50, PreferenceSetting.SPEED_FIREFLY);
		// 0xFFFFFF has every colour bit set and nothing in the alpha byte.
		assertEquals(0xFFFFFF, PreferenceSetting.COLOR_FIREFLY);
		// With nothing stored, the picture position defaults to 1.
		assertEquals(1f, PreferenceSetting.POSITION_SCREN, 0f);
	}

	@Test
	public void aSpeedThatIsNoNumberStopsTheLoadThereAfterRaisingTheResets() {
		// The speed is stored as a string, and "fast" cannot be read as a number.
		prefs.edit().putBoolean("status_slide", false).putString("speed_slide", "fast")
				.putBoolean("state_fire", false).commit();
		PreferenceSetting.STATUS_SLIDE = true;
		PreferenceSetting.SPEED_SLIDE = 2;
		PreferenceSetting.STATE_FIREFLY = true;
		// Both reset flags are lowered first, so the assertion below shows that the call raised
		// them.
		DataCore.setResetSetting(false);
		DataCore.setResetMule(false);
		PreferenceSetting.InitPreference(prefs, "speed_slide");
		// status_slide is read before the speed and takes its stored false, while the speed keeps
		// 2 because "fast" does not parse.
		assertFalse(PreferenceSetting.STATUS_SLIDE);
		assertEquals(2, PreferenceSetting.SPEED_SLIDE);
		// state_fire was stored as false but stays true, which shows that no key after the failing
		// speed was read.
		assertTrue(PreferenceSetting.STATE_FIREFLY);
		assertTrue(DataCore.getResetSetting() && DataCore.getResetMule());
	}
}
