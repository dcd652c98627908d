package com.obvatra.EffectsDecor.Flicker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.obvatra.CoreWallpaper.Dynamic;
import com.obvatra.MainClass.MainMath;
import com.obvatra.MainClass.WorkBitmap;

import java.util.Random;

public class Flicker {

    public static Flicker flick = new Flicker();

    // параметры
    boolean state = false; // состояние мерцания
    float step = 2,max = 100, cur = 0;
    int alpha = 0;
    Matrix matrix=new Matrix();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Flicker() {}

    public void newIterat(){
        Random random = new Random();

        // находим новый шаг мерцания
        step = MainMath.getNewDiap(100, random.nextInt(101), 1);
        step = step+1; // защита если step будет минимальным и равным нулю


        alpha=0;
        cur=0;

        state=true;

    }

    // метод для итерации мерцания
    public void Iterate(){

        // если мерцание завершено, начинаем новое
        if(state==false) newIterat();

        cur=cur+step;

        // On the step where cur reaches max, alpha is not updated and drawing is skipped. The next
        // Iterate starts a new cycle.
        if(cur>=max) {
            state=false;  // сбрасываем флаг
            return;
        }

        int alp = (int) MainMath.getNewDiap(max,cur,511.0f);

        // альфа растёт до 255, затем убывает
        if(alp>255)alp=255-(alp-255);

        // Example: alp 300 mirrors to 210, so alpha climbs to 255 and falls back.
        alpha = alp;

    }

    // метод для отрисовки мерцания
    public void DravSprite(Canvas canvas) {

        if(state==false)return;

        try {
            paint.reset(); // инициализация
            paint.setAlpha(alpha); // альфа канал

            matrix.reset();
            // The scale is applied before this offset (preScale), so the offset is not multiplied
            // by SCAL_BACKGR.
            matrix.postTranslate(Dynamic.getRealKord(-44.0f),Dynamic.getRealKord(-34.0f));
            matrix.preScale(WorkBitmap.SCAL_BACKGR, WorkBitmap.SCAL_BACKGR);

            // When the background is enlarged, the bitmap is kept at base size and is brought to
            // screen scale here by SCAL_BACKGR.
            canvas.drawBitmap(FlickerBitmap.FLICKER, matrix, paint);
        }
        catch (Exception e){ Log.d("logo","Error: Flicker.DravSprite ");}
    }
}
