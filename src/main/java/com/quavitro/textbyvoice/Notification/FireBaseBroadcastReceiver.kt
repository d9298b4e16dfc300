package com.quavitro.textbyvoice.Notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import com.quavitro.textbyvoice.helper.Constants
import com.quavitro.textbyvoice.helper.SharedPref

class FireBaseBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val pref: SharedPref? = context?.let { SharedPref(it) }
        // The flag is set on every broadcast, even one without a body.
        pref?.putBoolean(Constants.notification, true)

        val extra: Bundle? = intent?.extras

        // Title, body and image are stored only when the body is non-empty. A missing title or
        // image removes the stored one, so NotificationActivity shows its default.
        extra?.getString("body")?.isNotEmpty()?.let {
            if (it) {
                pref?.putBoolean(Constants.notification, true)
                pref?.putString(Constants.notificationTitle, extra.getString("title"))
                pref?.putString(Constants.notificationBody, extra.getString("body").toString())
                pref?.putString(Constants.notificationImage, extra.getString("image"))
            }
        }
    }
    companion object {
        /**
         * Every Context gets the same private file, named below.
         */
        fun Context.getPref(): SharedPreferences {
            return getSharedPreferences("shareprefrence", Context.MODE_PRIVATE)
        }
    }
}
