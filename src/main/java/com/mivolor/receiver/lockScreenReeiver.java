/*
 * Launches LockScreenFragmentActivity as a new task on screen-off and boot-completed broadcasts.
 * It also records in a shared static flag whether the screen was last switched on or off.
 */
package com.mivolor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

import com.mivolor.mirrorlockscreen.LockScreenFragmentActivity;

public class lockScreenReeiver extends BroadcastReceiver {
	/**
	 * Static so other classes can read the last screen state; it starts true and is set by each
	 * screen-off or screen-on broadcast.
	 */
	public static boolean wasScreenOn = true;
	WindowManager windowmanager;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;
			Intent lockIntent = new Intent(context, LockScreenFragmentActivity.class);

			// Needed because a receiver's context is not an activity.
			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			wasScreenOn = true;
			Intent lockIntent = new Intent(context, LockScreenFragmentActivity.class);

			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			Intent lockIntent = new Intent(context, LockScreenFragmentActivity.class);

			lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lockIntent);
		}
	}
}
