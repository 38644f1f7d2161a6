package com.mivolor.mirrorlockscreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part, a device with a back and a front camera, launches the app from
 * its launcher activity and writes the home screen to target/home.png. Run by the README's start
 * command; its name keeps it out of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppCase {
	@Test
	public void start() throws Exception {
		cameras(2);
		View home = start(MainActivity.class).getWindow().getDecorView();
		// createBitmap throws on a zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
		// The native graphics mode makes draw render real pixels.
		home.draw(new Canvas(bitmap));
		// The target folder must already exist; FileOutputStream does not create it.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
