package com.quavitro.textbyvoice.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.quavitro.textbyvoice.interfaces.InputChangeListener

class InputChangeReceiver(val input: InputChangeListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Forwards only INPUT_METHOD_CHANGED broadcasts. Other actions and a null intent are
        // ignored.
        if (intent?.action == "android.intent.action.INPUT_METHOD_CHANGED") {
            input.onChange()
        }

    }
}
