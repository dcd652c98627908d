package com.obvatra.CoreWallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.lang.reflect.Field;

/**
 * Stand-in for the device's screen, which Robolectric lacks: a Surface whose canvas draws on a
 * bitmap and keeps each posted frame, handed to the engine's own SurfaceHolder.
 */
public class StandInScreen extends Surface {

	/**
	 * One buffer is reused for every frame and cleared on each lock.
	 */
	private final Bitmap buffer;
	/** The last frame that the engine posted, or null before the first. */
	public Bitmap posted;
	public int frames;

	public StandInScreen(int width, int height) {
		buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/**
	 * A screen of this size for the engine, brought up as the system does: onCreate,
	 * onSurfaceCreated and onSurfaceChanged.
	 */
	public static StandInScreen show(WallpaperService.Engine engine, int width, int height) throws Exception {
		StandInScreen screen = new StandInScreen(width, height);
		screen.attach(engine);
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		return screen;
	}

	/** Puts this screen under the engine's SurfaceHolder and lets the engine lock it. */
	public void attach(WallpaperService.Engine engine) throws Exception {
		// These are private framework fields, set by reflection. Setting mSurface makes the
		// holder's lockCanvas reach this object.
		Field surface = Class.forName("com.android.internal.view.BaseSurfaceHolder").getDeclaredField("mSurface");
		surface.setAccessible(true);
		surface.set(engine.getSurfaceHolder(), this);
		Field drawing = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
		drawing.setAccessible(true);
		drawing.setBoolean(engine, true);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		// Black each time, so nothing of the previous frame shows through.
		buffer.eraseColor(Color.BLACK);
		return new Canvas(buffer);
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		// A copy, so a kept frame is not changed by the next draw into the buffer.
		posted = buffer.copy(Bitmap.Config.ARGB_8888, false);
		frames++;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
