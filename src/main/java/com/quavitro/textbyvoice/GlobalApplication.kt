/*
 * Sets up process-wide services when the app starts and tracks whether any of its activities are
 * visible. onCreate registers this object with ProcessLifecycleOwner, forces light mode, and
 * initializes the keyboard, text-to-speech and interstitial-ad helpers before starting Koin with
 * the app module. The ON_START and ON_STOP callbacks flip the shared isForegrounded flag, which
 * other code can read without an Application instance.
 */
package com.quavitro.textbyvoice

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.Lantavel.AmharicvoiceKeyboard.ads.InterstitialAdsSingleton
import com.quavitro.textbyvoice.helper.AppObserver
import com.quavitro.textbyvoice.utils.TextToSpeechManager
import hindi.chat.keyboard.FlorisAppClass
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class GlobalApplication : Application(), LifecycleObserver {

    companion object {
        /**
         * It lives in the companion so readers need no Application reference, and it stays false
         * until the first ON_START.
         */
        var isForegrounded = false
    }

    var interHomeCount = 1
    var interSpeakResultCount = 1
    var interSpeechResultCount = 1
    var interThemeCount = 1
    var interStatusCount = 1

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        AppObserver()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        FlorisAppClass(this).onCreate()
        TextToSpeechManager.initialize(this)
        InterstitialAdsSingleton.initialize(this)
        // Koin

        startKoin {
            androidContext(applicationContext)
            // Koin starts only after the helpers above have been initialized.
            modules(AppModules.appModule)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isForegrounded = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isForegrounded = true
    }
}
