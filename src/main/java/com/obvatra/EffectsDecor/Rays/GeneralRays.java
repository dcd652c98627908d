/*
 * Per-frame hooks for the ray effect: MetodThread advances every sprite in Rays.rays and MetodDraw
 * paints them on DataCore's canvas, each only when both the flicker and ray preferences are on.
 */
package com.obvatra.EffectsDecor.Rays;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.PreferenceSetting;

public class GeneralRays
{
	//
	// Рисовалка
	//
	public static void MetodDraw()
	{
		if ( !PreferenceSetting.STATE_FLICKER ) return;
		if ( !PreferenceSetting.STATE_RAY ) return;
		
		for ( int I = 0; I != Rays.coutrays; I++ ){
			Rays.rays[I].DravSprite(DataCore.getCanvas());}
	}
	
	//
	// Движок
	//
	public static void MetodThread()
	{
		if ( !PreferenceSetting.STATE_FLICKER ) return;
		if ( !PreferenceSetting.STATE_RAY ) return;
		
		for ( int I = 0; I != Rays.coutrays; I++ ){
			Rays.rays[I].Iterate();}
	}
}
