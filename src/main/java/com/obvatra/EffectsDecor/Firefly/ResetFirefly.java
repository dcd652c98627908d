/*
 * When fireflies are on, rebuilds the firefly array with one fresh Firefly per configured count;
 * otherwise the old array is left in place.
 */
package com.obvatra.EffectsDecor.Firefly;

import com.obvatra.MainClass.PreferenceSetting;

public class ResetFirefly {


    // функция предназначена для рессинхронизации
    public static void ResetClass(){

        if(PreferenceSetting.STATE_FIREFLY==false) return;

        Firefly.firefly = new Firefly[PreferenceSetting.COUNT_FIREFLY]; // генерируем мотыльков

        for(int i=0;i != PreferenceSetting.COUNT_FIREFLY;i++){
            Firefly.firefly[i] =new Firefly();
        }

    }


}
