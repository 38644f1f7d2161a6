package com.mivolor.util;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.mivolor.receiver.lockScreenReeiver;

/**
 * Runs while the lock is on. Screen off and screen on reach only a registered receiver, so it keeps
 * lockScreenReeiver registered for them until it is stopped.
 */
public class MyService extends Service {
	lockScreenReeiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Started only, never bound.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new lockScreenReeiver();
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; afterwards screen off no longer opens the lock
		// screen.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
