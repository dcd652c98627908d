package com.obvatra.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvatra.Fireflies.R;

//Custom preference to show a seekbar and value
public class SeekPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	Context context;

	private String unit = "";
	private SeekBar seekBar;
	private TextView currentValueView;

	private int maxValue;
	private int minValue;
	private int defaultValue;
	private int value;
	private String title = "";

	//constructors.
	public SeekPreference(Context context, AttributeSet attrs, int defaultStyle) {
		super(context, attrs, defaultStyle);
		this.context = context;
		loadAttributes(attrs);
	}

	public SeekPreference(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		loadAttributes(attrs);
	}

	//Method to get string resource attributes 
	private String readStringAttribute(final AttributeSet attrs, final String namespace, final String key, final String defaultValue) {
		String strVal = null;

		try {
			strVal = context.getResources().getString(attrs.getAttributeResourceValue(namespace, key, 0));
		} catch (Exception e) {
			strVal = attrs.getAttributeValue(namespace, key);
		}

		return strVal != null ? strVal : defaultValue;

	}
	
	//get needed attribute values
	private void loadAttributes(final AttributeSet attrs) {
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MainPreference);

		minValue = styledAttrs.getInteger(0, 0);
		maxValue = styledAttrs.getInteger(1, 100);
		// Index 2 of MainPreference is the unit suffix shown after every number; a missing one
		// becomes "".
		unit = styledAttrs.getString(2);
		if (unit == null) {
			unit = "";
		}

		defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "defaultValue", 50);
		// Unlike the other preferences, this helper takes the fallback used when the title is
		// absent.
		title = readStringAttribute(attrs, "http://schemas.android.com/apk/res/android", "title", "");

		styledAttrs.recycle();
	}

	@Override
	public CharSequence getSummary() {
		// Needs a format specifier such as %d in the summary; a missing summary makes
		// super.getSummary() null and this throws.
		return String.format(super.getSummary().toString(), getPersistedInt(defaultValue));

	}
	
	@Override
	public void onBindView(View v) {
		super.onBindView(v);
	}
	
	//create and initialize all needed values
	@Override 
	protected View onCreateView(ViewGroup parent) {
		super.onCreateView(parent);

		// Stored value, or defaultValue when nothing is stored yet; it is not clamped to min and
		// max.
		value = getPersistedInt(defaultValue);

		final View prefView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.seek_preference, null);

		//set title of the seekpreference
		final TextView title = prefView.findViewById(R.id.seek_title);
		title.setText(this.title);

		//show minimum and max value of the seek bar
		final TextView minView = prefView.findViewById(R.id.min_value);
		minView.setText(Integer.toString(minValue) + unit);

		final TextView maxView = prefView.findViewById(R.id.max_value);
		maxView.setText(Integer.toString(maxValue) + unit);

		//intialize seekbar
		seekBar = prefView.findViewById(R.id.seek_bar);
		// Progress is stored offset by minValue; for min 20, max 80 and value 50 the bar max is 60
		// and progress 30.
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(value - minValue);
		seekBar.setOnSeekBarChangeListener(this);

		//show current value of the seekbar
		currentValueView = prefView.findViewById(R.id.current_value);
		currentValueView.setText(Integer.toString(value) + unit);

		return prefView;
	}

	//when the progress changes show current value of the seek bar
	public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {
		// Converts progress back to the real value; it is held in memory only until the touch
		// ends.
		value = minValue + newValue;
		currentValueView.setText(Integer.toString(value) + unit);
	}

	public void onStartTrackingTouch(SeekBar seek) {}
	
	//when done persist values
	public void onStopTrackingTouch(SeekBar seek) {
		if (shouldPersist()) {
			// Saved once per drag rather than on every progress step.
			persistInt(value);
		}

		notifyChanged();
		
	}

	@Override 
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// seekBar is null until onCreateView has run; onBindView then sets its state.
		if (seekBar != null) seekBar.setEnabled(enabled);
	}
} //end of class
