package com.obvatra.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvatra.Fireflies.R;

//Custom preference that accepts an image and integer value
public class ImageSeekPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	Context context;
	private SeekBar seekBar;
	private TextView valueView;
	private TextView titleView;

	private int maxValue;
	private int minValue;
	private int defaultValue;
	private int value;
	private String title;

	private ImageView imageView;
	private Drawable icon;

	public ImageSeekPreference(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		this.context = context;
		loadAttributes(attrs);
	}

	public ImageSeekPreference(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		loadAttributes(attrs);
	}

	//returns a non-null string attribute value
	private String readStringAttribute(final AttributeSet attrs, final String namespace, final String key) {
		String strVal = null;

		try {
			strVal = context.getResources().getString(attrs.getAttributeResourceValue(namespace, key, 0));
		} catch (Exception e) {
			strVal = attrs.getAttributeValue(namespace, key);
		}

		return strVal == null ? "" : strVal;
	}

	//retrieves needed attributes for the preference
	private void loadAttributes(final AttributeSet attrs) {
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MainPreference);

		// Indexes 0 and 1 of MainPreference hold min and max; defaults give 0 to 100.
		minValue = styledAttrs.getInteger(0, 0);
		maxValue = styledAttrs.getInteger(1, 100);
		title = readStringAttribute(attrs, "http://schemas.android.com/apk/res/android", "title");
		// Falls back to 50 when no defaultValue is given, even if that is outside min to max.
		defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 50);
		icon = context.getResources().getDrawable(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "icon", R.drawable.mic_null));

		styledAttrs.recycle();
	}

	@Override
	public CharSequence getSummary() {
		// The summary must contain a format specifier such as %d for the stored value; a missing
		// summary makes super.getSummary() null and this throws.
		return String.format(super.getSummary().toString(), getPersistedInt(defaultValue)); 
	}

	@Override
	public void onBindView(View view) {
		super.onBindView(view);
	}

	@Override
	protected View onCreateView(ViewGroup parent) { 
		super.onCreateView(parent);

		value = getPersistedInt(defaultValue);
		// Inflated with no parent, so layout params from the root of the layout file are not
		// applied.
		final View prefView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_seek_preference, null);

		//initializes seek bar
		seekBar = prefView.findViewById(R.id.seekbar_image);
		// The bar runs from 0, so values are offset by minValue; for min 10 and max 60 the bar max
		// is 50 and a value of 35 is progress 25.
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(value - minValue);
		seekBar.setOnSeekBarChangeListener(this);

		//sets the title of the preference
		titleView = prefView.findViewById(R.id.seektext_title);

		//if applicable show the title of the seekbar
		if (title.length() > 0) {
			titleView.setText(title); 
		} else {
			titleView.setVisibility(View.GONE);
		}

		imageView = prefView.findViewById(R.id.image_seek);
		imageView.setImageDrawable(icon);

		//shows the current value
		valueView = prefView.findViewById(R.id.text_image_sek);
		valueView.setText(Integer.toString(value));

		return prefView;
	}

	//updates current value view while adjusting the seek bar (Not Persistent)
	public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {
		// Only the in-memory value changes here; it is persisted when the touch ends.
		value = minValue + newValue;
		valueView.setText(Integer.toString(value)); 
	}

	public void onStartTrackingTouch(SeekBar seek) {}

	//when done persist changes to values
	public void onStopTrackingTouch(SeekBar seek) {
		if (shouldPersist())
			persistInt(value);

		// notifyChanged refreshes the summary, which reads the persisted value.
		notifyChanged();
	}

	//enables / disables preference
	@Override 
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// seekBar is null until onCreateView has run; onBindView then sets its state.
		if (seekBar != null) seekBar.setEnabled(enabled);
	}
} //end of class
