/*
 * Passes the x and y of an ACTION_DOWN touch to Firefly.setTouch, but only while both the firefly
 * and touch preference flags are on; other actions are ignored.
 */
package com.obvatra.Fireflies;

import android.view.MotionEvent;

import com.obvatra.EffectsDecor.Firefly.Firefly;
import com.obvatra.MainClass.PreferenceSetting;

public class WorkTouch {

	public static void setTouch(MotionEvent event) {
		if ((PreferenceSetting.STATE_FIREFLY) && (PreferenceSetting.STATE_TOUCH)) {
			float x = event.getX();
			float y = event.getY();
			if ((event.getAction()==MotionEvent.ACTION_DOWN)) {
				Firefly.setTouch(x, y);
			}	
		}
	}
	

}
