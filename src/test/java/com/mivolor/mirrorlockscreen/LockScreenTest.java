/*
 * Exercises the lock screen: the service's receiver opening it on screen off and at boot, and the
 * face's name, clock and date. It also covers the clock stopping with the activity, and the keypad
 * unlocking with or without a photo and raising an overlay after a wrong code. Helpers send
 * broadcasts and read what they started, and count files in the pictures directory.
 */
package com.mivolor.mirrorlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivolor.receiver.lockScreenReeiver;
import com.mivolor.util.MyService;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

public class LockScreenTest extends AppCase {

	/**
	 * Idling the main looper lets the receiver run before the started activity is read.
	 * getNextStartedActivity consumes the entry, so each call sees only its own start, or null.
	 */
	private String broadcastOpens(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void lockServiceOpensLockScreenOnScreenOffAndAfterBoot() {
		cameras(2);
		// Turning the lock on starts the service, and building the service from that intent and
		// creating it registers the screen receiver.
		click(start(MainActivity.class), R.id.lock_enable);
		ServiceController<MyService> service = Robolectric.buildService(MyService.class,
				shadowOf(app).getNextStartedService()).create();

		assertEquals(LockScreenFragmentActivity.class.getName(), broadcastOpens(Intent.ACTION_SCREEN_OFF));
		assertFalse(lockScreenReeiver.wasScreenOn);
		assertNull(broadcastOpens(Intent.ACTION_SCREEN_ON));
		assertTrue(lockScreenReeiver.wasScreenOn);

		// Destroying the service unregisters its receiver, so screen off opens nothing, while boot
		// completion still opens the lock screen.
		service.destroy();
		assertNull(broadcastOpens(Intent.ACTION_SCREEN_OFF));
		assertEquals(LockScreenFragmentActivity.class.getName(), broadcastOpens(Intent.ACTION_BOOT_COMPLETED));
	}

	private static TextView face(LockScreenFragmentActivity lock, int id) {
		return (TextView) lock.findViewById(id);
	}

	/** The clock may tick over between the face's reading and this one: either reading is right. */
	private static void assertShowsNow(String pattern, Date before, TextView view) {
		String shown = view.getText().toString();
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		assertTrue(shown, shown.equals(format.format(before)) || shown.equals(format.format(new Date())));
	}

	@Test
	public void faceShowsNameTimeAndDateInTheirColoursAndHidesWhatIsOff() {
		cameras(2);
		settings().setName("Anna");
		settings().setNameColor(Color.RED);
		settings().setTimeColor(Color.GREEN);
		settings().setDateColor(Color.BLUE);
		// 24-hour time uses HH:mm and hides the AM/PM view; the 12-hour case below uses hh:mm and
		// puts the marker in that view.
		settings().setIsTime12Formate(false);
		Date now = new Date();
		LockScreenFragmentActivity lock = start(LockScreenFragmentActivity.class);
		assertEquals("Anna", face(lock, R.id.Name).getText().toString());
		assertEquals(Color.RED, face(lock, R.id.Name).getCurrentTextColor());
		assertShowsNow("HH:mm", now, face(lock, R.id.Time));
		assertEquals(Color.GREEN, face(lock, R.id.Time).getCurrentTextColor());
		assertEquals(View.GONE, face(lock, R.id.ampm).getVisibility());
		assertShowsNow("E, dd MMM yyyy", now, face(lock, R.id.Date));
		assertEquals(Color.BLUE, face(lock, R.id.Date).getCurrentTextColor());
		assertTrue(((AnimationDrawable) lock.findViewById(R.id.img_slidetounlock).getBackground()).isRunning());

		settings().setIsTime12Formate(true);
		now = new Date();
		lock = start(LockScreenFragmentActivity.class);
		assertShowsNow("hh:mm", now, face(lock, R.id.Time));
		assertShowsNow("a", now, face(lock, R.id.ampm));

		settings().setIsName(false);
		settings().setIsTime(false);
		settings().setIsDate(false);
		lock = start(LockScreenFragmentActivity.class);
		// With name, time and date off, all four views are hidden, the AM/PM one along with the
		// time.
		for (int id : new int[] { R.id.Name, R.id.Time, R.id.ampm, R.id.Date })
			assertEquals(View.GONE, lock.findViewById(id).getVisibility());
	}

	@Test
	public void clockStopsTickingOnceTheFaceIsGone() {
		cameras(2);
		ActivityController<LockScreenFragmentActivity> lock = Robolectric.buildActivity(LockScreenFragmentActivity.class).setup();
		TextView time = face(lock.get(), R.id.Time);
		lock.pause().stop().destroy();
		// The test relies on a tick applying the time setting: the view stays VISIBLE after two
		// seconds only if no tick ran after destroy.
		settings().setIsTime(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, time.getVisibility());
	}

	static int photoCount(LockScreenFragmentActivity lock) {
		String[] photos = lock.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list();
		// list gives null when the directory does not exist yet, which counts as 0.
		return photos == null ? 0 : photos.length;
	}

	@Test
	public void storedPasswordUnlocksThroughChosenCameraTakingPhotoOnlyWithSnapsOn() {
		cameras(2);
		// Defaults are front camera, snaps on and code 1234. cameras(2) gives the back camera id 0
		// and the front id 1, so the front one opens.
		LockScreenFragmentActivity lock = keypad();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		click(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
		assertTrue(lock.isFinishing());
		assertEquals(1, photoCount(lock));

		settings().setIsSnap(false);
		settings().setIsFrontCamera(false);
		lock = keypad();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		click(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
		assertTrue(lock.isFinishing());
		// Still one: the second unlock, with snaps off, adds no photo.
		assertEquals(1, photoCount(lock));
	}

	@Test
	public void wrongCodePutsOneHomeKeyOverlayUpAndClearsDots() {
		cameras(2);
		LockScreenFragmentActivity lock = keypad();
		click(lock, R.id.btn_1, R.id.btn_2);
		assertEquals(R.drawable.password_dot_fill, icon(lock, R.id.img_dot_2));
		click(lock, R.id.txt_clear);
		assertEquals(R.drawable.password_dot_holo, icon(lock, R.id.img_dot_1));
		assertEquals(R.drawable.password_dot_holo, icon(lock, R.id.img_dot_2));

		// Two wrong four-digit codes: neither unlocks, the dots are empty again, and only one
		// dialog shows in all.
		click(lock, R.id.btn_9, R.id.btn_9, R.id.btn_9, R.id.btn_9, R.id.btn_0, R.id.btn_0, R.id.btn_0, R.id.btn_0);
		assertFalse(lock.isFinishing());
		assertEquals(R.drawable.password_dot_holo, icon(lock, R.id.img_dot_4));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog overlay = ShadowDialog.getLatestDialog();
		assertTrue(overlay.isShowing());

		click(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
		// The right code takes the overlay down and finishes the activity.
		assertFalse(overlay.isShowing());
		assertTrue(lock.isFinishing());
	}
}
