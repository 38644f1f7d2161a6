/*
 * Lock screen face that shows the owner's name, the clock and the date over a transparent
 * background, with a frame-animated slide-to-unlock hint. onCreateView inflates the layout, styles
 * the name from Settings, starts the slider animation and starts mUpdateClockTask. That task calls
 * setTime and reposts itself on mClockHandler once a second, until onDestroyView removes it.
 * setTime rereads the Settings flags and colours on every tick, so the time and date texts follow
 * later changes to those settings.
 */
package com.mivolor.mirrorlockscreen;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Settings;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LockScreenWithSliderFragment extends Fragment {
	/**
	 * inflater and container are kept from onCreateView; view is the inflated root that the
	 * TextViews below are looked up in.
	 */
	View view ;
	LayoutInflater inflater;
	ViewGroup container;
	TextView txt_date,txt_time,txt_name,txt_ampm;
	Settings preference;
	Typeface typeface;
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.container = container;
		this.inflater = inflater;
		view = inflater.inflate(R.layout.fragment_lockscreen_with_slider, container,false);
		// A transparent background lets what lies behind the fragment show through.
		view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		preference = Settings.getInstance(getActivity());
		// One typeface is loaded here and reused on every clock tick.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "RobotoThin.ttf");
		
		txt_date = (TextView)view.findViewById(R.id.Date);
		txt_time = (TextView)view.findViewById(R.id.Time);
		txt_name = (TextView)view.findViewById(R.id.Name);
		txt_ampm = (TextView)view.findViewById(R.id.ampm);
		
		
		if (preference.getIsName()) {
			txt_name.setTypeface(typeface);
			txt_name.setText(preference.getName());
			txt_name.setTextColor(preference.getNameColor());

		} else {
			
			txt_name.setVisibility(View.GONE);
			
		}
		
		mUpdateClockTask.run();

		ImageView slidetounlock = (ImageView) view.findViewById(R.id.img_slidetounlock);
		slidetounlock.setBackgroundResource(R.drawable.slidetounlock);
		// The cast requires the slidetounlock background to be an AnimationDrawable; start() then
		// runs its frames.
		AnimationDrawable frameAnimation = (AnimationDrawable) slidetounlock.getBackground();
		frameAnimation.start();
		
		mUpdateClockTask.run();
		
		return view;
	}
	
	@Override
	public void onDestroyView() {
		// Removes every pending post of the clock task, so no tick touches the views once they are
		// torn down.
		mClockHandler.removeCallbacks(mUpdateClockTask);
		super.onDestroyView();
	}
	
	Handler mClockHandler = new Handler();
	
	// Refreshes the clock and reschedules itself every second
	private Runnable mUpdateClockTask = new Runnable() {

		// Reschedules itself until onDestroyView removes its callbacks.
		public void run() {
			setTime();
			mClockHandler.postDelayed(this, 1000);
		}

	};
	
	private void setTime() {

		if (preference.getIsTime()) {

			txt_time.setTypeface(typeface);
			txt_time.setTextColor(preference.getTimeColor());
			
			Calendar cal = Calendar.getInstance();
			Date currentLocalTime = cal.getTime();
			// hh gives 01 to 12 and HH gives 00 to 23. At 14:05 local time, halfTime is "02:05",
			// fullTime is "14:05", and the AM_PM check below yields PM.
			DateFormat date12 = new SimpleDateFormat("hh:mm");
			DateFormat date24 = new SimpleDateFormat("HH:mm");
			String fullTime = date24.format(currentLocalTime);
			String halfTime = date12.format(currentLocalTime);
			txt_ampm.setTypeface(typeface);
			
			if (preference.getIsTime12Formate()) {
				txt_time.setText(halfTime);
				if (cal.get(Calendar.AM_PM) == Calendar.AM) {
					txt_ampm.setText("AM");
					txt_ampm.setTextColor(preference.getTimeColor());

				} else {
					txt_ampm.setText("PM");
					txt_ampm.setTextColor(preference.getTimeColor());
				}

			} else {

				txt_time.setText(fullTime);
				txt_ampm.setVisibility(View.GONE);
			}
		} else {
			
			txt_time.setVisibility(View.GONE);
			txt_ampm.setVisibility(View.GONE);

		}
		
		if (preference.getIsDate()) {
			txt_date.setTypeface(typeface);
			txt_date.setTextColor(preference.getDateColor());
			
			Calendar c = Calendar.getInstance();
			// E is the short weekday name and MMM the short month name, both in the default
			// locale, with a two-digit day and a four-digit year.
			SimpleDateFormat df = new SimpleDateFormat("E, dd MMM yyyy");
			String formattedDate = df.format(c.getTime());
			txt_date.setText(formattedDate);
		} else {
			
			txt_date.setVisibility(View.GONE);

		}

	}

}
