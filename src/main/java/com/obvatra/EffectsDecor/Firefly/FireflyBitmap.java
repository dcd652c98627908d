/*
 * Loads, tints, sizes and frees the bitmaps for the animated firefly and its trailing wake,
 * keeping them in static fields. setSpriteBitmap first frees any earlier bitmaps with
 * delSpriteBitmap. Then, if fireflies are on, it loads ten animation frames through getArrayBitmap
 * and, if the wake is on, one wake image through getBitmap, tinting both when the chosen colour is
 * not white. Both loaders share one sizing rule and write the shared Scal value that getScal
 * returns. That value must therefore be read right after the frames load and before the wake load
 * overwrites it.
 */
package com.obvatra.EffectsDecor.Firefly;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

import java.io.InputStream;

public class FireflyBitmap {

    /**
     * Base sizes; the loaders either use them as they are or map them against the screen size, as
     * shown in getArrayBitmap.
     */
    final public static float WIDTH_FIRE = 200.0f; // ширина  мотылька
    final public static float HEIGHT_FIRE = 200.0f;// высота мотылька

    final public static float WIDTH_WAKE = 50.0f; // ширина  шлейфа
    final public static float HEIGHT_WAKE = 50.0f;// высота шлейфа

    //------------------------------------------------------------------------------
    public static Bitmap[] FIRE=null;
    /**
     * Stays null when fireflies or the wake are off, because setSpriteBitmap returns before
     * loading it.
     */
    public static Bitmap WAKE=null;

    /**
     * Set from the size preference in setSpriteBitmap; with scset 1.0 this gives 200 for the frame
     * and 50 for the wake. Until the first load, both this and RECT_WAKE_SCAL start at WIDTH_FIRE.
     */
    public static float RECT_FIRE_SCAL =WIDTH_FIRE;
    /**
     * Taken from getScal right after the frames load; it stays 1 whenever the background scale is
     * not above 1.
     */
    public static float SCAL_FIREFLY =1;
    /**
     * Frame width times the background scale, e.g. 200 × 1.5 = 300; recomputed on every
     * setSpriteBitmap call, even when fireflies are off.
     */
    public static float SIZE_VISIBLE =WIDTH_FIRE;

    public static float RECT_WAKE_SCAL =WIDTH_FIRE;

    /**
     * Written by both loaders on every attempt, so the most recent call decides its value.
     */
    static float Scal=1;


    // загружаем битмапы мотылька и шлейфа
    public static void setSpriteBitmap(int scrmax) {
        //-------------------------------
        SIZE_VISIBLE= WIDTH_FIRE;
        SIZE_VISIBLE*= WorkBitmap.SCAL_BACKGR;

        // Freeing first means that turning fireflies off leaves no bitmaps loaded, and a reload
        // replaces the previous set.
        delSpriteBitmap();

        if(PreferenceSetting.STATE_FIREFLY ==false)return;
        //------------------------------------------

        float scset=MainMath.getNewDiap(100.0f,PreferenceSetting.SIZE_FIREFLY,0.5f);
        // The 0.5 offset is added to the mapped preference. The loaders clamp their SCALE to 1, so
        // with scset 1.2 RECT_FIRE_SCAL becomes 240 while the frames themselves are sized as for
        // 1.
        scset+=0.5f;
        RECT_FIRE_SCAL =WIDTH_FIRE*scset;
        RECT_WAKE_SCAL =WIDTH_WAKE*scset;

        //------------------------------------------
        // загружаем анимацию мотылька
        FIRE = getArrayBitmap("Firefly/firefly_",10, scset,WIDTH_FIRE,HEIGHT_FIRE);
        // Must run before getBitmap below, which resets Scal.
        SCAL_FIREFLY =getScal(); // получаем масштабирование

        // окрашиваем анимацию, если цвет не белый
        if( PreferenceSetting.COLOR_FIREFLY!=0xFFFFFF){
            // The count 10 must match the frame count passed to getArrayBitmap and the loop in
            // delSpriteBitmap.
            for(int i = 0; i !=10; i++){
                MainMath.setColorBmp(FIRE[i], PreferenceSetting.COLOR_FIREFLY);
            }
        }

        //-----------------------------------------------
        // загружаем битмап для шлейфа
        if(PreferenceSetting.STATE_WAKE==false)return;

        // Reuses scset so the wake scales together with the firefly.
        WAKE = getBitmap("Wake/wake.png",scset,WIDTH_WAKE,HEIGHT_WAKE);

        // окрашиваем
        if(PreferenceSetting.COLOR_FIREFLY!=0xFFFFFF){
            MainMath.setColorBmp(WAKE, PreferenceSetting.COLOR_FIREFLY);
        }

    }




