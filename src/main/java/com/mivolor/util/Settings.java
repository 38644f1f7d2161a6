/*
 * Wraps the default SharedPreferences in a lazily created singleton, with a typed getter and
 * setter for each lock-screen setting. The settings cover name, date and time display with their
 * colors, 12-hour format, background image or resource, password, camera and snapshot options, the
 * screen-lock flag and an open counter. Every setter commits at once, and every getter supplies a
 * default when its key was never written.
 */
package com.mivolor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

public class Settings {
	/**
	 * Built by the first getInstance call; later calls reuse it and ignore their context.
	 */
	private static Settings store;
	/**
	 * Preference keys: changing one orphans values already saved under the old key, and getters
	 * then return their defaults.
	 */
	private String PRE_No_THANKS = "is_false";
	private String PRE_APP_OPEN_COUNTER = "app_open_counter";
	private String PRE_IS_SCREEN_LOCK = "is_screen_lock";
	private String PRE_DATE_COLOR = "date_color";
	private String PRE_Is_DATE = "is_date";
	private String PRE_TIME_COLOR = "time_color";
	private String PRE_Is_TIME = "is_time";
	private String PRE_Is_TIME_12FORMATE = "is_time_12formate";
	private String PRE_BACKGROUND_BITMAP_STRING = "background_bitmap_string";
	private String PRE_Is_RESOURCE = "is_resource";
	private String PRE_RESOURCE_ID = "resource_id";
	private String PRE_NAME = "name";
	private String PRE_NAMECOLOR = "name_color";
	private String PRE_Is_NAME = "is_name";
	private String PRE_PASSWORD = "password";
	private String PRE_IS_SNAP = "is_snap";
	private String PRE_IS_FRONT_CAMERA = "is_front_camera";

	/**
	 * Only getInstance calls this; the context serves only to locate the default preference file.
	 */
	private Settings(Context context) {
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * @param context
	 * @return singalton object of preference
	 */
	public static Settings getInstance(Context context) {
		if (store == null) {
			store = new Settings(context);
		}
		return Settings.store;
	}

	private SharedPreferences pref;

	public void setNoThanks(boolean val) {
		// commit writes synchronously on the calling thread and returns a success flag that every
		// setter here discards.
		pref.edit().putBoolean(PRE_No_THANKS, val).commit();
	}

	public boolean getNoThanks() {
		return pref.getBoolean(PRE_No_THANKS, false);
	}

	public void setAppOpenCounter(int val) {
		pref.edit().putInt(PRE_APP_OPEN_COUNTER, val).commit();
	}

	public int getAppOpenCounter() {

		// A counter that was never written reads as 1, not 0.
		return pref.getInt(PRE_APP_OPEN_COUNTER, 1);
	}

	public void setIsSnap(boolean val) {
		pref.edit().putBoolean(PRE_IS_SNAP, val).commit();
	}

	public boolean getIsSnap() {

		return pref.getBoolean(PRE_IS_SNAP, true);
	}

	public void setIsFrontCamera(boolean val) {
		pref.edit().putBoolean(PRE_IS_FRONT_CAMERA, val).commit();
	}

	public boolean getIsFrontCamera() {

		return pref.getBoolean(PRE_IS_FRONT_CAMERA, true);
	}

	public void setPassword(String val) {
		pref.edit().putString(PRE_PASSWORD, val).commit();
	}

	public String getPassword() {

		// Returns a fixed default until setPassword stores a value.
		return pref.getString(PRE_PASSWORD, "1234");
	}

	public boolean getIsName() {
		return pref.getBoolean(PRE_Is_NAME, true);
	}

	public void setIsName(boolean val) {
		pref.edit().putBoolean(PRE_Is_NAME, val).commit();
	}

	public void setName(String val) {
		pref.edit().putString(PRE_NAME, val).commit();
	}

	public String getName() {

		return pref.getString(PRE_NAME, "Mirror Lock");
	}

	public void setNameColor(int val) {
		pref.edit().putInt(PRE_NAMECOLOR, val).commit();
	}

	public int getNameColor() {

		// Colors are stored as packed ARGB ints; the default is opaque white.
		return pref.getInt(PRE_NAMECOLOR, Color.WHITE);
	}

	public void setIsScreenLock(boolean val) {
		pref.edit().putBoolean(PRE_IS_SCREEN_LOCK, val).commit();
	}

	public boolean getIsScreenLock() {
		return pref.getBoolean(PRE_IS_SCREEN_LOCK, false);
	}

	public boolean getIsDate() {
		return pref.getBoolean(PRE_Is_DATE, true);
	}

	public void setIsDate(boolean val) {
		pref.edit().putBoolean(PRE_Is_DATE, val).commit();
	}

	public void setDateColor(int val) {
		pref.edit().putInt(PRE_DATE_COLOR, val).commit();
	}

	public int getDateColor() {

		return pref.getInt(PRE_DATE_COLOR, Color.WHITE);
	}

	public boolean getIsTime() {
		return pref.getBoolean(PRE_Is_TIME, true);
	}

	public void setIsTime(boolean val) {
		pref.edit().putBoolean(PRE_Is_TIME, val).commit();
	}

	public void setTimeColor(int val) {
		pref.edit().putInt(PRE_TIME_COLOR, val).commit();
	}

	public int getTimeColor() {

		return pref.getInt(PRE_TIME_COLOR, Color.WHITE);
	}

	public boolean getIsTime12Formate() {
		// The 12-hour format is on until set otherwise.
		return pref.getBoolean(PRE_Is_TIME_12FORMATE, true);
	}

	public void setIsTime12Formate(boolean val) {
		pref.edit().putBoolean(PRE_Is_TIME_12FORMATE, val).commit();
	}

	public boolean getIsResource() {
		return pref.getBoolean(PRE_Is_RESOURCE, true);
	}

	public void setIsResource(boolean val) {
		pref.edit().putBoolean(PRE_Is_RESOURCE, val).commit();
	}

	public int getResourceId() {
		// Defaults to 1; because getIsResource also defaults to true, a fresh install reports a
		// resource-based background.
		return pref.getInt(PRE_RESOURCE_ID, 1);
	}

	public void setResourceId(int val) {
		pref.edit().putInt(PRE_RESOURCE_ID, val).commit();
	}

	public void setBackgroundBitmapString(String val) {
		pref.edit().putString(PRE_BACKGROUND_BITMAP_STRING, val).commit();
	}

	public String getBackgroundBitmapString() {
		// Returns an empty string when no background string was saved.
		return pref.getString(PRE_BACKGROUND_BITMAP_STRING, "");
	}
}
