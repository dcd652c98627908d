/*
 * Replaces the shared Shine with a fresh idle instance when the shine preference is on.
 */
package com.obvatra.EffectsDecor.Shine;

import com.obvatra.MainClass.PreferenceSetting;

//
// Сброс Shine
//
public class ResetShine
{
	//
	// Сброс
	//
	public static void ResetClass()
	{
		if ( !PreferenceSetting.STATE_SHINE ) return;
		Shine.shine = new Shine();
	}
}
