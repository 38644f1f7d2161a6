package com.mivolor.util;

import android.content.Context;

public class Constant {
	/**
	 * True when Google Play installed the app, so that only a store install shows ads.
	 */
	public static boolean isStoreVersion(Context context) {
		// Literal first: an app installed outside the store has a null installer, giving false.
		return "com.android.vending".equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
	}
}
