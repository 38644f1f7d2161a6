package com.mivolor.mirrorlockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera.CameraInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.mivolor.util.Settings;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

/** What the tests share: a fresh Settings, a device with so many cameras, clicks and icons. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	Application app;

	@Before
	public void freshApp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Settings keeps its instance in a static field, which outlives each test's application.
		Field store = Settings.class.getDeclaredField("store");
		store.setAccessible(true);
		store.set(null, null);
		// ShadowCamera's camera list is static too and would carry cameras over from the last
		// test.
		ShadowCamera.clearCameraInfo();
	}

	/** Back camera first, then front; with no camera the device lacks the camera feature. */
	void cameras(int count) {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, count > 0);
		for (int id = 0; id < count; id++) {
			CameraInfo info = new CameraInfo();
			// facing equals the id: CAMERA_FACING_BACK is 0 and CAMERA_FACING_FRONT is 1.
			info.facing = id;
			ShadowCamera.addCameraInfo(id, info);
		}
	}

	Settings settings() {
		return Settings.getInstance(app);
	}

	<T extends Activity> T start(Class<T> activity) {
		// setup takes the activity through create, start and resume to visible.
		return Robolectric.buildActivity(activity).setup().get();
	}

	/** The lock screen with its mirror's surface ready, slid on to the keypad. */
	LockScreenFragmentActivity keypad() {
		LockScreenFragmentActivity lock = start(LockScreenFragmentActivity.class);
		FakeSurfaceHolder holder = shadowOf((SurfaceView) lock.findViewById(R.id.surface_mirror)).getFakeSurfaceHolder();
		// Robolectric never makes a real surface, so the mirror's callbacks run by hand; this
		// opens the camera.
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
			callback.surfaceCreated(holder);
		((ViewPager) lock.findViewById(R.id.pager)).setCurrentItem(1);
		return lock;
	}

	static void click(Activity activity, int... ids) {
		for (int id : ids)
			activity.findViewById(id).performClick();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the work the click posted, such as dismissing, before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int icon(Activity activity, int id) {
		// The resource id the drawable came from, so tests compare R.drawable ids.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
