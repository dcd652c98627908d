/*
 * A Preference that stores a float position and edits it through PositionDialog. The constructor
 * reads the icon flag, the icon, the title and the default value from XML attributes. onCreateView
 * loads the persisted float into value and builds a row with the title and an optional icon.
 * onClick opens the dialog seeded with value; on OK it asks change listeners, persists the new
 * float and refreshes, while cancel changes nothing.
 */
package com.obvatra.CustomPrefer.PositionPreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Fireflies.R;

public class PositionPreference extends Preference {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
 
	Context con;
	ImageView mImageView;
	TextView mTextMain;
	/**
	 * Last loaded or accepted position; it is what the dialog opens with.
	 */
	float value = 0.5f;
	private float mDefaultValue = 0.5f;
 
	private boolean mShow = false;
	private Drawable mImageRes = null;
	private String mTitle = "";
 
 
	public PositionPreference(Context context, AttributeSet attrs){
		super(context,attrs);
 
		con = context;
		
		TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.MainPreference);
		// Index 5 of the MainPreference styleable; when the attribute is absent the icon is shown.
		mShow = ta.getBoolean(5, true);
		// Uses mic_null when android:icon names no resource.
		if(mShow)
			mImageRes = context.getResources().getDrawable(attrs.getAttributeResourceValue(ANDROID_NS, "icon",
					R.drawable.mic_null));
		mTitle = getAttributeStringValue(attrs, ANDROID_NS, "title");
		// Falls back to 0.5 when android:defaultValue is missing.
		mDefaultValue = attrs.getAttributeFloatValue(ANDROID_NS, "defaultValue",0.5f);
		ta.recycle();
	}
	
	
	
	/**
	 * Handles a title given either as a string resource or as literal text. A literal or absent
	 * attribute gives resource id 0, so getString throws and the catch returns the raw attribute
	 * text. A missing attribute ends as "" rather than null.
	 */
	private String getAttributeStringValue(AttributeSet attrs,
	String namespace, String name) {
		String valu;
		try{
			valu = con.getResources().getString(
					attrs.getAttributeResourceValue(namespace,
							name, 0));
		}catch(Exception e){
			valu = attrs.getAttributeValue(namespace, name);
		}
		if(valu == null) valu = "";
		return valu;
	}
 
 
	@Override
	protected View onCreateView(ViewGroup parent){

		RelativeLayout layout = null;
 
		// Прочитаем сохраненное значение
		value = this.getPersistedFloat(mDefaultValue);
		
		try
		{
			LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = (RelativeLayout)li.inflate(R.layout.position_preference, parent, false);
 
			mTextMain = layout.findViewById(R.id.position_preference_text);
			mImageView = layout.findViewById(R.id.position_preference_image);
 
			mTextMain.setText(mTitle);
 
			// Расчёт отступов
			float dp = con.getApplicationContext().getResources().getDisplayMetrics().density;
 
 
			if(mShow && mImageRes!=null)
				mImageView.setImageDrawable(mImageRes);
			else{
				// Отступ слева для текста если нет изображения в параметрах
				mTextMain.setPadding((int) (16 * dp), 0, 0, 0);
				// Убираем контейнер для изображения, чтобы текст заполнил всё видимое пространство
				mImageView.setVisibility(View.GONE);
			}
 
 
		}catch(Exception e){
			// Failures are only logged; the method then returns null if inflation itself failed,
			// otherwise the partly set-up layout.
			Log.d("logo", "Error: onCreateView..");
		}
		return layout;
	}
 
	@Override                                          
	protected void onBindView(View view) { 
		super.onBindView(view);                               

	}
	@Override
	protected void onClick() {
		new PositionDialog(getContext(), value, new PositionDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(PositionDialog dialog, float position) {
				// Позиция изменилась
				if (callChangeListener(position)) {
					// Если в настройках указано сохранить значение
					if (shouldPersist()) {
						// value changes only when persisting, so with persistence off the next
						// dialog opens at the old position even though notifyChanged still runs.
						value = position;
						persistFloat(value);
					}
					notifyChanged();
				}
			}
			@Override
			public void onCancel(PositionDialog dialog) {
				
			}
		}).show();
	}
 

}
