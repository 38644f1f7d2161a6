/*
 * Drives the four settings screens (mirror, name, password, date and time) by clicks, text entry
 * and the colour picker dialog. Each test checks both the stored settings and what the screen
 * shows.
 */
package com.mivolor.mirrorlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsScreensTest extends AppCase {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Only a ColorDrawable background gives a colour; any other drawable fails the cast.
	 */
	static int background(Activity activity, int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	/** Sets the picker's hue, saturation and value bars, then presses OK or Cancel. */
	static void pick(int button, int hue, int saturation, int value) {
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// Child 0 of the picker's view is skipped; children 1 to 3 are the bars, set in hue,
		// saturation, value order.
		ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
		int[] progress = { hue, saturation, value };
		for (int i = 0; i < 3; i++)
			((SeekBar) bars.getChildAt(i + 1)).setProgress(progress[i]);
		press(picker, button);
	}

	@Test
	public void mirrorSnapToggleAndCameraChoice() {
		cameras(2);
		MirrorSetting mirror = start(MirrorSetting.class);
		// Front is the stored default, and each click flips both the shown camera and its stored
		// flag.
		assertEquals("Front Camera", text(mirror, R.id.txt_camera));
		click(mirror, R.id.rl_set_camera);
		assertEquals("Back Camera", text(mirror, R.id.txt_camera));
		assertFalse(settings().getIsFrontCamera());
		click(mirror, R.id.rl_set_camera);
		assertTrue(settings().getIsFrontCamera());

		// Snaps start on, and each click flips the flag and the icon.
		click(mirror, R.id.rl_take_snap);
		assertFalse(settings().getIsSnap());
		assertEquals(R.drawable.disable, icon(mirror, R.id.img_snap_enable));
		click(mirror, R.id.rl_take_snap);
		assertEquals(R.drawable.enable, icon(mirror, R.id.img_snap_enable));
	}

	@Test
	public void mirrorWithOneCameraKeepsBackAndWithNoneSaysSo() {
		cameras(1);
		MirrorSetting mirror = start(MirrorSetting.class);
		// With one camera the click only shows a toast, and the screen shows and stores the back
		// camera.
		click(mirror, R.id.rl_set_camera);
		assertEquals("Your device has only one camera", ShadowToast.getTextOfLatestToast());
		assertEquals("Back Camera", text(mirror, R.id.txt_camera));
		assertFalse(settings().getIsFrontCamera());

		{
			// cameras(0) turns the camera feature off but keeps the one info added above, so the
			// no-camera toast comes with the feature off and one info still registered.
			cameras(0);
			click(start(MirrorSetting.class), R.id.rl_set_camera);
			assertEquals("your device has no camera!!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void nameToggleSaveCancelAndColour() {
		NameSetting name = start(NameSetting.class);
		// The default name shows until one is saved.
		assertEquals("Mirror Lock", text(name, R.id.txt_name));
		click(name, R.id.rl_enable_name);
		assertFalse(settings().getIsName());
		assertEquals(R.drawable.disable, icon(name, R.id.btn_name_enable));

		click(name, R.id.rl_set_name);
		assertEquals(View.VISIBLE, visibility(name, R.id.popup_name));
		((EditText) name.findViewById(R.id.etext_enter_name)).setText("Anna");
		click(name, R.id.btn_save_name);
		assertEquals(View.GONE, visibility(name, R.id.popup_name));
		assertEquals("Anna", text(name, R.id.txt_name));
		assertEquals("Anna", settings().getName());

		click(name, R.id.rl_set_name);
		((EditText) name.findViewById(R.id.etext_enter_name)).setText("Bob");
		// Cancel keeps the stored name and empties the field.
		click(name, R.id.btn_cancel_name);
		assertEquals(View.GONE, visibility(name, R.id.popup_name));
		assertEquals("Anna", settings().getName());
		assertEquals("", text(name, R.id.etext_enter_name));

		click(name, R.id.rl_set_name_color);
		// Hue 0 at full saturation and value gives red; Cancel after choosing hue 240 keeps red.
		pick(DialogInterface.BUTTON_POSITIVE, 0, 100, 100);
		assertEquals(Color.RED, settings().getNameColor());
		assertEquals(Color.RED, background(name, R.id.img_name_color_box));
		click(name, R.id.rl_set_name_color);
		pick(DialogInterface.BUTTON_NEGATIVE, 240, 100, 100);
		assertEquals(Color.RED, settings().getNameColor());
	}

	private static void enterPassword(PasswordSetting screen, String password, String confirmation) {
		click(screen, R.id.rl_password_setting);
		((EditText) screen.findViewById(R.id.etext_password)).setText(password);
		((EditText) screen.findViewById(R.id.etext_conf_pwd)).setText(confirmation);
		click(screen, R.id.btn_save_pwd);
	}

	@Test
	public void passwordSavesOnlyFourMatchingDigits() {
		PasswordSetting password = start(PasswordSetting.class);
		// Two digits are refused with an error on the first field, and the popup stays open.
		enterPassword(password, "12", "12");
		assertNotNull(((EditText) password.findViewById(R.id.etext_password)).getError());
		assertEquals(View.VISIBLE, visibility(password, R.id.popup_password));

		enterPassword(password, "4321", "4322");
		assertNotNull(((EditText) password.findViewById(R.id.etext_conf_pwd)).getError());
		// A mismatch puts the error on the confirmation field, and the default 1234 stays.
		assertEquals("1234", settings().getPassword());

		click(password, R.id.btn_cancel_pwd);
		assertEquals(View.GONE, visibility(password, R.id.popup_password));

		// Four matching digits are saved and the popup closes.
		enterPassword(password, "4321", "4321");
		assertEquals("4321", settings().getPassword());
		assertEquals(View.GONE, visibility(password, R.id.popup_password));
	}

	@Test
	public void dateAndTimeTogglesColoursAndFormat() {
		DateAndTimeSetting screen = start(DateAndTimeSetting.class);
		// 12-hour format is the default.
		assertEquals("12 hours", text(screen, R.id.txt_time_format));
		click(screen, R.id.rl_enable_date, R.id.ll_enable_time);
		assertFalse(settings().getIsDate());
		assertFalse(settings().getIsTime());
		assertEquals(R.drawable.disable, icon(screen, R.id.btn_date_enable));
		assertEquals(R.drawable.disable, icon(screen, R.id.btn_time_enable));

		click(screen, R.id.rl_date_color);
		// Hue 120 gives green and 240 gives blue, each stored and shown in its box.
		pick(DialogInterface.BUTTON_POSITIVE, 120, 100, 100);
		assertEquals(Color.GREEN, settings().getDateColor());
		assertEquals(Color.GREEN, background(screen, R.id.img_date_colorbox));
		click(screen, R.id.ll_time_color);
		pick(DialogInterface.BUTTON_POSITIVE, 240, 100, 100);
		assertEquals(Color.BLUE, settings().getTimeColor());
		assertEquals(Color.BLUE, background(screen, R.id.img_time_colorbox));

		click(screen, R.id.rl_time_format);
		// The negative button of the format dialog picks 24 hours.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("24 hours", text(screen, R.id.txt_time_format));
		assertFalse(settings().getIsTime12Formate());
	}
}