    //==================================================================================
    //==================================================================================
    //==================================================================================
    // отчищаем анимацию мотылька
    public static void delSpriteBitmap(){
        // Can be called when nothing is loaded, because null fields are skipped; each recycled
        // bitmap's field is set to null.
        try {

            if(WAKE!=null){
                WAKE.recycle();
                WAKE = null;
            }

            //-----------------------------------------
            if(FIRE==null)return;

            // Assumes the array has ten entries, as setSpriteBitmap builds it.
            for(int i = 0; i !=10; i++) {
                if(FIRE[i]!=null){
                    FIRE[i].recycle();
                    FIRE[i] = null;
                }
            }
            FIRE=null;
            //-----------------------------------------
        }
        catch (Exception e){ Log.d("logo","Error: FireflyBitmap.delSpriteBitmap.." );}
    }
    //==================================================================================
    //==================================================================================
    //==================================================================================

    // возвращает масштабирование, рассчитанное при последней загрузке
    public static float getScal(){return Scal;}


    //==================================================================================
    //==================================================================================
    //==================================================================================
    // ЗАГРУЗКА МАССИВА БИТМАПОВ ДЛЯ АНИМАЦИИ
    public static Bitmap[] getArrayBitmap(String put,int MaxSprite, float SCALE, float width, float height){
        //------------------------------------------
        //------------------------------------------
        boolean state;
        Bitmap[] bmp=null;

        // SCALE can only shrink the sprite; any value above 1 is treated as 1.
        if(SCALE>1)SCALE=1;

        // повторяем, пока загрузка не пройдёт успешно
        do {

            // The whole load repeats until an attempt runs without an exception; each retry builds
            // a fresh array and recomputes sizes from the current screen data.
            state=false;

            try {
                //------------------------------------
                final int scrmax = (int) DataCore.getScreenMax(); // максимальный размер экрана
                Context con = DataCore.getContext();
                //------------------------------------
                bmp=new Bitmap[MaxSprite];
                BitmapFactory.Options o = new BitmapFactory.Options();
                // inScaled false stops the decoder from resizing by screen density, so the only
                // resize is the explicit one below; ARGB_8888 keeps full alpha.
                o.inScaled = false;
                o.inPreferredConfig = Bitmap.Config.ARGB_8888;
                //-------------------------------
                float sizeWidth = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX,scrmax,width);   // расчет размера по ширине
                float sizeHeight = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX,scrmax,height);  // расчет размера по высоте
                // Reset on each attempt so that Scal reflects only this load.
                Scal=1;

                // With an upscaled background the screen-relative size is dropped: the frames keep
                // their base size and the size factor goes into Scal instead. A Scal below 1 is
                // folded back into the pixel size, so Scal never ends below 1.
                if(WorkBitmap.SCAL_BACKGR >1){
                    sizeWidth = width;
                    sizeHeight = height;

                    Scal = MainMath.getNewDiap(1.0f, SCALE, WorkBitmap.SCAL_BACKGR); // масштабируем
                    // масштабирвание может стать меньше единицы, необходимо учесть и его и переменные
                    if (Scal < 1) {
                        sizeWidth = MainMath.getNewDiap(1.0f, Scal, sizeWidth);
                        sizeHeight = MainMath.getNewDiap(1.0f, Scal, sizeHeight);
                        Scal = 1;
                    }
                }
                else{
                    // Otherwise the screen-relative size is shrunk by SCALE and Scal stays 1.
                    sizeWidth = MainMath.getNewDiap(1.0f, SCALE, sizeWidth); // масштабируем
                    sizeHeight = MainMath.getNewDiap(1.0f, SCALE, sizeHeight); // масштабируем
                }
                //----------------------------------------------
                // загрзка битмапов
                for(int i = 0; i != MaxSprite; i++) {
                    // Frames are read as put plus the index plus .png, e.g. Firefly/firefly_0.png
                    // through firefly_9.png for ten frames.
                    InputStream ims = con.getAssets().open(put + i + ".png");
                    Bitmap bmp2 = BitmapFactory.decodeStream(ims, null, o);
                    ims.close();
                    // Sizes are truncated to whole pixels.
                    bmp[i] = Bitmap.createScaledBitmap(bmp2, (int)sizeWidth, (int)sizeHeight, true);
                }
                //----------------------------------------------
                //----------------------------------------------
                state=true;
                //-------------------------------
            }
            catch (Exception e){ Log.d("logo","Error: FireflyBitmap.getArrayBitmap.." );}

        }while (state==false);

        return bmp;
    }


    //-----------------------------------------------------------------
    // ЗАГРУЗКА ОДНОГО БИТМАПА
    public static Bitmap getBitmap(String put,float SCALE,float width, float height){
        //------------------------------------------
        //------------------------------------------
        boolean state;
        Bitmap bmp=null;

        // Same clamp and sizing as getArrayBitmap, but for one asset whose full path is given.
        if(SCALE>1)SCALE=1;

        // повторяем, пока загрузка не пройдёт успешно
        do {

            state=false;
            try {
                //------------------------------------
                final int scrmax = (int) DataCore.getScreenMax(); // максимальный размер экрана
                Context con = DataCore.getContext();
                //------------------------------------
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inScaled = false;
                o.inPreferredConfig = Bitmap.Config.ARGB_8888;
                //-------------------------------
                float sizeWidth = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX,scrmax,width);   // расчет размера по ширине
                float sizeHeight = MainMath.getNewDiap(WorkBitmap.SCREEN_MAX,scrmax,height);  // расчет размера по высоте
                // Replaces the Scal left by an earlier getArrayBitmap call.
                Scal=1;

                if(WorkBitmap.SCAL_BACKGR >1){
                    sizeWidth = width;
                    sizeHeight = height;

                    Scal = MainMath.getNewDiap(1.0f, SCALE, WorkBitmap.SCAL_BACKGR); // масштабируем
                    // масштабирвание может стать меньше единицы, необходимо учесть и его и переменные
                    if (Scal < 1) {
                        sizeWidth = MainMath.getNewDiap(1.0f, Scal, sizeWidth);
                        sizeHeight = MainMath.getNewDiap(1.0f, Scal, sizeHeight);
                        Scal = 1;
                    }
                }
                else{
                    sizeWidth = MainMath.getNewDiap(1.0f, SCALE, sizeWidth); // масштабируем
                    sizeHeight = MainMath.getNewDiap(1.0f, SCALE, sizeHeight); // масштабируем
                }
                //----------------------------------------------
                // загрзка битмапа
                InputStream ims = con.getAssets().open(put);
                Bitmap bmp2 = BitmapFactory.decodeStream(ims, null, o);
                ims.close();
                // Sizes are truncated to whole pixels.
                bmp = Bitmap.createScaledBitmap(bmp2, (int)sizeWidth, (int)sizeHeight, true);
                //----------------------------------------------
                //----------------------------------------------
                state=true;
                //-------------------------------
            }
            catch (Exception e){ Log.d("logo","Error: FireflyBitmap.getBitmap.." );}

        }while (state==false);

        return bmp;
    }

}
