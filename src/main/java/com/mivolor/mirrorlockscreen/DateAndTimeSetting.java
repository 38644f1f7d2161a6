/*
 * Settings screen for how the lock screen shows the date and time. onCreate reads the date and
 * time flags, the 12-hour choice and the two colours from Settings and shows them in the toggle
 * icons, the format label and the colour boxes. Each tap reaches onClick, which either flips a
 * toggle in place or opens an AmbilWarna colour picker or the format dialog, and those dialogs'
 * callbacks do the saving. Each change is written back at once through a Settings setter.
 */
package com.mivolor.mirrorlockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Constant;
import com.mivolor.util.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class DateAndTimeSetting extends Activity implements OnClickListener{
	
	
	/**
	 * Obtained in onCreate before any view reads it; every getter and setter in this activity goes
	 * through it.
	 */
	Settings settings;
	/** The stored colours, set in onCreate and by a colour dialog's OK; each picker starts there. */
	int color_date,color_time;
	
	/**
	 * The toggle icons and colour swatches mirror the stored values, so each is refreshed by hand
	 * right after the matching setter runs.
	 */
	ImageView btn_date_enable,btn_time_enable,img_date_colorbox,img_time_colorbox;
	TextView txt_time_format;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_date_time);
		settings = Settings.getInstance(this);
		
		// Intialization
		findViewById(R.id.rl_enable_date).setOnClickListener(this);
		// All five rows call back into this activity's onClick, which tells them apart by view id.
		findViewById(R.id.rl_date_color).setOnClickListener(this);
		findViewById(R.id.ll_enable_time).setOnClickListener(this);
		findViewById(R.id.ll_time_color).setOnClickListener(this);
		findViewById(R.id.rl_time_format).setOnClickListener(this);
		
		btn_date_enable 	= (ImageView)findViewById(R.id.btn_date_enable);
		btn_time_enable 	= (ImageView)findViewById(R.id.btn_time_enable);
		
		img_date_colorbox	= (ImageView)findViewById(R.id.img_date_colorbox);
		img_time_colorbox	= (ImageView)findViewById(R.id.img_time_colorbox);
		
		txt_time_format		= (TextView)findViewById(R.id.txt_time_format);
		
		
		// set data on activity
		if(settings.getIsDate())
			btn_date_enable.setImageResource(R.drawable.enable);
		else
			btn_date_enable.setImageResource(R.drawable.disable);

		
		if(settings.getIsTime())
			btn_time_enable.setImageResource(R.drawable.enable);
		else
			btn_time_enable.setImageResource(R.drawable.disable);

		if(settings.getIsTime12Formate())
			txt_time_format.setText("12 hours");
		else
			txt_time_format.setText("24 hours");
		// The colour boxes show the stored colours.
		color_date = settings.getDateColor();
		color_time = settings.getTimeColor();
		img_date_colorbox.setBackgroundColor(color_date);
		img_time_colorbox.setBackgroundColor(color_time);
		
		loadBannerAd();
	}
	
	/**
	 * Loads a banner only when Constant.isStoreVersion returns true; otherwise the ad view is set
	 * to GONE so it takes no layout space.
	 */
	public void loadBannerAd(){
		if(Constant.isStoreVersion(DateAndTimeSetting.this)){
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}else{
			AdView mAdView = (AdView) findViewById(R.id.adView);
			mAdView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		// Each toggle case reads the current flag, stores its opposite and swaps the icon to
		// match, so two taps restore the first state.
		switch (v.getId()) {
		case R.id.rl_enable_date:
			if(settings.getIsDate())
			{
				settings.setIsDate(false);
				btn_date_enable.setImageResource(R.drawable.disable);
			}
			else
			{
				settings.setIsDate(true);
				btn_date_enable.setImageResource(R.drawable.enable);
			}
			break;
			
		case R.id.rl_date_color:
			// false hides the picker's alpha control.
			openDialogforDate(false);
			break;
			
		case R.id.ll_enable_time:
			if(settings.getIsTime())
			{
				settings.setIsTime(false);
				btn_time_enable.setImageResource(R.drawable.disable);
			}
			else
			{
				settings.setIsTime(true);
				btn_time_enable.setImageResource(R.drawable.enable);
			}
			
			break;
			
		case R.id.ll_time_color:
			openDialogforTime(false);
			break;
			
		case R.id.rl_time_format:
			// open does not read its View argument, so null is passed.
			open(null);
			break;
		default:
			break;
		}
	}
	
	/**
	 * The picker opens on the cached color_date. OK updates the cache, the stored value and the
	 * swatch, while Cancel leaves all three as they were.
	 */
	void openDialogforDate(boolean supportsAlpha) {
	    AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color_date, supportsAlpha, new OnAmbilWarnaListener() {
				@Override
	            public void onOk(AmbilWarnaDialog dialog, int color) {
	            		color_date = color;
	            		settings.setDateColor(color_date);
	            		img_date_colorbox.setBackgroundColor(color_date);
	            }
	                   
	            @Override
	            public void onCancel(AmbilWarnaDialog dialog) {
	            }
	    });
	    dialog.show();
	}
	
	
	/**
	 * Same flow as openDialogforDate, but for color_time and the time swatch.
	 */
	void openDialogforTime(boolean supportsAlpha) {
	    AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, color_time, supportsAlpha, new OnAmbilWarnaListener() {
				@Override
	            public void onOk(AmbilWarnaDialog dialog, int color) {
	            		color_time = color;
	            		settings.setTimeColor(color_time);
	            		img_time_colorbox.setBackgroundColor(color_time);
	            }
	                   
	            @Override
	            public void onCancel(AmbilWarnaDialog dialog) {
	            }
	    });
	    dialog.show();
	}

	
	/**
	 * The positive button picks 12-hour and the negative one 24-hour, and each updates the label
	 * and the stored flag. Closing the dialog any other way saves nothing.
	 */
	public void open (View view){
		// Use the Builder class for convenient dialog construction
	    AlertDialog.Builder Timeformatdialog = new AlertDialog.Builder(this);
	    Timeformatdialog.setMessage("Choose a Time Format");
	    Timeformatdialog.setPositiveButton("12 hours", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {

	            	   txt_time_format.setText("12 hours");
	            	   settings.setIsTime12Formate(true);
	               }
	           });
	           Timeformatdialog.setNegativeButton("24 hours", new DialogInterface.OnClickListener() {
	               public void onClick(DialogInterface dialog, int id) {

	            	   txt_time_format.setText("24 hours");
	            	   settings.setIsTime12Formate(false);
	               }

	           });
	   AlertDialog alertDialog = Timeformatdialog.create();
	   alertDialog.show();
	}
	

}
