/*
 * Refills the static smoke pool with ten idle puffs that start on their first Iterate; nothing
 * happens when smoke is off.
 */
package com.obvatra.EffectsDecor.Smoke;

import com.obvatra.MainClass.PreferenceSetting;

//
// Сброс
//
public class ResetSmoke
{
	//
	// Сброс
	//
	public static void ResetClass()
	{
		if ( !PreferenceSetting.STATE_SMOKE ) return;
		Smoke.smoke = new Smoke[Smoke.intensity];
		for ( int I = 0; I != Smoke.intensity; I++ ){
			Smoke.smoke[I] = new Smoke();}
	}
}
