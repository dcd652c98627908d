/*
 * Hooks the firefly effect into both loops: MetodDraw draws each firefly on the shared canvas and
 * MetodThread advances each one, and both do nothing while fireflies are off.
 */
package com.obvatra.EffectsDecor.Firefly;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.PreferenceSetting;

public class GeneralFirefly {

    // интегратор в основной поток
    public static void MetodDraw(){

        if(PreferenceSetting.STATE_FIREFLY ==false)return;

        // Relies on Firefly.firefly holding at least COUNT_FIREFLY entries, as ResetFirefly builds
        // it.
        for(int i=0; i != PreferenceSetting.COUNT_FIREFLY; i++) {
            Firefly.firefly[i].DravSprite(DataCore.getCanvas());
        }
    }

    // интегратор в поток оживления
    public static void MetodThread(){

        if(PreferenceSetting.STATE_FIREFLY ==false)return;

        for(int i=0;i != PreferenceSetting.COUNT_FIREFLY;i++) {
            Firefly.firefly[i].Iterate();
        }
    }


}
