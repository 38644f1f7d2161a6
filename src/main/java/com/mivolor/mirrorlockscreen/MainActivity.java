/*
 * Home screen that turns the lock service on and off, links to the privacy policy, and leads to
 * the gallery and the settings screens, sometimes through an interstitial ad first. Each
 * navigation tap stores a target number in ActivityIndex and calls showInterstital. If the ad is
 * loaded and the build is a store version, the ad is shown and its onAdClosed callback opens the
 * target; otherwise startActivityByNumber runs at once. onCreate also counts app openings for a
 * rate prompt, clears the front-camera choice on single-camera devices and preloads the first
 * interstitial.
 */
package com.mivolor.mirrorlockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Constant;
import com.mivolor.util.MyService;
import com.mivolor.util.Settings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements OnClickListener{
	
	// Declaration
	Settings settings;
	AdRequest.Builder adRequestBuilder;
	InterstitialAd mInterstitialAd;
	ImageView img_lockscreen_enable;
	/**
	 * Target of the next navigation, from 0 (gallery) to 4 (date and time settings). onClick sets
	 * it before showInterstital, and onAdClosed may read it later, so it holds the last tapped
	 * row.
	 */
	int ActivityIndex =0; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		settings = Settings.getInstance(MainActivity.this);
		
		// check rate dialog
		checkRateDialog();
		
		//Initilizing
		
		findViewById(R.id.mirror_setting).setOnClickListener(this);
		findViewById(R.id.name_setting).setOnClickListener(this);
		findViewById(R.id.password_setting).setOnClickListener(this);
	    findViewById(R.id.main_header).setOnClickListener(this);
	    findViewById(R.id.time_date_setting).setOnClickListener(this);
	    
	    // Set Privacy Policy Textview
	    TextView txt_privacy = (TextView)findViewById(R.id.txt_privacy);
	    // Underlined, so the privacy text looks like a link.
	    txt_privacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
	    txt_privacy.setOnClickListener(this);
	    
		img_lockscreen_enable = (ImageView)findViewById(R.id.lock_enable);
		img_lockscreen_enable.setOnClickListener(this);
		
		if( settings.getIsScreenLock())
			img_lockscreen_enable.setImageResource(R.drawable.lock_enable);
		else
			img_lockscreen_enable.setImageResource(R.drawable.lock_disable);
		
		// Devices reporting one camera or none get the front-camera flag cleared; devices without
		// the camera feature finish this activity.
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
			Log.i("camera", "This device has camera!");
			if(Camera.getNumberOfCameras()<=1)
				settings.setIsFrontCamera(false);
		}else{
			finish();
		    Log.i("camera", "This device has no camera!");
		}
		
		//Initilize Google AdMob - Add a Interstitial Ad
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));

		// After the ad closes, a fresh ad is requested for the next tap and then the pending
		// target is opened, so the user still reaches the screen they asked for.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				startActivityByNumber();
			}
			
		});
		// Preloads the first interstitial so it may already be loaded by the first tap.
		requestNewInterstitial();
		
		//Load Banner ad
		loadBannerAd();
	}
	
	public void loadBannerAd(){
		if(Constant.isStoreVersion(MainActivity.this)){
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}else{
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.setVisibility(View.GONE);
		}
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Opens the target directly when the ad is not loaded yet or the build is not a store version,
	 * so navigation does not wait on the ad.
	 */
	private void showInterstital() {
		 if (mInterstitialAd.isLoaded() && Constant.isStoreVersion(MainActivity.this)) 
			 mInterstitialAd.show();
		else startActivityByNumber();
	}
	
	/**
	 * Maps ActivityIndex to a screen: 0 PhotosViewGallery, 1 MirrorSetting, 2 NameSetting, 3
	 * PasswordSetting, 4 DateAndTimeSetting; any other value opens nothing.
	 */
	private void startActivityByNumber(){
		if (ActivityIndex == 0) {
			Intent intent = new Intent(MainActivity.this,PhotosViewGallery.class);
			startActivity(intent);
		} else if (ActivityIndex == 1) {
			Intent intent = new Intent(MainActivity.this, MirrorSetting.class);
			startActivity(intent);
		} else if (ActivityIndex == 2) {
			Intent intent = new Intent(MainActivity.this, NameSetting.class);
			startActivity(intent);
		} else if (ActivityIndex == 3) {
			Intent intent = new Intent(MainActivity.this,PasswordSetting.class);
			startActivity(intent);
		} else if (ActivityIndex == 4) {
			Intent intent = new Intent(MainActivity.this,DateAndTimeSetting.class);
			startActivity(intent);
		}
	}
	
	
	// rate dialog
	private void checkRateDialog() {

		// Once NoThanks is set, neither the prompt nor the counter moves again. Otherwise the
		// prompt shows when the stored count is a multiple of 5 or equals 2, and the count then
		// rises by one: counts 2, 5 and 10 prompt, while 7 does not and is saved as 8.
		if (!settings.getNoThanks()) {

			if (settings.getAppOpenCounter() % 5 == 0) {
				showRateDialog();
			} else if (settings.getAppOpenCounter() == 2) {
				showRateDialog();
			}

			settings.setAppOpenCounter(settings.getAppOpenCounter() + 1);

		}
	}
	
	public void showRateDialog() {

		final AlertDialog raterdialog = new AlertDialog.Builder(MainActivity.this)
				.create();
		raterdialog.setTitle(getResources().getString(R.string.app_name));
		raterdialog.setIcon(R.drawable.ic_launcher);

		String rate_message = "If you enjoy using this App, please take a moment to rate the app. Thank you for your support!";

		raterdialog.setMessage(rate_message);
		// No Thanks and Rate Now both set NoThanks, which ends future prompts; Later only
		// dismisses, so the counting goes on.
		raterdialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No Thanks",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						settings.setNoThanks(true);
						dialog.dismiss();
					}
				});
		raterdialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Later",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
					}
				});
		raterdialog.setButton(DialogInterface.BUTTON_POSITIVE, "Rate Now",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						settings.setNoThanks(true);

						// The market: scheme needs an app that handles it; if none does,
						// ActivityNotFoundException is caught and the same listing opens as a web
						// page instead.
						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ getPackageName())));
						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("http://play.google.com/store/apps/details?id="
											+ getPackageName())));
						}

					}
				});
		raterdialog.show();

	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_header:
			
			ActivityIndex=0;
			showInterstital();
			break;

		case R.id.mirror_setting:
			
			ActivityIndex=1;
			showInterstital();
			
			break;

		case R.id.name_setting:
			
			ActivityIndex=2;
			showInterstital();
			
			break;
		case R.id.password_setting:
			
			ActivityIndex=3;
			showInterstital();
			
			break;

		case R.id.time_date_setting:
			
			ActivityIndex=4;
			showInterstital();
			
			break;
			
			
		case R.id.txt_privacy:
        	 // open privacy policy page
        	 Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.url_policy)));
             startActivity(i);
        	break;
		// The flag, the icon and MyService are switched together so the three stay in step.
		case R.id.lock_enable:
			if( settings.getIsScreenLock())
			{
				settings.setIsScreenLock(false);
				stopService(new Intent(MainActivity.this, MyService.class));
				img_lockscreen_enable.setImageResource(R.drawable.lock_disable);
			}
			else 
			{
				img_lockscreen_enable.setImageResource(R.drawable.lock_enable);
				settings.setIsScreenLock(true);
				startService(new Intent(MainActivity.this, MyService.class));
			}
			break;
		default:
			break;
		}
	}
}
