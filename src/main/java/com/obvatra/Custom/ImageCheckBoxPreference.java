/*
 * Shows a preference row made of an icon, a title and a checkbox, and stores its on/off state as a
 * persisted boolean. The constructor reads the title, default value and icon from the XML
 * attributes. onCreateView inflates the row, loads the stored state into the checkbox and
 * registers the click listener. Each click in onPreferenceClick flips the state, stores it and
 * asks the list to refresh.
 */
package com.obvatra.Custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Fireflies.R;

//Custom preference that shows an icon, title text and a checkbox
public class ImageCheckBoxPreference extends CheckBoxPreference implements Preference.OnPreferenceClickListener {

	Context context;

	private boolean defaultValue;
	private boolean checked;
	private final String title;
	private Drawable icon;
	private CheckBox checkBox;
	private ImageView imageView;
	private TextView titleView;

	//construction
	public ImageCheckBoxPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Must be set before readStringAttribute runs, because that method reads resources through
		// this field.
		this.context = context;

		title = readStringAttribute(attrs, "http://schemas.android.com/apk/res/android", "title");
		defaultValue = attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "defaultValue", false);
		// With no icon attribute, the lookup falls back to the mic_null drawable.
		icon = context.getResources().getDrawable(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "icon", R.drawable.mic_null));
	}

	//inflates and initializes needed aspects of the preferences views
	@Override
	protected View onCreateView(ViewGroup parent) {
		RelativeLayout prefView = null; 
		// The state is reloaded from storage every time a view is built. If nothing is stored yet,
		// the XML defaultValue is used, or false when that attribute is absent.
		checked = getPersistedBoolean(defaultValue);

		//obtains values from the xml view
		try {
			// The cast requires the layout root to be a RelativeLayout. A failed inflate or cast
			// is caught below.
			prefView = (RelativeLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_checkbox_preference, parent, false); 

			titleView = prefView.findViewById(R.id.text_image_checkbox);
			imageView = prefView.findViewById(R.id.im_image_checkbox);
			checkBox = prefView.findViewById(R.id.check_image_checkbox); 

			//applies values to view
			titleView.setText(title);
			imageView.setImageDrawable(icon);
			checkBox.setChecked(checked);

			// Clicks are handled only after a view has been created at least once.
			setOnPreferenceClickListener(this);
		}catch (Exception e) {
			// After a failure the method returns null, or a partly filled view if inflation itself
			// succeeded.
			Log.d("logo", "Error: onCreateView..");
		}

		return prefView;
	}

	//handles when clicked
	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean flag = false;

		if (checkBox != null) {
			// The new state is the opposite of what the widget shows. An unchecked box gives
			// checked = true, and true is then persisted.
			if (!checkBox.isChecked()) {
				checked = true;
			} else {
				checked = false;
			}
			if (shouldPersist()) {
				persistBoolean(checked);
			}
			// The checkbox is not set here; its new state appears when onCreateView reads the
			// persisted value again.
			notifyChanged();
			flag = true;
		} 
		return flag;
	}
	
	//enables / disables preference
	@Override 
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}
	
	@Override
	public void onBindView(View view) {
		super.onBindView(view);
	}

	//Method to get string resource attributes 
	private String readStringAttribute(AttributeSet attrs, String namespace, String key) {
		String strVal = null;

		try {
			// A literal title has no resource id, so getString(0) throws and the raw attribute
			// text is used instead.
			strVal = context.getResources().getString(attrs.getAttributeResourceValue(namespace, key, 0));
		} catch (Exception e) {
			strVal = attrs.getAttributeValue(namespace, key);
		}
		return strVal == null ? "" : strVal;

	}
} //end of class
