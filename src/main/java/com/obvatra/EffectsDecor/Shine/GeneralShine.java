/*
 * Per-frame hooks for the single shine sprite: MetodThread advances Shine.shine and MetodDraw
 * paints it on DataCore's canvas, both only when the shine preference is on.
 */
package com.obvatra.EffectsDecor.Shine;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.PreferenceSetting;

public class GeneralShine
{
	//
	// Рисовалка
	//
	public static void MetodDraw()
	{
		if ( !PreferenceSetting.STATE_SHINE ) return;
		Shine.shine.DravSprite(DataCore.getCanvas());
	}
	
	//
	// Движок
	//
	public static void MetodThread()
	{
		if ( !PreferenceSetting.STATE_SHINE ) return;
		Shine.shine.Iterate();
	}
}
