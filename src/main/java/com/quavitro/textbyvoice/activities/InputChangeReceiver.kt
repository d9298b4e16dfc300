/*
 * Relays the system's input-method-changed broadcast to an InputChangeListener, so a screen can
 * react when keyboards are enabled or switched.
 */
package com.quavitro.textbyvoice.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.quavitro.textbyvoice.interfaces.InputChangeListener

class InputChangeReceiver(val listener: InputChangeListener) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null intents and other actions are ignored.
        if (intent?.action == Intent.ACTION_INPUT_METHOD_CHANGED) {
            listener.onChange()
        }

    }
}
