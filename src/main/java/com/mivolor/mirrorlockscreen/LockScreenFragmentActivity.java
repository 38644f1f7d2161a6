/*
 * Ties a camera's lifetime to the mirror surface and to a two-page pager whose keypad page calls
 * back into this activity. surfaceCreated opens and starts the camera, and surfaceDestroyed
 * releases it through closeWindow. The takingPhoto flag links takePhoto and closeWindow: a close
 * asked for mid-capture leaves the camera open until the picture callback has saved the file and
 * calls closeWindow again.
 */
package com.mivolor.mirrorlockscreen;

import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import com.mivolor.util.Logger;
import com.mivolor.util.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The lock screen: the mirror, a full-screen preview of the chosen camera, under two pages, the
 * face and then the keypad. Shown over the system's lock; Back does not leave it.
 */
public class LockScreenFragmentActivity extends FragmentActivity implements PasscodeFragment.CapturePhoto,
		SurfaceHolder.Callback {

	Settings settings;
	Camera camera;
	// True from takePicture until the photo is saved; the camera is not released before then.
	boolean takingPhoto;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_lockscreen);
		settings = Settings.getInstance(this);

		((SurfaceView) findViewById(R.id.surface_mirror)).getHolder().addCallback(this);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Fragment getItem(int position) {
				if (position == 0)
					return new LockScreenWithSliderFragment();
				PasscodeFragment passcode = new PasscodeFragment();
				// getItem runs when a page's fragment is first made, so each new keypad gets this
				// activity as the target of its takePhoto and closeWindow calls.
				passcode.setOnSendOptionSelectedListener(LockScreenFragmentActivity.this);
				return passcode;
			}
		});
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The camera facing the stored side; with only one camera, that one.
		int facing = settings.getIsFrontCamera() ? CameraInfo.CAMERA_FACING_FRONT : CameraInfo.CAMERA_FACING_BACK;
		// The loop keeps the last matching camera, and 0 when none matches. With a back camera 0
		// and a front camera 1, front gives 1; a single back camera with front stored gives 0.
		int id = 0;
		CameraInfo info = new CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing)
				id = i;
		}
		try {
			camera = Camera.open(id);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			Logger.printStackTrace(e);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		closeWindow();
	}

	@Override
	public void takePhoto() {
		if (camera == null)
			return;
		takingPhoto = true;
		camera.takePicture(null, null, new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera c) {
				// Names go down to the second, so two captures in one second share a name, and the
				// second file overwrites the first.
				String name = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
				File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
				try {
					FileOutputStream out = new FileOutputStream(file);
					out.write(data);
					out.close();
				} catch (IOException e) {
					Logger.printStackTrace(e);
				}
				// Cleared whether or not the write worked, so the closeWindow call below releases
				// the camera.
				takingPhoto = false;
				closeWindow();
			}
		});
	}

	@Override
	public void closeWindow() {
		if (camera != null && !takingPhoto) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
