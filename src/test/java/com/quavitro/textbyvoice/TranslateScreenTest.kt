package com.quavitro.textbyvoice

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.quavitro.textbyvoice.activities.MainActivity
import com.quavitro.textbyvoice.helper.SharedPref
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import translationserver.TranslationServer
import java.time.Duration

/** Shared steps of the speech and translation screens' tests; Koin is stopped after each test. */
abstract class TranslateScreenTest {
    @After
    fun tearDown() = stopKoin()

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Starts the stub translation server on a free port and points the app's setting at it. */
    fun startServer(): HttpServer {
        val server = TranslationServer.start(0)
        SharedPref(context).putString("translation_service_url", "http://127.0.0.1:${server.address.port}/")
        return server
    }

    /** Opens the home screen, taps the card and returns the intent it started. */
    fun openFromHome(cardId: Int): Intent {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(cardId).performClick()
        return shadowOf(main).nextStartedActivity
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun lastSpoken(): String? = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText

    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /** Runs the main looper until the condition holds (the service answers on another thread). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    /** Answers the recognizer the activity just started with [spoken]; checks the language asked. */
    fun recognize(activity: Activity, language: String, spoken: String) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals(language, request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(spoken))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result)
        idle()
    }

    fun clipboardText(): String =
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** The text of the share chooser the activity just started. */
    fun sharedText(activity: Activity): String? =
        shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)

    @Suppress("DEPRECATION")
    fun networkOff() =
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
}
