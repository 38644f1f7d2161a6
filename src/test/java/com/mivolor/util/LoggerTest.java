/*
 * Checks the logger's console output and its yearly file under external storage.
 */
package com.mivolor.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@Test
	public void debugOutputIsSilentAndFullLogPrintsChunks() {
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			Logger.systemLog("hidden");
			// 9000 characters print as 4000, 4000 and 1000, one line each, while systemLog adds
			// nothing.
			Logger.fullsystemLog("a".repeat(9000));
		} finally {
			System.setOut(console);
		}
		String[] lines = out.toString().split(System.lineSeparator());
		assertArrayEquals(new String[] { "a".repeat(4000), "a".repeat(4000), "a".repeat(1000) }, lines);
	}

	@Test
	public void writetofileAppendsToThisYearsFile() throws Exception {
		Logger.writetofile("first");
		Logger.writetofile("second");
		File file = new File(Environment.getExternalStorageDirectory(),
				"Trailerpop_" + new SimpleDateFormat("yy").format(new Date()) + ".txt");
		// Each entry is written after \n\r and a space, and both are appended to one file named by
		// the two-digit year.
		assertEquals("\n\r first\n\r second", new String(Files.readAllBytes(file.toPath())));
	}
}
