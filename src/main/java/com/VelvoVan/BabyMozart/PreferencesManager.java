package com.VelvoVan.BabyMozart;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads and writes values in the app's default SharedPreferences.
 */
public class PreferencesManager {
	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
		return prefs(context).getBoolean(key, defaultValue);
	}
	
	public static void setBooleanPref(Context context, String key, boolean value) {
		// commit, not apply: the value is written before this returns.
		prefs(context).edit().putBoolean(key, value).commit();
	}
	
	/**
	 * The list is kept as one JSON array string, so its order survives. An unset key gives an
	 * empty list.
	 */
	public static ArrayList<String> getStringArrayPref(Context context, String key) {
		ArrayList<String> values = new ArrayList<String>();
		try {
			// A missing key reads as "[]", so it gives an empty list rather than an error.
			JSONArray array = new JSONArray(prefs(context).getString(key, "[]"));
			for (int i = 0; i < array.length(); i++) {
				values.add(array.getString(i));
			}
		} catch (JSONException e) {
			// Only setStringArrayPref writes these keys, so the text is always a valid array.
			throw new RuntimeException(e);
		}
		return values;
	}
	
	public static void setStringArrayPref(Context context, String key, ArrayList<String> values) {
		// The whole list is replaced; an empty list is stored as "[]".
		prefs(context).edit().putString(key, new JSONArray(values).toString()).commit();
	}
}
