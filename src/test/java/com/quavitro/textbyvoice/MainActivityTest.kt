/*
 * Exercises the home screen as reached from the splash screen with the keyboard recorded as set
 * up. The top-level helpers here are also used by the settings tests: they advance the main
 * looper, advance it while drawing so that the drawer animation moves, walk from the splash to
 * home, and name the last started activity. Tests click cards, toolbar buttons, drawer items and
 * dialog buttons. They then check the started intents, dialog visibility and toasts.
 */
package com.quavitro.textbyvoice

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.quavitro.textbyvoice.Notification.NotificationActivity
import com.quavitro.textbyvoice.activities.*
import com.quavitro.textbyvoice.utils.TinyDB
import org.junit.Assert.*
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs every main-looper task due within millis of simulated time; with the default of 0, only
 * tasks already due run.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Lets time pass drawing the screen each frame, as the system does, so that the drawer slides. */
fun Activity.frames(millis: Long) {
    // millis / 16 steps, each idling 16 ms and then drawing into an offscreen 320 by 480 bitmap. A
    // value of 1000 gives 62 steps, so 992 ms pass.
    val canvas = Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888))
    repeat((millis / 16).toInt()) {
        idle(16)
        window.decorView.draw(canvas)
    }
}

/** From the launcher, with the keyboard set up: the splash's Get started opens the home screen. */
fun openHome(): MainActivity {
    // single_check under SET_KEY is the value EnableSettings stores once the keyboard is enabled
    // and default; with it, the splash's button leads to MainActivity.
    TinyDB(ApplicationProvider.getApplicationContext()).putString("SET_KEY", "single_check")
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
    idle(7000)
    splash.findViewById<View>(R.id.btnStarted).performClick()
    val toHome = shadowOf(splash).nextStartedActivity
    assertEquals(MainActivity::class.java.name, toHome.component?.className)
    // Home is built from the very intent the splash started, so it receives the same extras.
    return Robolectric.buildActivity(MainActivity::class.java, toHome).setup().get()
}

/**
 * Consumes the next started intent, and gives null if none was started since the last read.
 */
