/*
 * Start screen, shown without a title bar, that loads a banner ad and two interstitial ads. Its
 * buttons let the user pick the live wallpaper, open the settings, share or rate the app and view
 * the developer's store page. The button methods are public and take a View, which is the form
 * Android requires for click handlers declared in a layout.
 */
package com.obvatra.MainClass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.obvatra.Fireflies.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityLive extends Activity {

	private AdView adView;
	private InterstitialAd pege_beg;
	private InterstitialAd pege_end;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		// The window feature must be requested before setContentView, because Android throws once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activitylive);
		
		// If finding or loading the banner throws, the error is ignored and onCreate goes on to
		// set up the interstitials.
		try {
			// Look up the AdView as a resource and load a request.
			adView = this.findViewById(R.id.adViewlan);
			// The banner stays GONE until onAdLoaded makes it visible, so a failed load never
			// leaves an empty slot.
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
		
// Both interstitials use the same ad unit and one shared request. pege_beg shows itself as soon as
// it loads, while pege_end waits for onDestroy.
try {
	    // Create the interstitial at the begining of the activity.
		pege_beg = new InterstitialAd(this);
		pege_beg.setAdUnitId(getString(R.string.admob_seting_page));
		
	    // Create the interstitial at the end of the activity.
		pege_end = new InterstitialAd(this);
		pege_end.setAdUnitId(getString(R.string.admob_seting_page));
		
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


 /**
  * The toast is shown and the chooser is started before finish, so this screen closes only when
  * the chooser exists. If it does not, ActivityNotFoundException is caught after the toast has
  * already appeared, and the screen stays open.
  */
 public void setWallpaper(View v) {
     try {
    	 Intent localIntent1 = new Intent();
         localIntent1.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
         String value = getResources().getString(R.string.choose_app);
         startToast(value);
         startActivity(localIntent1);
         finish();
    } catch (android.content.ActivityNotFoundException e) {}
 } 
			

 public void Setting(View v) {
try {
    Intent localIntent = new Intent(ActivityLive.this, WallpaperSeting.class);
    startActivity(localIntent);
} catch (android.content.ActivityNotFoundException e) {}	
	}


 /**
  * The one variable link holds three strings in turn: the subject, the share text and the chooser
  * title.
  */
 public void shareApp(View v) {
    Intent localIntent = new Intent(Intent.ACTION_SEND);
    localIntent.setType("text/plain");
    String link = getResources().getString(R.string.app_name);
    localIntent.putExtra(Intent.EXTRA_SUBJECT, link);
    link= getResources().getString(R.string.links_app_title_label); 
    localIntent.putExtra(Intent.EXTRA_TEXT, link); 
       try {
         link= getResources().getString(R.string.share_app_title_label); 
    	 startActivity(Intent.createChooser(localIntent, link));
       } catch (android.content.ActivityNotFoundException e) {}
     }
       
                   
    /**
     * This opens the same string that shareApp sends as its share text, so changing that resource
     * changes both actions.
     */
    public void rateApp(View v) {   
  	try {
    	   String link = getResources().getString(R.string.links_app_title_label);
 		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
 		} catch (android.content.ActivityNotFoundException e) {}
		}

   
    public void appDoubleDragon(View v) {
    try {
    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
    	 } catch (android.content.ActivityNotFoundException e) {}
    }

    
	/**
	 * Shows mes in a custom toast layout as white text, centered vertically, for the long
	 * duration; any exception means no toast is shown.
	 */
	public void startToast(String mes)  {
		try {
			LayoutInflater inflater = getLayoutInflater();
	        View layout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.LinToast));
	        TextView TeMes = layout.findViewById(R.id.textToast);
	        TeMes.setTextColor(Color.WHITE);
	        TeMes.setText(mes);
	        Toast toast = new Toast(getApplicationContext());
	        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	        toast.setDuration(Toast.LENGTH_LONG);
	        toast.setView(layout);
	        toast.show();
		} catch (Exception e) {}
	}	

	/**
	 * The null check covers the case where the interstitial setup in onCreate threw before
	 * pege_end was assigned.
	 */
	@Override
	protected void onDestroy() {
		// Show the closing interstitial when the activity is destroyed.
		if (pege_end != null) {
			if (pege_end.isLoaded()) {
				pege_end.show();
			}
		}
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
		
	
}
