/*
 * Drives the home screen through its launch rules and clicks. The tests check stored settings,
 * icons, the service it starts and stops, the rating dialog and the screens its rows open.
 */
package com.mivolor.mirrorlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.mivolor.util.MyService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

public class HomeTest extends AppCase {

	@Test
	public void startShowsStoredLockStateAndFinishesWithoutCamera() {
		cameras(2);
		settings().setIsScreenLock(true);
		MainActivity home = start(MainActivity.class);
		assertFalse(home.isFinishing());
		assertEquals(R.drawable.lock_enable, icon(home, R.id.lock_enable));

		// cameras(0) clears the camera feature but leaves the two camera infos added above, so
		// this launch finishes with the feature off and infos still registered.
		cameras(0);
		assertTrue(start(MainActivity.class).isFinishing());
	}

	@Test
	public void lockToggleFlipsSettingIconAndService() {
		cameras(2);
		MainActivity home = start(MainActivity.class);
		ShadowApplication shadowApp = shadowOf(app);

		// The lock starts off. The first click turns it on and starts the service; the second
		// turns it off and stops the service.
		click(home, R.id.lock_enable);
		assertTrue(settings().getIsScreenLock());
		assertEquals(R.drawable.lock_enable, icon(home, R.id.lock_enable));
		assertEquals(MyService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		click(home, R.id.lock_enable);
		assertFalse(settings().getIsScreenLock());
		assertEquals(R.drawable.lock_disable, icon(home, R.id.lock_enable));
		assertEquals(MyService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	/**
	 * Reset clears the latest dialog, so each call returns only a dialog that its own launch
	 * showed, or null.
	 */
	private AlertDialog rateDialogAtCount(int count) {
		settings().setAppOpenCounter(count);
		start(MainActivity.class);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		return dialog;
	}

	@Test
	public void ratePromptShowsAtTwoAndMultiplesOfFiveUntilNoThanks() {
		cameras(2);
		assertNull(rateDialogAtCount(1));
		// A launch moves the counter from 1 to 2, while with no-thanks set the launch at 10 leaves
		// it at 10.
		assertEquals(2, settings().getAppOpenCounter());

		AlertDialog later = rateDialogAtCount(2);
		press(later, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(later.isShowing());
		assertFalse(settings().getNoThanks());
		// Later dismisses the dialog without setting no-thanks or opening anything.
		assertNull(shadowOf(app).getNextStartedActivity());

		press(rateDialogAtCount(5), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(settings().getNoThanks());
		assertNull(rateDialogAtCount(10));
		assertEquals(10, settings().getAppOpenCounter());
	}

	@Test
	public void rateNowOpensMarketElseWebPage() {
		cameras(2);
		// With activity checking on, starting an intent that nothing resolves throws. Only the web
		// intent resolves here, so the market attempt falls back to the web page.
		shadowOf(app).checkActivities(true);
		String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

		press(rateDialogAtCount(5), DialogInterface.BUTTON_POSITIVE);
		assertTrue(settings().getNoThanks());
		assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());

		String market = "market://details?id=" + app.getPackageName();
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), browser);
		// Rate now also set no-thanks, so it is cleared here for the dialog to show again.
		settings().setNoThanks(false);
		press(rateDialogAtCount(5), DialogInterface.BUTTON_POSITIVE);
		assertEquals(market, shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void rowsOpenTheirScreensInStoreInstallAndNot() {
		cameras(2);
		int[] rows = { R.id.main_header, R.id.mirror_setting, R.id.name_setting, R.id.password_setting,
				R.id.time_date_setting };
		Class<?>[] screens = { PhotosViewGallery.class, MirrorSetting.class, NameSetting.class,
				PasswordSetting.class, DateAndTimeSetting.class };
		// With no installer the ad view is gone, and with Play as installer it shows. Either way
		// each row opens its screen, in the order of the two arrays.
		for (String installer : new String[] { null, "com.android.vending" }) {
			app.getPackageManager().setInstallerPackageName(app.getPackageName(), installer);
			MainActivity home = start(MainActivity.class);
			assertEquals(installer == null ? View.GONE : View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
			for (int i = 0; i < rows.length; i++) {
				click(home, rows[i]);
				assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			}
		}
	}

	@Test
	public void privacyLinkOpensPolicyPage() {
		cameras(2);
		MainActivity home = start(MainActivity.class);
		click(home, R.id.txt_privacy);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(home.getString(R.string.url_policy), intent.getDataString());
	}
}
