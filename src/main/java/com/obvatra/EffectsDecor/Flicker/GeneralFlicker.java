/*
 * Hooks the flicker into both loops: MetodDraw draws the shared Flicker on the current canvas and
 * MetodThread advances its fade, and both are skipped while the flicker is off.
 */
package com.obvatra.EffectsDecor.Flicker;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.PreferenceSetting;

public class GeneralFlicker {

    // интегратор в основной поток
    public static void MetodDraw(){

        if(PreferenceSetting.STATE_FLICKER ==false)return;


        Flicker.flick.DravSprite(DataCore.getCanvas());

    }

    // интегратор в поток оживления
    public static void MetodThread(){

        if(PreferenceSetting.STATE_FLICKER ==false)return;


        Flicker.flick.Iterate();

    }


}
