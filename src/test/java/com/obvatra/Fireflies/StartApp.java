package com.obvatra.Fireflies;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.obvatra.CoreWallpaper.CoreWrap;
import com.obvatra.CoreWallpaper.StandInScreen;
import com.obvatra.MainClass.ActivityLive;
import com.obvatra.MainClass.WallpaperSeting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): does the host's part only. Opens the launcher screen, then the settings
 * screen (on a taller screen, so that its whole list shows), then runs the wallpaper on a
 * 1080x1920 stand-in screen with the launcher on its middle page for about three and a half
 * seconds (the shine first flashes after 100 worker steps), and writes what each shows to
 * target/launcher.png, target/settings.png and target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		// setup() runs create, start and resume, so the window is laid out before the snapshot.
		ActivityLive live = Robolectric.buildActivity(ActivityLive.class).setup().get();
		System.out.println("started launcher screen ActivityLive");
		save(snapshot(live.getWindow().getDecorView()), "target/launcher.png");

		// +h1000dp overrides only the height and keeps the width and density.
		RuntimeEnvironment.setQualifiers("+h1000dp"); // tall enough for the whole list
		WallpaperSeting settings = Robolectric.buildActivity(WallpaperSeting.class).setup().get();
		System.out.println("started settings screen WallpaperSeting");
		save(snapshot(settings.getWindow().getDecorView()), "target/settings.png");

		CoreWrap service = Robolectric.setupService(CoreWrap.class);
		CoreWrap.InnerCore engine = (CoreWrap.InnerCore) service.onCreateEngine();
		StandInScreen screen = StandInScreen.show(engine, 1080, 1920);
		engine.onVisibilityChanged(true);
		// Offset 0.5 with a step of 0.25 is the middle of five pages.
		engine.onOffsetsChanged(0.5f, 0f, 0.25f, 0f, 0, 0);
		System.out.println("started wallpaper service CoreWrap and its engine");
		// One looper task every 25 ms for 3600 ms, so at most about 144 redraws, and fewer if the
		// queue runs dry.
		long end = System.currentTimeMillis() + 3600;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		System.out.println("the wallpaper drew " + screen.frames + " frames");
		save(screen.posted, "target/wallpaper.png");
		engine.onVisibilityChanged(false);
		engine.onDestroy();
		service.onDestroy();
	}

	static Bitmap snapshot(View view) {
		// The view must be laid out, since a width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void save(Bitmap bitmap, String path) throws Exception {
		// The target directory must exist, or FileOutputStream throws. PNG is lossless, so the
		// quality of 100 has no effect.
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
