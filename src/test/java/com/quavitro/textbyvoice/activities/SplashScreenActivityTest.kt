/*
 * Checks the launcher splash screen: what the application sets up at start, the Get Started button
 * that appears after seven seconds, and where a tap on it leads. launch() builds the splash from
 * the package's launch intent, with optional extras, and advances the main looper seven seconds so
 * the button is showing. tap() clicks the button and returns the class of the next started
 * activity, or null when nothing started. The route depends on the SET_KEY value stored through
 * TinyDB, the notification flag in SharedPref and a fromKeyboard extra. A keyboard route is also
 * expected to set Singles.openedFromKeyboard.
 */
package com.quavitro.textbyvoice.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import com.airbnb.lottie.LottieAnimationView
import com.quavitro.textbyvoice.GlobalApplication
import com.quavitro.textbyvoice.Notification.NotificationActivity
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.helper.Constants
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.utils.Singles
import com.quavitro.textbyvoice.utils.TextToSpeechManager
import com.quavitro.textbyvoice.utils.TinyDB
import hindi.chat.keyboard.ime.core.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {
    private val app: GlobalApplication = ApplicationProvider.getApplicationContext()

    @After
    fun stopApp() {
        stopKoin()
    }

    /** Starts the launcher activity as the launcher does, and waits out the splash timer. */
    private fun launch(extras: Intent.() -> Unit = {}): SplashScreenActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(extras)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        // Also checks that the launch intent resolves to the splash activity, so the launcher
        // entry is covered.
        assertEquals(SplashScreenActivity::class.java.name, intent.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        return activity
    }

    private fun button(activity: Activity): Button = activity.findViewById<Button>(R.id.btnStarted)!!

    private fun tap(activity: Activity): String? {
        button(activity).performClick()
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun appStartsAndSplashShowsGetStartedAfterSevenSeconds() {
        assertNotNull(GlobalContext.getOrNull())
        assertNotNull(TextToSpeechManager.getInstance())
        // A fresh start is expected to have statusCheck at 0.
        assertEquals(0, Preferences.default().myApplicationPrefs.statusCheck)

        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        val animation = activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)!!
        assertEquals(View.VISIBLE, animation.visibility)
        assertEquals(View.GONE, button(activity).visibility)

        // 6900 ms is just short of the seven-second timer, so the button must still be hidden; the
        // next 100 ms reaches the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900))
        assertEquals(View.GONE, button(activity).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, animation.visibility)
        assertEquals(View.VISIBLE, button(activity).visibility)
        assertEquals("Get Started", button(activity).text.toString())
    }

    @Test
    fun keyboardNotSetUpGoesToEnableSettings() {
        // With no SET_KEY stored, the tap is expected to lead to the keyboard setup screen and
        // finish the splash.
        val activity = launch()
        assertEquals(EnableSettings::class.java.name, tap(activity))
        assertTrue(activity.isFinishing)
        assertEquals(false, Singles.openedFromKeyboard)
    }

    @Test
    fun keyboardSetUpGoesToMainActivity() {
        TinyDB(app).putString("SET_KEY", "single_check")
        val activity = launch()
        assertEquals(MainActivity::class.java.name, tap(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun pendingNotificationGoesToNotificationActivity() {
        TinyDB(app).putString("SET_KEY", "single_check")
        // With the keyboard set up, a pending notification is expected to lead to the notification
        // screen instead of the main screen.
        SharedPref(app).putBoolean(Constants.notification, true)
        assertEquals(NotificationActivity::class.java.name, tap(launch()))
    }

    @Test
    fun eachKeyboardShortcutOpensItsScreen() {
        // The notification flag is set so that each keyboard route must still win over it.
        SharedPref(app).putBoolean(Constants.notification, true)
        mapOf(
            "fromSpellKeyboard" to TextStatusActivity::class.java,
            "fromSpeechToTextKeyboard" to SpeakTranslateActivity::class.java,
            "fromDictionaryKeyboard" to DictionaryActivity::class.java,
            "fromTranslationKeyboard" to TextTranslateActivity::class.java,
            "fromThemeKeyboard" to ThemesActivity::class.java,
        ).forEach { (extra, screen) ->
            Singles.setOpenedFromKeyboard(false)
            // Each pass resets openedFromKeyboard first, so the assertion below shows that this
            // route's tap set it.
            val activity = launch { putExtra("fromKeyboard", extra) }
            button(activity).performClick()
            val started = shadowOf(activity).nextStartedActivity
            // The extra is the assertion message, so a failing route names itself.
            assertEquals(extra, screen.name, started.component!!.className)
            // Every screen started from a keyboard route must carry fromSplashKb set to true.
            assertTrue(started.getBooleanExtra("fromSplashKb", false))
            assertTrue(Singles.openedFromKeyboard)
        }
    }

    @Test
    fun secondTapWithinTwoSecondsIsIgnored() {
        val activity = launch { putExtra("fromKeyboard", "fromThemeKeyboard") }
        assertEquals(ThemesActivity::class.java.name, tap(activity))
        // A second tap 1999 ms after the first starts nothing; after 2000 ms more, 3999 ms in all,
        // a tap works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        assertNull(tap(activity))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(ThemesActivity::class.java.name, tap(activity))
    }
}
