/*
 * Settings screen built from the razmetka preference XML and stored in the SharedPreferences file
 * named WallpaperSeting. It sets up a banner and two interstitials the same way as ActivityLive.
 * It registers itself as a preference change listener in onCreate and unregisters in onDestroy, so
 * it listens only while the screen exists.
 */
package com.obvatra.MainClass;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.Window;

import com.obvatra.Fireflies.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class WallpaperSeting extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	private AdView adView;
	private InterstitialAd pege_beg;
	private InterstitialAd pege_end;
	
	@Override
	protected void onCreate(Bundle icicle) {
		
		// Remove the title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);		

	super.onCreate(icicle);
	
	// The file name must be set before addPreferencesFromResource, so that the preferences defined
	// in the XML read and write this named file.
	getPreferenceManager().setSharedPreferencesName("WallpaperSeting");
	addPreferencesFromResource(R.xml.razmetka);		
	
	// PreferenceActivity needs the replacement layout to contain a ListView with the id
	// android.R.id.list, or Android throws.
	setContentView(R.layout.activadmob);

    getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	
	
	
// Exceptions here are ignored, and the banner stays GONE until onAdLoaded shows it.
try {
	// Look up the AdView as a resource and load a request.
	adView = this.findViewById(R.id.adPref);
	adView.setVisibility(View.GONE); // make sure we hide this while loading
	// Set an AdListener.
	adView.setAdListener(new AdListener() {
        @Override
        public void onAdLoaded() {
        	if (adView != null) adView.setVisibility(View.VISIBLE);
        }
        @Override
        public void onAdFailedToLoad(int errorCode) {
        }
    });
	adView.loadAd(new AdRequest.Builder()
	.addTestDevice("1D22ECD34EE97F72EB207555EA94E397")
	.addTestDevice("0C37E2825D852C5627D03F43BF31B74A")
	.addTestDevice("61223BB1B4FE9738FE6A065E6E6D55AC")
	.addTestDevice("21DA68D1EA49FBD1BDE911674059754D")
	.addTestDevice("B0A36281A1A528244F2B8330BD341FB2")
	.addTestDevice("CC69AD5B11DC972590B7D11370C580EA")
	.build()
	);
} catch (Exception e) {

}



// pege_beg shows itself when it loads; pege_end is kept for onDestroy. Both use the
// admob_prefer_page unit.
try {
// Create the interstitial at the begining of the activity.
pege_beg = new InterstitialAd(this);
pege_beg.setAdUnitId(getString(R.string.admob_prefer_page));

// Create the interstitial at the end of the activity.
pege_end = new InterstitialAd(this);
pege_end.setAdUnitId(getString(R.string.admob_prefer_page));

AdRequest adInterstRequest = new AdRequest.Builder()
.addTestDevice("1D22ECD34EE97F72EB207555EA94E397")
.addTestDevice("0C37E2825D852C5627D03F43BF31B74A")
.addTestDevice("61223BB1B4FE9738FE6A065E6E6D55AC")
.addTestDevice("21DA68D1EA49FBD1BDE911674059754D")
.addTestDevice("B0A36281A1A528244F2B8330BD341FB2")
.addTestDevice("CC69AD5B11DC972590B7D11370C580EA")
.build();
pege_beg.loadAd(adInterstRequest);
pege_end.loadAd(adInterstRequest);

// Set an AdListener.
pege_beg.setAdListener(new AdListener() {
@Override
public void onAdLoaded() {
	if (pege_beg.isLoaded()) {
		pege_beg.show();
	}
}
@Override
public void onAdFailedToLoad(int errorCode) {
}
});
} catch (Exception e) {

}
	}

	@Override
	protected void onDestroy() {
	    // This matches the registration in onCreate, so the shared preferences no longer hold a
	    // listener for this destroyed activity.
	    getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		// Show the closing interstitial when the activity is destroyed.
		if (pege_end != null) {
			if (pege_end.isLoaded()) {
				pege_end.show();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
	
}
