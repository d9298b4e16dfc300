package com.quavitro.textbyvoice.helper

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Observes the whole app coming to the foreground, where an app-open ad would show. Ad services
 * are not rebuilt here (see the ads stand-in), so it shows nothing.
 */
class AppObserver : DefaultLifecycleObserver {
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }
}
