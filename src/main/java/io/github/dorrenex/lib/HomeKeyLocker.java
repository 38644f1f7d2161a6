package io.github.dorrenex.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.WindowManager;

/**
 * Keeps Home from leaving an activity by putting a non-cancelable overlay dialog over it. The
 * overlay lets touches and keys through to the activity below.
 */
public class HomeKeyLocker {
	private Dialog mOverlayDialog;

	public void lock(Activity activity) {
		// One overlay at most: locking again before unlock does nothing.
		if (mOverlayDialog == null) {
			mOverlayDialog = new Dialog(activity, R.style.OverlayDialog);
			mOverlayDialog.setCancelable(false);
			// This window type needs the draw-over-other-apps permission; without it show throws.
			mOverlayDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
			mOverlayDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
			mOverlayDialog.show();
		}
	}

	public void unlock() {
		if (mOverlayDialog != null) {
			mOverlayDialog.dismiss();
			// Cleared so the next lock shows a new dialog.
			mOverlayDialog = null;
		}
	}
}
