/*
 * When the flicker is on, replaces the shared Flicker with a new one, so the next Iterate starts a
 * fresh cycle from zero alpha.
 */
package com.obvatra.EffectsDecor.Flicker;

import com.obvatra.MainClass.PreferenceSetting;

public class ResetFlicker {

    // функция предназначена для рессинхронизации
    public static void ResetClass(){

        if(PreferenceSetting.STATE_FLICKER==false) return;

        // заносим данные
        Flicker.flick = new Flicker();

    }


}
