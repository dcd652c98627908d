/*
 * Drives the WallpaperSeting preference activity under Robolectric as a user would. Rows are built
 * through the list's own adapter, measured and laid out, then clicked, dragged or touched. Results
 * are read back from both the drawn views and the "WallpaperSeting" shared preferences. After each
 * click the main looper is idled, so posted work and dialogs finish before anything is checked.
 * The last test sets every control, then feeds that storage to PreferenceSetting.InitPreference,
 * tying the screen's keys to the fields the wallpaper reads.
 */
package com.obvatra.MainClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvatra.Custom.ImageLink;
import com.obvatra.CoreWallpaper.DataCore;
import com.obvatra.CustomPrefer.PositionPreference.PositionRect;
import com.obvatra.Fireflies.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, its rows made by its own list and used as a user uses them. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSetingTest {

	/**
	 * These are the keys of the eight check-box rows. Each must match its stored key exactly,
	 * because position compares keys with equals.
	 */
	static final String[] CHECKS = {"status_slide", "state_fire", "state_wake", "state_touh",
			"state_lantern", "state_rays", "state_shine", "state_fog"};

	/**
	 * setup() runs the activity through create, start and resume, so the list and its adapter
	 * exist when the fields below are initialised.
	 */
	final WallpaperSeting activity = Robolectric.buildActivity(WallpaperSeting.class).setup().get();
	final ListView list = activity.getListView();
	final ListAdapter adapter = list.getAdapter();
	/**
	 * Each test gets a fresh Robolectric application, so this storage starts empty.
	 */
	final SharedPreferences prefs = activity.getSharedPreferences("WallpaperSeting", 0);

	/**
	 * Scans the adapter in order and returns the first match, where a null key matches the first
	 * ImageLink row. It throws if no row matches, so a renamed key fails loudly.
	 */
	int position(String key) {
		for (int i = 0; i < adapter.getCount(); i++) {
			Preference preference = (Preference) adapter.getItem(i);
			if (key == null ? preference instanceof ImageLink : key.equals(preference.getKey())) return i;
		}
		throw new AssertionError("no preference " + key);
	}

	/** The row as the list draws it now. */
	View row(String key) {
		// Passing a null convertView makes the adapter build a fresh row, so the row shows the
		// current state. The row gets an exact width of 1000 and an unbounded height, then a
		// layout, because without a layout getWidth is 0 and drag would compute no travel.
		View row = adapter.getView(position(key), null, list);
		row.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
		return row;
	}

	void click(String key) {
		int position = position(key);
		// performItemClick goes through the list's item-click path, as a tap would.
		list.performItemClick(row(key), position, adapter.getItemId(position));
		// Idling runs any tasks that the click posted, such as a dialog being shown or a value
		// being stored.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event uses the same time for its down time and event time, with no meta state.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** Drags the bar's thumb to a share of its width and lets go. */
	static void drag(SeekBar bar, float share) {
		// The touch goes down at the start of the track. For example, with share 0.5, width 1000
		// and 16 pixels of padding on each side, the finger lifts at x = 16 + 0.5 × 968 = 500.
		float y = bar.getHeight() / 2f;
		touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y);
		float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		touch(bar, MotionEvent.ACTION_MOVE, x, y);
		touch(bar, MotionEvent.ACTION_UP, x, y);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	AlertDialog openPosition() {
		click("posit_rect");
		// This takes the most recently shown dialog, which is the one the click just opened.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Drags the position handle up by a third of its free travel. */
	static PositionRect dragHandle(AlertDialog dialog) {
		PositionRect rect = dialog.findViewById(R.id.rect_position);
		// For example, with a height of 300 the touch goes down at y 270 and moves up to y 240.
		float y = rect.getMeasuredHeight() * 0.9f;
		touch(rect, MotionEvent.ACTION_DOWN, 10, y);
		touch(rect, MotionEvent.ACTION_MOVE, 10, y - rect.getMeasuredHeight() * 0.1f);
		touch(rect, MotionEvent.ACTION_UP, 10, y - rect.getMeasuredHeight() * 0.1f);
		return rect;
	}

	@Test
	public void opensWithEveryPreferenceDrawnByItsOwnLayout() {
		assertEquals("WallpaperSeting", activity.getPreferenceManager().getSharedPreferencesName());
		// The ad row is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.adPref).getVisibility());
		// The 14 rows are the eight check boxes, three seek rows, and one row each for position,
		// slide speed and the link.
		assertEquals(14, adapter.getCount());
		for (String key : CHECKS) {
			View row = row(key);
			assertEquals(activity.findPreference(key).getTitle().toString(), text(row, R.id.text_image_checkbox));
			// Each box starts checked, since the storage is empty.
			assertTrue(((CheckBox) row.findViewById(R.id.check_image_checkbox)).isChecked());
		}
		// Each kind of row is drawn by its own layout, so each label is read from that layout's
		// own text id. The slide speed row uses the platform title id.
		assertEquals("Number of fireflies", text(row("fire_cout"), R.id.seektext_title));
		assertEquals("Firefly size", text(row("fire_size"), R.id.seek_title));
		assertEquals("Firefly speed", text(row("fire_speed"), R.id.seek_title));
		assertEquals("Picture position in landscape", text(row("posit_rect"), R.id.position_preference_text));
		assertEquals("Rate the app", text(row(null), R.id.text_image_link));
		assertEquals("Slide speed", text(row("speed_slide"), android.R.id.title));
	}

	@Test
	public void checkBoxClickFlipsTheStoredValueAndTheBox() {
		click("state_fire");
		assertFalse(prefs.getBoolean("state_fire", true));
		// The row is rebuilt after each click, so the box shows what was drawn from the new value.
		assertFalse(((CheckBox) row("state_fire").findViewById(R.id.check_image_checkbox)).isChecked());
		click("state_fire");
		assertTrue(prefs.getBoolean("state_fire", false));
		assertTrue(((CheckBox) row("state_fire").findViewById(R.id.check_image_checkbox)).isChecked());
	}

	@Test
	public void imageSeekShowsMinimumPlusProgressAndStoresWhenTheTouchEnds() {
		View row = row("fire_cout");
		SeekBar bar = row.findViewById(R.id.seekbar_image);
		// A progress of 9 shows as 10 and a maximum of 29 as 30, so the shown and stored value is
		// progress + 1, ranging from 1 to 30.
		assertEquals(29, bar.getMax());
		assertEquals(9, bar.getProgress());
		assertEquals("10 fireflies", text(row, android.R.id.summary));
		touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), bar.getHeight() / 2f);
		assertEquals(Integer.toString(1 + bar.getProgress()), text(row, R.id.text_image_sek));
		// Pressing alone already updates the shown number but stores nothing.
		assertFalse(prefs.contains("fire_cout"));
		drag(bar, 0.5f);
		int stored = 1 + bar.getProgress();
		assertEquals(Integer.toString(stored), text(row, R.id.text_image_sek));
		assertEquals(stored, prefs.getInt("fire_cout", -1));
		// The summary is read from a freshly built row, since the old row's summary may be stale.
		assertEquals(stored + " fireflies", text(row("fire_cout"), android.R.id.summary));
	}

	@Test
	public void seekShowsItsUnitAndRangeAndStoresWhenTheTouchEnds() {
		View row = row("fire_size");
		// This bar stores its progress directly, with no offset, across a range of 0 to 100.
		assertEquals("0%", text(row, R.id.min_value));
		assertEquals("100%", text(row, R.id.max_value));
		assertEquals("50%", text(row, R.id.current_value));
		SeekBar bar = row.findViewById(R.id.seek_bar);
		drag(bar, 0.2f);
		int stored = bar.getProgress();
		// A share of 0.2 lands away from the default of 50, which proves that the drag moved the
		// bar.
		assertNotEquals(50, stored);
		assertEquals(stored + "%", text(row, R.id.current_value));
		assertEquals(stored, prefs.getInt("fire_size", -1));
		assertEquals("Size " + stored + "%", text(row("fire_size"), android.R.id.summary));
	}

	@Test
	public void seekBarsDisabledBeforeTheirRowsAreMadeComeOutDisabled() {
		// create() alone leaves the list rows unbuilt, so setEnabled runs before each row's view
		// exists.
		WallpaperSeting fresh = Robolectric.buildActivity(WallpaperSeting.class).create().get();
		Preference count = fresh.findPreference("fire_cout");
		Preference size = fresh.findPreference("fire_size");
		count.setEnabled(false);
		size.setEnabled(false);
		// Building the view afterwards must carry the disabled state into the bar itself.
		assertFalse(count.getView(null, fresh.getListView()).findViewById(R.id.seekbar_image).isEnabled());
		assertFalse(size.getView(null, fresh.getListView()).findViewById(R.id.seek_bar).isEnabled());
	}

	@Test
	public void slideSpeedStoresTheIndexOfTheChosenSpeed() {
		click("speed_slide");
		// Picking item 2 stores the string "2", the entry's index, which is why PreferenceSetting
		// parses speed_slide from a string.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2", prefs.getString("speed_slide", null));
		assertEquals("2", ((ListPreference) activity.findPreference("speed_slide")).getValue());
	}

	@Test
	public void positionDialogStoresTheDraggedPositionOnlyOnOk() {
		AlertDialog dialog = openPosition();
		// With nothing stored, the handle starts at 1.
		assertEquals(1f, ((PositionRect) dialog.findViewById(R.id.rect_position)).getPosition(), 0f);
		dragHandle(dialog);
		// Cancel leaves the storage untouched.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.contains("posit_rect"));

		dialog = openPosition();
		dragHandle(dialog);
		// Dismissing the dialog without a button also stores nothing.
		dialog.cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs.contains("posit_rect"));

		dialog = openPosition();
		float position = dragHandle(dialog).getPosition();
		// A value strictly between 0 and 1 shows that the drag moved the handle without reaching
		// the far end.
		assertTrue(position > 0f && position < 1f);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(position, prefs.getFloat("posit_rect", -1f), 0f);
		// A reopened dialog starts from the stored value.
		assertEquals(position, ((PositionRect) openPosition().findViewById(R.id.rect_position)).getPosition(), 0f);
	}

	@Test
	public void linkOpensItsPageInANewTask() {
		click(null);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(activity.getString(R.string.links_app_title_label)), view.getData());
		// The page is started with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((view.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void whatTheScreenStoredIsEveryValueTheWallpaperReads() {
		// Each box starts checked, so one click turns every value to false.
		for (String key : CHECKS) click(key);
		click("speed_slide");
		// Item 0 stores "0", which is loaded as a slide speed of 0.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		// Dragging to the far ends gives 30 fireflies, size 0 and speed 100.
		drag((SeekBar) row("fire_cout").findViewById(R.id.seekbar_image), 1f);
		drag((SeekBar) row("fire_size").findViewById(R.id.seek_bar), 0f);
		drag((SeekBar) row("fire_speed").findViewById(R.id.seek_bar), 1f);
		AlertDialog dialog = openPosition();
		float position = dragHandle(dialog).getPosition();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		DataCore.setResetSetting(false);
		DataCore.setResetMule(false);
		// Passing a null key loads every value.
		PreferenceSetting.InitPreference(prefs, null);
		assertTrue(DataCore.getResetSetting());
		assertTrue(DataCore.getResetMule());
		assertFalse(PreferenceSetting.STATUS_SLIDE || PreferenceSetting.STATE_FIREFLY || PreferenceSetting.STATE_WAKE
				|| PreferenceSetting.STATE_TOUCH || PreferenceSetting.STATE_FLICKER || PreferenceSetting.STATE_RAY
				|| PreferenceSetting.STATE_SHINE || PreferenceSetting.STATE_SMOKE);
		assertEquals(0, PreferenceSetting.SPEED_SLIDE);
		assertEquals(30, PreferenceSetting.COUNT_FIREFLY);
		assertEquals(0, PreferenceSetting.SIZE_FIREFLY);
		assertEquals(100, PreferenceSetting.SPEED_FIREFLY);
		assertEquals(position, PreferenceSetting.POSITION_SCREN, 0f);
	}
}
