/*
 * Shows a preference row with an icon and a title that opens a web address when clicked. The XML
 * constructor reads the address from the MainPreference styleable and falls back to a fixed store
 * page. The second constructor takes the address, title and icon directly. onCreateView inflates
 * the row and registers the click listener, and onPreferenceClick sends a view intent for the
 * address.
 */
package com.obvatra.Custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Fireflies.R;

//A custom preference used to show images, text and action to go to a URL
public class ImageLink extends Preference implements Preference.OnPreferenceClickListener {

	Context context;

	private String url;
	private ImageView imageView;
	private Drawable icon;
	private final String title;
	private TextView titleView;

	//constructors
	public ImageLink(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		final TypedArray style = context.obtainStyledAttributes(attrs, R.styleable.MainPreference);
		// Index 3 of the MainPreference styleable holds the address.
		url = style.getString(3);
		if (url == null) {
			url =  "https://play.google.com/store/apps/developer?id=ExampleStudio";
		}

		title = readStringAttribute(attrs, "http://schemas.android.com/apk/res/android", "title");
		// With no icon attribute, the lookup falls back to the mic_null drawable.
		icon = context.getResources().getDrawable(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "icon", R.drawable.mic_null));
		// The TypedArray is recycled only after every read from it, including the url at index 3.
		style.recycle();
	}

	/**
	 * Passes no attributes to the superclass and skips the XML lookups. A null url here makes
	 * clicks do nothing.
	 */
	public ImageLink(Context context, String url, String title, Drawable icon) {
		super(context, null);

		this.context = context;
		this.url = url;
		this.title = title;
		this.icon = icon;
	}

	//method for reading setting attribute from xml
	private String readStringAttribute(AttributeSet attrs, String namespace, String key) {
		String strVal = null;

		try {
			strVal = context.getResources().getString(attrs.getAttributeResourceValue(namespace, key, 0));
		} catch (Exception e) {
			strVal = attrs.getAttributeValue(namespace, key);
		}
		return strVal == null ? "" : strVal;

	}

	@Override
	protected View onCreateView(ViewGroup parent) { 
		RelativeLayout prefView = null;

		try {
			prefView = (RelativeLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_link, parent, false); 

			titleView = prefView.findViewById(R.id.text_image_link);
			titleView.setText(title);

			imageView = prefView.findViewById(R.id.im_image_link);
			imageView.setImageDrawable(icon);

			// No click is handled until a view has been built, and any inflate or lookup failure
			// is swallowed silently.
			setOnPreferenceClickListener(this);
		}catch (Exception e) {

		}
		return prefView;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean flag  = false;

		try  {
			if (url != null) {
				Intent web = new Intent("android.intent.action.VIEW");
				web.setData(Uri.parse(url));
				// The flag is needed because getContext() may not be an Activity, and starting an
				// activity from another kind of context requires a new task.
				web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(web);
				flag = true;
			} 
		} catch (Exception e) {

		}


		// The result is false when url is null or startActivity threw, for example when no app can
		// open the address.
		return flag;
	}

	@Override 
	public void onBindView(View preferenceView) {
		super.onBindView(preferenceView);
	}

}
