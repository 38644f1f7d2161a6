/*
 * Debug output helpers. The console, logcat and stack-trace methods print only while the private
 * isDebug flag is true, and it starts false. The chunked console print and the file append run
 * regardless of that flag.
 */
package com.mivolor.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {
	private static boolean isDebug = false;

	public static void systemLog(String msg) {
		if (isDebug) {
			System.out.println("Party App : " + msg);
		}
	}

	public static void logger(String msg) {
		if (isDebug) {
			Log.e("Party App : ", msg);
		}
	}

	public static void logger(String tag, String msg) {
		if (isDebug) {
			Log.e("Party App: " + tag, msg);
		}
	}

	public static void printStackTrace(Exception e) {
		if (isDebug) {
			e.printStackTrace();
		}
	}

	public static void printStackTrace(Error e) {
		if (isDebug) {
			e.printStackTrace();
		}
	}

	public static void fullsystemLog(String msg) {
		// Prints msg in pieces of at most 4000 characters, so 9000 characters print as 4000, 4000
		// and 1000; an empty msg prints nothing.
		for (int i = 0; i < msg.length(); i += 4000) {
			if (i + 4000 <= msg.length()) {
				System.out.println(msg.substring(i, i + 4000));
			} else {
				System.out.println(msg.substring(i, msg.length()));
			}
		}
	}

	public static void writetofile(String message) {
		SimpleDateFormat sdf = new SimpleDateFormat("yy");
		// The file name carries the two-digit year, so each year starts a new file in external
		// storage.
		File f = new File(Environment.getExternalStorageDirectory(), "Trailerpop_" + sdf.format(new Date()) + ".txt");
		try {
			if (!f.exists())
				f.createNewFile();
			// Opening in append mode keeps earlier entries; IO errors are only printed.
			try (FileWriter writer = new FileWriter(f, true)) {
				writer.write("\n\r " + message);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
