/*
 * Settings screen for the mirror that toggles the snap flag and switches between the front and
 * back camera, saving each change through Settings and updating the matching label or icon.
 * onCreate puts the device into one of three classes, stored in camera: 0 with no camera feature,
 * 1 with a single camera and 2 with more. onClick uses that value either to allow the camera
 * switch or to explain in a toast why it cannot be done.
 */
package com.mivolor.mirrorlockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivolor.util.Constant;
import com.mivolor.util.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MirrorSetting extends Activity implements OnClickListener{
	
	Settings settings;
	boolean cameraFront;
	ImageView img_snap_enable;
	TextView txt_camera_selected;
	/**
	 * Holds 0, 1 or 2 as set in onCreate, and only the camera row in onClick reads it.
	 */
	int camera;
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mirror);
        settings = Settings.getInstance(this);
        
        // Initilization
        txt_camera_selected = (TextView)findViewById(R.id.txt_camera);
        img_snap_enable 	= (ImageView)findViewById(R.id.img_snap_enable);
        
        findViewById(R.id.rl_take_snap).setOnClickListener(this);
        findViewById(R.id.rl_set_camera).setOnClickListener(this);
        
		// Set data on activity
		if(settings.getIsFrontCamera())
			txt_camera_selected.setText("Front Camera");
		else
			txt_camera_selected.setText("Back Camera");
		
		if(settings.getIsSnap())
			img_snap_enable.setImageResource(R.drawable.enable);
		else
			img_snap_enable.setImageResource(R.drawable.disable);
		
		if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA))
		{
			Log.i("camera", "This device has camera!");
			// With a single camera, the stored choice is forced to back and the label is
			// corrected, overriding the text set just above.
			if(Camera.getNumberOfCameras()>1)
				camera =2;
			else {
				camera =1;
				settings.setIsFrontCamera(false);
				txt_camera_selected.setText("Back Camera");
			}
		}
		else 
		{
			camera=0;
		    Log.i("camera", "This device has no camera!");
		}
		
		
		
		
		loadBannerAd();
        
	}
	
	/**
	 * Same banner rule as the other screens: load when Constant.isStoreVersion is true, otherwise
	 * hide with GONE.
	 */
	public void loadBannerAd(){
		if(Constant.isStoreVersion(MirrorSetting.this)){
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
		switch (v.getId()) {
		
		case R.id.rl_take_snap:
			 
			
			if(settings.getIsSnap())
			{
				img_snap_enable.setImageResource(R.drawable.disable);
				settings.setIsSnap(false);
			}
			else
			{
				img_snap_enable.setImageResource(R.drawable.enable);
				settings.setIsSnap(true);
			}
			break;
			
		case R.id.rl_set_camera:
			
			// camera holds a single value, so at most one of these three branches runs, and only
			// the value 2 changes anything.
			if(camera == 0)
			{
				Toast.makeText(this, "your device has no camera!!", Toast.LENGTH_SHORT).show();
			}
			  
			
			if(camera == 1)
			{
				Toast.makeText(this, "Your device has only one camera", Toast.LENGTH_SHORT).show();
				
			}
			
			if(camera==2)
			{
				// Flips the stored camera choice and relabels to match, in the same way as the
				// snap toggle.
				if(settings.getIsFrontCamera())
				{
					txt_camera_selected.setText("Back Camera");
					settings.setIsFrontCamera(false);
				}
				else 
				{
					txt_camera_selected.setText("Front Camera");
					settings.setIsFrontCamera(true);
				}
			}
			break;
			
		default:
			break;
		}
	}
	
}
