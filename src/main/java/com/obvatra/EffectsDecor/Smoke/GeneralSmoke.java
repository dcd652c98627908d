/*
 * Per-frame hooks for the smoke puffs: MetodThread moves each of the ten Smoke.smoke sprites and
 * MetodDraw paints them, both only when the smoke preference is on.
 */
package com.obvatra.EffectsDecor.Smoke;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.PreferenceSetting;

public class GeneralSmoke
{
	//
	// Рисовалка
	//
	public static void MetodDraw()
	{
		if ( !PreferenceSetting.STATE_SMOKE ) return;
		for ( int I = 0; I != Smoke.intensity; I++ ){
			Smoke.smoke[I].DravSprite(DataCore.getCanvas());}
	}
	
	//
	// Движок
	//
	public static void MetodThread()
	{
		if ( !PreferenceSetting.STATE_SMOKE ) return;
		for ( int I = 0; I != Smoke.intensity; I++ ){
			Smoke.smoke[I].Iterate();}
	}
}
