/*
 * Rebuilds the static ray pool with ten idle Rays, each of which starts on its first Iterate;
 * nothing happens when flicker or rays are disabled.
 */
package com.obvatra.EffectsDecor.Rays;

import com.obvatra.MainClass.PreferenceSetting;

//
// Сброс Рейса
//
public class ResetRays
{
	//
	// Сброс
	//
	public static void ResetClass()
	{
		if ( !PreferenceSetting.STATE_FLICKER ) return;
		if ( !PreferenceSetting.STATE_RAY ) return;
		
		Rays.rays = new Rays[Rays.coutrays];
		for ( int I = 0; I != Rays.coutrays; I++ ){
			Rays.rays[I] = new Rays();}
	}
}