fun MainActivity.nextScreen(): String? = shadowOf(this).nextStartedActivity?.component?.className

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @After
    fun stopApp() = stopKoin()

    @Test
    fun homeShowsTheLoadingDialogThenItsCardsAndToolbarOpenTheirScreens() {
        val home = openHome()
        // The loading dialog is showing as home opens and is gone after two idle seconds.
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        idle(2000)
        assertFalse(loading.isShowing)

        // Every card and toolbar button must start exactly its mapped activity. nextScreen
        // consumes each intent, so each pair is checked against its own start.
        mapOf(
            R.id.imgSpeechText to SpeechToTextActivity::class.java,
            R.id.imgSpeakTranslate to SpeakTranslateActivity::class.java,
            R.id.imgDic to DictionaryActivity::class.java,
            R.id.imgAddStatus to TextStatusActivity::class.java,
            R.id.imgTextToSpeech to TextTranslateActivity::class.java,
            R.id.imgTheme to ThemesActivity::class.java,
            R.id.buttonSettings to SettingsActivity::class.java,
            R.id.btnNotification to NotificationActivity::class.java,
        ).forEach { (card, screen) ->
            home.findViewById<View>(card).performClick()
            assertEquals(screen.name, home.nextScreen())
        }
    }

    @Test
    fun theToolbarOpensTheDrawerWhoseItemsActAndCloseIt() {
        val home = openHome()
        idle(2000)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)
        val menu = home.findViewById<NavigationView>(R.id.navView).menu
        mapOf(
            R.id.navNotifications to NotificationActivity::class.java,
            R.id.navThemes to ThemesActivity::class.java,
            R.id.navTextStatus to TextStatusActivity::class.java,
            R.id.navSpeakTranslate to SpeakTranslateActivity::class.java,
            R.id.navSpeechToText to SpeechToTextActivity::class.java,
        ).forEach { (item, screen) ->
            home.findViewById<View>(R.id.navIcon).performClick()
            // The drawer animates, so it gets a drawn second before each check. The item's action
            // must both start its screen and close the drawer.
            home.frames(1000)
            assertTrue(drawer.isDrawerOpen(GravityCompat.START))
            // performIdentifierAction returns true only when the item exists and its action was
            // handled.
            assertTrue(menu.performIdentifierAction(item, 0))
            home.frames(1000)
            assertEquals(screen.name, home.nextScreen())
            assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        }

        // Share starts a chooser that wraps an ACTION_SEND whose text contains the app's store id.
        menu.performIdentifierAction(R.id.navShare, 0)
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=com.quavitro.textbyvoice"))
    }

    @Test
    fun backClosesAnOpenDrawerElseShowsTheExitSheetWhereCancelStaysAndContinueEndsTheTask() {
        val home = openHome()
        idle(2000)
        val drawer = home.findViewById<DrawerLayout>(R.id.drawerLayout)
        // With the drawer open, back only closes it. The latest dialog is still the hidden loading
        // dialog, so no exit sheet was shown.
        drawer.openDrawer(GravityCompat.START)
        home.frames(1000)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        home.onBackPressed()
        home.frames(1000)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // With the drawer closed, back shows the exit sheet. Cancel hides it and leaves the screen
        // running, while Continue hides it and finishes the screen.
        home.onBackPressed()
        var sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        sheet.findViewById<View>(R.id.buttonCancel).performClick()
        assertFalse(sheet.isShowing)
        assertFalse(home.isFinishing)

        home.onBackPressed()
        sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.buttonContinue).performClick()
        assertFalse(sheet.isShowing)
        assertTrue(home.isFinishing)
    }

    @Test
    fun rateUsSendsAFiveToTheStoreOrAToastWithoutOneAndAThreeToTheFeedbackMail() {
        val home = openHome()
        idle(2000)
        val menu = home.findViewById<NavigationView>(R.id.navView).menu
        // Each rating waits a second, opens a fresh rate dialog from the drawer and sets its stars
        // before any button is read.
        fun rate(stars: Float): Dialog {
            idle(1000)
            menu.performIdentifierAction(R.id.navRateUs, 0)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RatingBar>(R.id.pdfRatingBar).rating = stars
            return dialog
        }

        // Five stars label the yes button Continue and show the message. Yes closes the dialog and
        // opens the store page through a market link.
        var dialog = rate(5f)
        assertEquals("Continue", dialog.findViewById<Button>(R.id.button_yes).text)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.rateMsgText).visibility)
        dialog.findViewById<View>(R.id.button_yes).performClick()
        assertFalse(dialog.isShowing)
        val store = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.quavitro.textbyvoice", store.dataString)

        // checkActivities(true) makes an intent that no activity resolves fail as on a device, so
        // the market link cannot open and a toast appears instead. Turning it off restores the
        // default for the later steps.
        shadowOf(home.application).checkActivities(true)
        rate(5f).findViewById<View>(R.id.button_yes).performClick()
        assertEquals("unable to find market app", ShadowToast.getTextOfLatestToast())
        shadowOf(home.application).checkActivities(false)

        // Three and four stars both give a Feedback button and hide the message. Yes opens a mail
        // chooser with the feedback subject, and No only closes the dialog.
        dialog = rate(3f)
        assertEquals("Feedback", dialog.findViewById<Button>(R.id.button_yes).text)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rateMsgText).visibility)
        dialog.findViewById<View>(R.id.button_yes).performClick()
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Feedback Marathi Voice Keyboard", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        dialog = rate(4f)
        assertEquals("Feedback", dialog.findViewById<Button>(R.id.button_yes).text)
        dialog.findViewById<View>(R.id.button_no).performClick()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
