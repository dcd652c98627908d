package com.obvatra.EffectsDecor.Flicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

import java.io.InputStream;

public class FlickerBitmap {

    /**
     * Base side length of the square flicker image.
     */
    final  static public float WIDHEI_FLICK =380;

    //------------------------------------------------------------------------------
    public static Bitmap FLICKER=null;

    /**
     * Repeats the whole load until an attempt finishes without an exception; the return inside the
     * loop ends the method at once when the flicker is off, after the old bitmap has been freed.
     */
    public static void setSpriteBitmap(int scrmax ) {
        boolean state;

        // повторяем, пока загрузка не пройдёт успешно
        do {
            state=false;

            try {
                //------------------------------------------
                delSpriteBitmap(); // отчишаем
                if(PreferenceSetting.STATE_FLICKER==false) return;  // возврат
                //------------------------------------------
                Context con = DataCore.getContext();

                // Set when the background scale is above 1; Flicker.DravSprite then scales by
                // SCAL_BACKGR, so the image keeps its base 380 size instead of the screen-relative
                // one.
                int flagscal =0; // проверка будем ли масштабировать фон

                // масштабирование битмапов
                if(WorkBitmap.SCAL_BACKGR >1) flagscal=1;

                //------------------------------------
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inScaled = false;
                o.inPreferredConfig = Bitmap.Config.ARGB_8888;
                //-------------------------------
                float sizeFlick = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX,scrmax,WIDHEI_FLICK);  // расчет размера по экрану

                // если фон масштабируется, берём исходный размер
                if(flagscal==1) sizeFlick=WIDHEI_FLICK;

                //----------------------------------------------
                // загрзка битмапа
                InputStream ims = con.getAssets().open("Flicker/flicker.png");
                Bitmap bmp = BitmapFactory.decodeStream(ims, null, o);
                ims.close();
                // Square, since both sides use the same size, truncated to whole pixels.
                FLICKER = Bitmap.createScaledBitmap(bmp, (int)sizeFlick, (int)sizeFlick, true);
                //----------------------------------------------
                //----------------------------------------------
                state=true;
                //-------------------------------------------------
            }
            catch (Exception e){ Log.d("logo","Error: FlickerBitmap.setSpriteBitmap.." );}

        }while (state==false);

    }


    // отчищаем битмап мерцания
    public static void delSpriteBitmap(){
        // Does nothing when no bitmap is loaded; after recycling, the field is set to null.
        try {
            if(FLICKER!=null) {
                FLICKER.recycle();
                FLICKER = null;
            }
        }
        catch (Exception e){ Log.d("logo","Error: FlickerBitmap.delSpriteBitmap.." );}
    }
}
