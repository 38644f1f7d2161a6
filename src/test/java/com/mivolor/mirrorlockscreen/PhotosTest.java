/*
 * Checks that the home header opens the gallery, and that the gallery lists each photo taken at
 * unlock in name order.
 */
package com.mivolor.mirrorlockscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PhotosTest extends AppCase {

	/**
	 * Builds the gallery from the very intent that the header click started, so the route from
	 * home is covered.
	 */
	private ListAdapter photosFromHeader() {
		MainActivity home = start(MainActivity.class);
		click(home, R.id.main_header);
		Intent intent = shadowOf(home).getNextStartedActivity();
		PhotosViewGallery photos = Robolectric.buildActivity(PhotosViewGallery.class, intent).setup().get();
		return ((GridView) photos.findViewById(R.id.grid_photos)).getAdapter();
	}

	@Test
	public void headerOpensThePhotosTakenAtUnlockEachNamed() throws InterruptedException {
		cameras(2);
		assertEquals(0, photosFromHeader().getCount());
		// Without the pause both unlocks could fall in one second, and the second photo would
		// overwrite the first, leaving one file.
		for (int unlock = 0; unlock < 2; unlock++) {
			LockScreenFragmentActivity lock = keypad();
			click(lock, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4);
			// Photos are named by the second they were taken in.
			Thread.sleep(1100);
		}
		String[] files = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list();
		// Sorted the way the gallery sorts its files, so row i shows files[i].
		Arrays.sort(files);

		ListAdapter rows = photosFromHeader();
		assertEquals(2, rows.getCount());
		for (int i = 0; i < 2; i++) {
			TextView name = (TextView) rows.getView(i, null, null).findViewById(R.id.txt_photo_name);
			assertEquals(files[i], name.getText().toString());
		}
	}
}
