/*
 * Builds ActivityLive through setup for each test, finds its buttons by their labels and clicks
 * them, then checks the intent each click started, read from Robolectric's record of started
 * activities. The buttons are gathered depth-first from the decor view, so their order is the
 * order of the layout tree.
 */
package com.obvatra.MainClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obvatra.Fireflies.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The launcher screen, its buttons clicked as a user clicks them. */
@RunWith(RobolectricTestRunner.class)
public class ActivityLiveTest {

	/**
	 * JUnit makes a new instance for each test, so each test gets a freshly created, started and
	 * resumed activity.
	 */
	final ActivityController<ActivityLive> controller = Robolectric.buildActivity(ActivityLive.class).setup();
	final ActivityLive activity = controller.get();

	static List<Button> buttons(ViewGroup group, List<Button> found) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// A Button is added and not searched further; other groups are searched in child
			// order.
			if (child instanceof Button) found.add((Button) child);
			else if (child instanceof ViewGroup) buttons((ViewGroup) child, found);
		}
		return found;
	}

	Intent click(String word) {
		for (Button button : buttons((ViewGroup) activity.getWindow().getDecorView(), new ArrayList<Button>())) {
			if (button.getText().toString().equals(word)) {
				// performClick returns true only when a click listener is set, so a label without
				// a handler fails here.
				assertTrue(button.performClick());
				// Null if the click started no activity.
				return shadowOf(activity).getNextStartedActivity();
			}
		}
		throw new AssertionError("no button " + word);
	}

	@Test
	public void opensWithFiveButtonsAndHiddenBannerAndCloses() {
		List<String> words = new ArrayList<String>();
		for (Button button : buttons((ViewGroup) activity.getWindow().getDecorView(), new ArrayList<Button>())) {
			words.add(button.getText().toString());
		}
		// The five labels in tree order, with the adViewlan banner hidden.
		assertEquals(List.of("Set wallpaper", "Settings", "Share", "Rate", "More apps"), words);
		assertEquals(View.GONE, activity.findViewById(R.id.adViewlan).getVisibility());
		// Pausing, stopping and destroying takes the activity through the rest of its lifecycle.
		controller.pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void setWallpaperToastsOpensTheChooserAndFinishes() {
		// The click starts the live wallpaper chooser, shows a long toast from a custom layout
		// whose textToast carries choose_app, and finishes the launcher screen.
		Intent started = click("Set wallpaper");
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", started.getAction());
		Toast toast = ShadowToast.getLatestToast();
		TextView text = toast.getView().findViewById(R.id.textToast);
		assertEquals(activity.getString(R.string.choose_app), text.getText().toString());
		assertEquals(Toast.LENGTH_LONG, toast.getDuration());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void settingsOpensTheSettingsScreen() {
		assertEquals(WallpaperSeting.class.getName(), click("Settings").getComponent().getClassName());
	}

	@Test
	public void shareOffersTheStorePageAsText() {
		// Share wraps a plain-text ACTION_SEND in a chooser; the text is the same
		// links_app_title_label string that Rate opens.
		Intent chooser = click("Share");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.share_app_title_label), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.links_app_title_label), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePage() {
		Intent view = click("Rate");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.links_app_title_label)), view.getData());
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() {
		Intent view = click("More apps");
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// More apps views a fixed developer page address, not a string resource.
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", view.getDataString());
	}
}
