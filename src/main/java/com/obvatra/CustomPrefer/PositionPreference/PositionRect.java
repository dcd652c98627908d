/*
 * A vertically draggable outline handle inside a square centred in the view, whose offset maps to
 * a position value. onMeasure sizes the square, takes the handle height from the screen's
 * proportions and derives the handle offset Y from position. onDraw strokes the handle in green,
 * and onTouchEvent drags it and converts Y back into position. setPosition must come before
 * measurement, because only onMeasure turns position into Y.
 */
package com.obvatra.CustomPrefer.PositionPreference;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.obvatra.MainClass.MainMath;

public class PositionRect extends ImageView{
	
	Paint paint;
	private Context context;
	float x = 0;
	float Y = 0;
	float centrwid = 0;
	float centrhei = 0;

	/**
	 * Defaults only; onMeasure overwrites both.
	 */
	float rectwid = 320;
	float recthei = 120;
	float dp = 1;
	float density = 1.5f;
	/**
	 * Kept in step with Y: onMeasure derives Y from it, and dragging derives it from Y.
	 */
	public float position = 1;
	/**
	 * Touch y from the previous event in a drag; each move is applied as a delta from it.
	 */
	float lastpos = 0;
	boolean activ = false;
	public PositionRect(Context con, AttributeSet attrs) {
		super(con, attrs);
		context = con;

		density = con.getResources().getDisplayMetrics().density;

		paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setStyle(Paint.Style.STROKE);

		dp = density*1;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Offset by the centring gap so the handle sits inside the square; the right and bottom
		// edges are pulled in one pixel.
		canvas.drawRect(centrwid+0,centrhei+Y,centrwid+rectwid-1,centrhei+Y+recthei-1, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		float w = 0;
		float h = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			w = size.x;
			h = size.y;
		} else {
			w = display.getWidth(); // deprecated
			h = display.getHeight(); // deprecated
		}

		int siz = 0;
		// Passes the longer screen side first so siz is the same in portrait and landscape.
		if (w > h) {
			siz = (int) MainMath.getNewDiap(w, h, 100);
		} else {
			siz = (int) MainMath.getNewDiap(h, w, 100);
		}

		float wid = getMeasuredWidth();
		float hei = getMeasuredHeight();
		// The square's side is the smaller measured dimension, centred along the longer one; e.g.
		// a 400x300 view gives side 300 and centrwid 50.
		if (wid > hei) {
			centrhei = 0;
			centrwid = (wid - hei) / 2;
			recthei = hei;
			rectwid = hei;
			recthei = MainMath.getNewDiap(100, siz, hei);
			// p is the free travel of the handle, the square side minus the handle height.
			float p = rectwid-recthei;
			Y = MainMath.getNewDiap(1, position, p);
		} else {
			centrwid = 0;
			centrhei = (hei - wid) / 2;
			recthei = wid;
			rectwid = wid;
			recthei = MainMath.getNewDiap(100, siz, wid);
			float p = rectwid-recthei;
			Y = MainMath.getNewDiap(1, position, p);
		}
		

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean ret = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float y = event.getY();
			// A drag starts only when the press lands on the handle's vertical span, where it is
			// drawn; other presses are still consumed.
			if (y < centrhei + Y) {
				activ = false;
			} else if (y > centrhei + Y + recthei) {
				activ = false;
			} else {
				lastpos = y;
				activ = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activ = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if(activ){
				float y = event.getY();
				float ss = 0;
				// Both branches amount to Y += y - lastpos.
				if(y>lastpos){
					ss = y-lastpos;
					Y+=ss;
				}else{
					ss = lastpos-y;
					Y-=ss;
				}
				
				// Keeps the handle inside the square: Y stays within [0, rectwid - recthei].
				if(Y<0)Y=0;
				if(Y>(rectwid-recthei))Y=(rectwid-recthei);
				position = MainMath.getNewDiap(rectwid-recthei, Y, 1);
				lastpos = y;
				invalidate();
			}
		} else
			ret = false;
		// Down, up and move are consumed; any other action, such as cancel, returns false.
		return ret;
	}
	public void setPosition(float pos){
		position = pos;
	}
	public float getPosition(){
		return position;
	}

}
