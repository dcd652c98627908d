/*
 * Runs the wallpaper service and its engine under Robolectric through the calls the system makes,
 * and reads each drawn frame from the StandInScreen that start() puts under the engine's surface.
 * Settings reach the engine through the preferences file that prefs() opens. A frame is drawn only
 * when frame() runs a queued main-looper task, so each test sets preferences, visibility or
 * offsets, then calls frame() and compares pixels of screen.posted. Screen sizes, translations and
 * effect bitmaps sit in static fields shared by every test in the JVM, which is why stop() waits
 * for the threads to end.
 */
package com.obvatra.CoreWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.obvatra.EffectsDecor.Firefly.Firefly;
import com.obvatra.EffectsDecor.Firefly.FireflyBitmap;
import com.obvatra.EffectsDecor.Flicker.FlickerBitmap;
import com.obvatra.EffectsDecor.Rays.Rays;
import com.obvatra.EffectsDecor.Rays.RaysBitmap;
import com.obvatra.EffectsDecor.Shine.ShineBitmap;
import com.obvatra.EffectsDecor.Smoke.Smoke;
import com.obvatra.EffectsDecor.Smoke.SmokeBitmap;
import com.obvatra.MainClass.PreferenceSetting;
import com.obvatra.MainClass.WorkBitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** The wallpaper service and its engine, driven as the system drives them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CoreWrapTest {

	/**
	 * The switches that effects() turns on or off together; the fire count and the other settings
	 * stay as they are.
	 */
	static final String[] EFFECTS = {"state_fire", "state_lantern", "state_rays", "state_shine", "state_fog"};

	CoreWrap service;
	CoreWrap.InnerCore engine;
	StandInScreen screen;

	/**
	 * The engine reads its values from this file: the first test writes fire_cout here and sees
	 * PreferenceSetting.COUNT_FIREFLY follow.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperSeting", Context.MODE_PRIVATE);
	}

	static void effects(boolean on) {
		SharedPreferences.Editor editor = prefs().edit();
		for (String key : EFFECTS) {
			editor.putBoolean(key, on);
		}
		editor.commit();
	}

	/**
	 * Must run before the other helpers, since each reads engine or screen; the size is in pixels,
	 * width first.
	 */
	void start(int width, int height) throws Exception {
		service = Robolectric.setupService(CoreWrap.class);
		engine = (CoreWrap.InnerCore) service.onCreateEngine();
		screen = StandInScreen.show(engine, width, height);
	}

	static void frame() {
		// Runs exactly one queued main-looper task, which these tests use as one redraw.
		shadowOf(Looper.getMainLooper()).runOneTask();
	}

	void slideTo(float xOffset) throws Exception {
		// The offset step must be nonzero, since a step of 0 leaves the translation alone; the
		// join waits up to ten seconds for the slide to settle before any pixels are checked.
		engine.onOffsetsChanged(xOffset, 0f, 0.25f, 0f, 0, 0);
		engine.Sld.join(10000);
	}

	/** The picture alone at the launcher's left page. */
	Bitmap leftWithoutEffects() throws Exception {
		effects(false);
		start(1080, 1920);
		engine.onVisibilityChanged(true);
		slideTo(0f);
		frame();
		return screen.posted;
	}

	/**
	 * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
	 * throws NoSuchFieldException.
	 */
	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** True where row or column a of one frame equals row or column b of the other. */
	static boolean sameLine(Bitmap one, int a, Bitmap other, int b, boolean column) {
		// Both bitmaps must be at least this long on the compared axis, or getPixel throws; the
		// first differing pixel ends the scan.
		int length = column ? one.getHeight() : one.getWidth();
		for (int i = 0; i < length; i++) {
			int p = column ? one.getPixel(a, i) : one.getPixel(i, a);
			int q = column ? other.getPixel(b, i) : other.getPixel(i, b);
			if (p != q) return false;
		}
		return true;
	}

	@After
	public void stop() throws Exception {
		if (engine != null) {
			// The worker is read before onDestroy so the join waits on the thread that was
			// running; both joins are bounded, and ending the threads keeps them from writing
			// static state during the next test.
			MuleThread mule = engine.Mule;
			engine.onDestroy();
			if (mule != null) mule.join(2000);
			if (engine.Sld != null) engine.Sld.join(10000);
		}
	}

	@Test
	public void startReadsSettingsWorksOutScreenAndFirstFrameBuildsEffects() throws Exception {
		// fire_cout and state_fog are the stored keys behind PreferenceSetting.COUNT_FIREFLY and
		// STATE_SMOKE, read when the service starts.
		prefs().edit().putInt("fire_cout", 4).putBoolean("state_fog", false).commit();
		start(1080, 1920);
		assertEquals(4, PreferenceSetting.COUNT_FIREFLY);
		assertFalse(PreferenceSetting.STATE_SMOKE);
		assertTrue(engine.Mule.isAlive());
		assertTrue((Boolean) field(engine.Mule, "PAUSE"));
		assertEquals(1920f, DataCore.getScreenMax(), 0f);
		assertEquals(1080f, DataCore.getScreenMin(), 0f);
		assertEquals(1, DataCore.getFormat());
		assertEquals(1200, WorkBitmap.BACKGR.getWidth());
		assertEquals(1.6f, WorkBitmap.SCAL_BACKGR, 1e-6f);

		engine.onVisibilityChanged(true);
		// Becoming visible draws one frame at once, before any looper task runs, and builds the
		// bitmaps of the effects that are on; smoke stays null because state_fog is off.
		assertEquals(1, screen.frames);
		assertNotNull(FireflyBitmap.FIRE);
		assertNotNull(FireflyBitmap.WAKE);
		assertNotNull(FlickerBitmap.FLICKER);
		assertNotNull(RaysBitmap.RAYS);
		assertNotNull(ShineBitmap.SHINE);
		assertNull(SmokeBitmap.SMOKE);
		assertEquals(4, Firefly.firefly.length);
		for (Firefly firefly : Firefly.firefly) assertNotNull(firefly);
		assertNotNull(Rays.rays[Rays.coutrays - 1]);
		assertFalse((Boolean) field(engine.Mule, "PAUSE"));
		frame();
		assertEquals(2, screen.frames);
	}

	@Test
	public void frameIsTheBackgroundShiftedBySlideWithEffectsThatMoveBetweenFrames() throws Exception {
		Bitmap left = leftWithoutEffects();
		// A slide range of 1920 − 1080 = 840 pixels at xOffset 0.25 gives a translation of 0.25 ×
		// 840 = 210.
		slideTo(0.25f);
		assertEquals(210f, DataCore.getTranslatX(), 1e-3f);
		frame();
		// Column 0 now shows what column 210 showed at the left page, and column 869 shows what
		// column 1079 showed: the picture moved 210 pixels left.
		assertTrue(sameLine(screen.posted, 0, left, 210, true));
		assertTrue(sameLine(screen.posted, 869, left, 1079, true));

		// Turning the effects on needs no restart; two frames 300 ms apart differ because the
		// worker moved the effects between them.
		effects(true);
		frame();
		Bitmap first = screen.posted;
		Thread.sleep(300);
		frame();
		assertFalse(first.sameAs(screen.posted));
	}

	@Test
	public void portraitSlideEasesToTheOffsetAndStops() throws Exception {
		start(1080, 1920);
		engine.onVisibilityChanged(true);
		slideTo(0f);
		assertEquals(0f, DataCore.getTranslatX(), 0f);
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);
		float between = 0f;
		while (between == 0f && engine.Sld.isAlive()) between = DataCore.getTranslatX();
		assertTrue(between > 0f && between < 420f);
		engine.Sld.join(10000);
		assertTrue(engine.Sld.endwork);
		assertEquals(420f, DataCore.getTranslatX(), 1e-3f);

		engine.onOffsetsChanged(0f, 0f, 0f, 0f, 0, 0);
		assertEquals(420f, DataCore.getTranslatX(), 1e-3f);
	}

	@Test
	public void withSlideOffThePictureStaysCentred() throws Exception {
		Bitmap left = leftWithoutEffects();
		// With slide off the picture is shifted by the centring amount (1920 − 1080) / 2 = 420,
		// whatever the offset, so column 0 matches column 420 of the left-page frame.
		prefs().edit().putBoolean("status_slide", false).commit();
		frame();
		assertTrue(sameLine(screen.posted, 0, left, 420, true));
	}

	@Test
	public void landscapeDoesNotSlideAndShiftsByThePositionSetting() throws Exception {
		effects(false);
		DataCore.setTranslatY(0f); // as in a new process, where no slide has run yet
		start(1920, 1080);
		assertEquals(2, DataCore.getFormat());
		engine.onVisibilityChanged(true);
		engine.onOffsetsChanged(0.25f, 0f, 0.25f, 0f, 0, 0);
		assertNull(engine.Sld);
		frame();
		Bitmap bottom = screen.posted;
		// posit_rect 1 shows the picture's bottom, where the hill crosses row 400
		assertFalse(sameLine(bottom, 400, bottom, 0, false));
		// The vertical shift is posit_rect × 840: 840 at 1 and 630 at 0.75, so the picture moves
		// 210 down and old row 400 appears at row 610.
		prefs().edit().putFloat("posit_rect", 0.75f).commit();
		frame();
		assertTrue(sameLine(bottom, 400, screen.posted, 610, false));
	}

	boolean touched(Firefly firefly, int action, float dx) throws Exception {
		// The firefly's virtual x plus dx, scaled to pixels, minus the horizontal shift the
		// background is drawn with, gives the screen x a touch must carry; y is KordY + 1 unit.
		float x = Dynamic.getRealKord((Float) field(firefly, "KordX") + dx) - DataCore.getTranslatX();
		float y = Dynamic.getRealKord((Float) field(firefly, "KordY") + 1);
		long now = SystemClock.uptimeMillis();
		engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		return (Boolean) field(firefly, "touch");
	}

	@Test
	public void downOnAFireflyWithTouchOnMarksItTouched() throws Exception {
		start(1080, 1920);
		engine.onVisibilityChanged(true);
		// Hiding after the first visible frame pauses the worker, so the firefly's position read
		// below still holds when the event arrives.
		engine.onVisibilityChanged(false);
		Thread.sleep(100); // the worker ends its step and stays paused
		Firefly firefly = Firefly.firefly[0];
		assertFalse(touched(firefly, MotionEvent.ACTION_DOWN, -1f));
		assertFalse(touched(firefly, MotionEvent.ACTION_MOVE, 1f));
		prefs().edit().putBoolean("state_touh", false).commit();
		assertFalse(touched(firefly, MotionEvent.ACTION_DOWN, 1f));
		prefs().edit().putBoolean("state_touh", true).commit();
		assertTrue(touched(firefly, MotionEvent.ACTION_DOWN, 1f));
	}

	@Test
	public void settingsChangedWhileRunningRebuildOnTheNextFrame() throws Exception {
		start(1080, 1920);
		engine.onVisibilityChanged(true);
		Smoke puff = Smoke.smoke[0];
		Rays ray = Rays.rays[0];
		Thread.sleep(100);
		// Turning state_lantern off clears both the flicker and the rays bitmaps, as the
		// assertions below show.
		prefs().edit().putBoolean("state_fog", false).putBoolean("state_lantern", false).putInt("fire_cout", 3).commit();
		frame();
		assertNull(SmokeBitmap.SMOKE);
		assertNull(FlickerBitmap.FLICKER);
		assertNull(RaysBitmap.RAYS);
		assertEquals(3, Firefly.firefly.length);
		Object smokeY = field(puff, "KordY");
		Object rayLife = field(ray, "life");
		// After 200 ms the old puff and ray have neither moved nor aged, so the worker no longer
		// steps them.
		Thread.sleep(200);
		assertEquals(smokeY, field(puff, "KordY"));
		assertEquals(rayLife, field(ray, "life"));
	}

	@Test
	public void aSurfaceCreatedAgainGetsAWorkerAndShowsEffectsThatMove() throws Exception {
		start(720, 1280);
		engine.onVisibilityChanged(true);
		MuleThread first = engine.Mule;
		SurfaceHolder holder = engine.getSurfaceHolder();
		engine.onSurfaceDestroyed(holder);
		first.join(2000);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 720, 1280);
		engine.onVisibilityChanged(true);
		assertTrue(engine.Mule.isAlive());
		Bitmap shown = screen.posted;
		Bitmap oneColour = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
		oneColour.eraseColor(shown.getPixel(0, 0));
		assertFalse(shown.sameAs(oneColour));
		// the new worker starts paused and looks again every 400 ms
		for (int i = 0; i < 50 && shown.sameAs(screen.posted); i++) {
			Thread.sleep(100);
			frame();
		}
		assertFalse(shown.sameAs(screen.posted));
	}

	@Test
	public void hidingPausesAndStopsRedrawDestroyEndsWorkerServiceFreesBitmaps() throws Exception {
		start(1080, 1920);
		engine.onVisibilityChanged(true);
		MuleThread mule = engine.Mule;
		engine.onVisibilityChanged(false);
		// Hiding sets the worker's pause flag and leaves no redraw queued on the main looper.
		assertTrue((Boolean) field(mule, "PAUSE"));
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

		engine.onVisibilityChanged(true);
		engine.onDestroy();
		mule.join(2000);
		assertFalse(mule.isAlive());
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

		// The static background and effect bitmaps are released by the service's onDestroy, with
		// each field left null.
		service.onDestroy();
		assertNull(WorkBitmap.BACKGR);
		assertNull(FireflyBitmap.FIRE);
		assertNull(FireflyBitmap.WAKE);
		assertNull(FlickerBitmap.FLICKER);
		assertNull(RaysBitmap.RAYS);
		assertNull(ShineBitmap.SHINE);
		assertNull(SmokeBitmap.SMOKE);
	}
}
