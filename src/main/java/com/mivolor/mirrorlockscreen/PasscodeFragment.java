/*
 * Four-digit keypad that unlocks the lock screen. Each digit tap goes through matchPassword, which
 * appends the digit to strPass and fills the next of four dots, and on the fourth digit compares
 * the entry with the stored password. A match releases the home-key lock, asks the CapturePhoto
 * listener for a photo when the snap setting is on, closes the window and finishes the host
 * activity. A mismatch locks the home key and resets the entry. The listener is used without a
 * null check, so it must be set before a fourth digit is entered.
 */
package com.mivolor.mirrorlockscreen;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivolor.util.Settings;

import io.github.dorrenex.lib.HomeKeyLocker;

public class PasscodeFragment extends Fragment implements View.OnClickListener {

	View view;
	LayoutInflater inflater;
	ViewGroup container;
	TextView txt_0, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7,
			txt_8, txt_9;
	

	/**
	 * Face value of the last digit key tapped, from 0 to 9.
	 */
	int position;
	/**
	 * Digits entered since the last reset, from 0 to 4, which selects the dot to fill.
	 */
	int counter=0;
	/**
	 * Digits typed so far, in tap order.
	 */
	String strPass="";
	ImageView img_dot_1, img_dot_2, img_dot_3, img_dot_4;
	CapturePhoto cp;
	Settings settings;
	Typeface typeface;
	/**
	 * Created in onCreateView and released and cleared in onDestroy.
	 */
	private HomeKeyLocker mHomeKeyLocker;
 
	/**
	 * The listener receives takePhoto and closeWindow when the entered code matches.
	 */
	public void setOnSendOptionSelectedListener(CapturePhoto listener) {
		cp = listener;
	}


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.container=container;
		this.inflater=inflater;
		
		view = inflater.inflate(R.layout.fragment_passcode, container, false);
		
		mHomeKeyLocker = new HomeKeyLocker();
		
		// A transparent background lets whatever lies behind the fragment show around the keypad.
		view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	
		settings =  Settings.getInstance(getActivity()); 

		// Loaded once from the asset file and applied to all ten digit keys.
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "RobotoThin.ttf");
		
		txt_0 = (TextView) view.findViewById(R.id.btn_0);
		txt_0.setOnClickListener(this);
		txt_0.setTypeface(typeface);
		
		txt_1 = (TextView) view.findViewById(R.id.btn_1);
		txt_1.setOnClickListener(this); 
		txt_1.setTypeface(typeface);
		
		txt_2 = (TextView) view.findViewById(R.id.btn_2);
		txt_2.setOnClickListener(this);
		txt_2.setTypeface(typeface);
		
		txt_3 = (TextView) view.findViewById(R.id.btn_3);
		txt_3.setOnClickListener(this);
		txt_3.setTypeface(typeface);
		
		txt_4 = (TextView) view.findViewById(R.id.btn_4);
		txt_4.setOnClickListener(this);
		txt_4.setTypeface(typeface);
		
		txt_5 = (TextView) view.findViewById(R.id.btn_5);
		txt_5.setOnClickListener(this);
		txt_5.setTypeface(typeface);
		
		txt_6 = (TextView) view.findViewById(R.id.btn_6);
		txt_6.setOnClickListener(this);
		txt_6.setTypeface(typeface);
		
		txt_7 = (TextView) view.findViewById(R.id.btn_7);
		txt_7.setOnClickListener(this);
		txt_7.setTypeface(typeface);
		
		txt_8 = (TextView) view.findViewById(R.id.btn_8);
		txt_8.setOnClickListener(this);
		txt_8.setTypeface(typeface);
		
		txt_9 = (TextView) view.findViewById(R.id.btn_9);
		txt_9.setOnClickListener(this);
		txt_9.setTypeface(typeface);
		
		view.findViewById(R.id.txt_clear).setOnClickListener(this);

		img_dot_1 = (ImageView) view.findViewById(R.id.img_dot_1);
		img_dot_2 = (ImageView) view.findViewById(R.id.img_dot_2);
		img_dot_3 = (ImageView) view.findViewById(R.id.img_dot_3);
		img_dot_4 = (ImageView) view.findViewById(R.id.img_dot_4);
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the home-key lock when the fragment is destroyed, because a wrong entry may
		// have engaged it.
		mHomeKeyLocker.unlock();
		mHomeKeyLocker = null;
	}
	
	@Override
	public void onClick(View v) {

		// Each digit key passes its own face value, and txt_clear discards the partial entry.
		switch (v.getId()) {
		case R.id.btn_1:
			position = 1;
			matchPassword(position);
			break;
		case R.id.btn_2:
			position = 2;
			matchPassword(position);
			break;
		case R.id.btn_3:
			position = 3;
			matchPassword(position);
			break;
		case R.id.btn_4:
			position = 4;
			matchPassword(position);
			break;
		case R.id.btn_5:
			position = 5;
			matchPassword(position);
			break;
		case R.id.btn_6:
			position = 6;
			matchPassword(position);
			break;
		case R.id.btn_7:
			position = 7;
			matchPassword(position);
			break;
		case R.id.btn_8:
			position = 8;
			matchPassword(position);
			break;
		case R.id.btn_9:
			position = 9;
			matchPassword(position);
			break;
		case R.id.btn_0:
			position = 0;
			matchPassword(position);
			break;
		case R.id.txt_clear:
			initPassword();
			break; 
		default:
			break;
		}
 	}

	public void matchPassword(int position) {

		// Example: taps 1, 9, 0, 7 raise counter from 1 to 4 and build strPass "1907". The
		// comparison runs only on the fourth tap.
		counter++;
		strPass=strPass+position;
		
		if (counter == 1) {
			img_dot_1.setImageResource(R.drawable.password_dot_fill);
			
		} else if (counter == 2) {
			img_dot_2.setImageResource(R.drawable.password_dot_fill);
			
		} else if (counter == 3) {
			img_dot_3.setImageResource(R.drawable.password_dot_fill);
			
		} else if (counter == 4) {
			img_dot_4.setImageResource(R.drawable.password_dot_fill); 
			if (strPass.equals(settings.getPassword())) {

				// The home-key lock is released before the listener callbacks run and the activity
				// finishes.
				mHomeKeyLocker.unlock();
 				Log.e("issnape",""+settings.getIsSnap());
				// A photo is requested only when the snap setting is on, while closeWindow is
				// called on every match.
				if (settings.getIsSnap()) {
  					cp.takePhoto(); 
				}
				cp.closeWindow();
				getActivity().finish();
				 
			} else {
				// A wrong code engages the home-key lock on the host activity, then clears the
				// digits and dots for another try.
				mHomeKeyLocker.lock(getActivity()); 
			    initPassword();
			}
		}
	}

 
	/**
	 * Resets the counter, the typed digits and all four dots to empty. Both the clear key and a
	 * failed attempt use it.
	 */
	private void initPassword() {
		counter = 0;
		strPass = "";
		img_dot_1.setImageResource(R.drawable.password_dot_holo);
		img_dot_2.setImageResource(R.drawable.password_dot_holo);
		img_dot_3.setImageResource(R.drawable.password_dot_holo);
		img_dot_4.setImageResource(R.drawable.password_dot_holo);
  
	}
	 

 	/**
 	 * Callback the host supplies through setOnSendOptionSelectedListener.
 	 */
 	interface CapturePhoto {
		public void takePhoto();
		public void closeWindow();
	}
 }
