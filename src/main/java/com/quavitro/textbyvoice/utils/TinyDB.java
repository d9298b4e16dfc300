package com.quavitro.textbyvoice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * Small key-value store over the app's default shared preferences.
 */
public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Returns "" when the key was never stored.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns 0 when the key was never stored.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }
}
