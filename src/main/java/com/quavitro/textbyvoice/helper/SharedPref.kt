package com.quavitro.textbyvoice.helper

import android.content.Context
import android.content.SharedPreferences
import com.quavitro.textbyvoice.Notification.FireBaseBroadcastReceiver.Companion.getPref

/**
 * The app's own settings, kept in the file of FireBaseBroadcastReceiver.getPref. A null context
 * stores nothing and reads every default.
 */
class SharedPref(context: Context?) {
    private val pref: SharedPreferences? = context?.getPref()

    fun putString(key: String, value: String?) {
        pref?.edit()?.putString(key, value)?.apply()
    }

    fun getString(key: String, defValue: String): String = pref?.getString(key, defValue) ?: defValue

    fun putBoolean(key: String, value: Boolean) {
        pref?.edit()?.putBoolean(key, value)?.apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = pref?.getBoolean(key, defValue) ?: defValue

    /**
     * Spinner positions in getLanguages(): 17 is English (UK) for the input, 34 Marathi for the output.
     */
    fun getInputPosition(key: String): Int = pref?.getInt(key, 17) ?: 17

    fun setInputPosition(key: String, position: Int) {
        pref?.edit()?.putInt(key, position)?.apply()
    }

    fun getOutputPosition(key: String): Int = pref?.getInt(key, 34) ?: 34

    fun setOutputPosition(key: String, position: Int) {
        pref?.edit()?.putInt(key, position)?.apply()
    }
}
