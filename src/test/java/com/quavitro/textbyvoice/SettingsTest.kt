/*
 * Checks the settings screen reached from home: its preference rows, its language switch and its
 * image link. Toggled preferences are then observed in the keyboard itself. startKeyboard runs the
 * keyboard as a service bound to an EditText in a plain host activity, and adds its input view to
 * that activity's window so it is laid out and can take touches. The language test also simulates
 * a fresh start to show that the chosen language is kept.
 */
package com.quavitro.textbyvoice

import android.app.Activity
import android.graphics.PixelFormat
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.activities.*
import hindi.chat.keyboard.FlorisImeService
import hindi.chat.keyboard.ime.core.Preferences
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * The first test reads the list's attached children, so the h640dp height must leave room for all
 * four rows to be laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp")
class SettingsTest {
    @After
    fun stopApp() = stopKoin()

    /**
     * Clicks home's settings button and builds SettingsActivity from the intent it started, so the
     * screen opens as it would from home.
     */
    private fun settingsFrom(home: MainActivity): ActivityController<SettingsActivity> {
        home.findViewById<View>(R.id.buttonSettings).performClick()
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The keyboard bound to another app's text field, its input view shown in that app's window. */
    private fun startKeyboard(): EditText {
        val host = Robolectric.buildActivity(Activity::class.java).setup()
        val editor = EditText(host.get())
        host.get().setContentView(editor)
        editor.requestFocus()
        // Gives the host window focus so that the focused field can take input.
        host.windowFocusChanged(true)
        val ime = Robolectric.setupService(FlorisImeService::class.java)
        val info = EditorInfo()
        // The field fills info, then a package name is added so that the keyboard sees input
        // coming from another app.
        val connection = editor.onCreateInputConnection(info)
        info.packageName = "com.example.notes"
        (ime.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        // Attaching the input view as a non-focusable panel in the host's window makes it measured
        // and laid out, so its keys have positions before the touch.
        host.get().windowManager.addView(
            ime.onCreateInputView(),
            WindowManager.LayoutParams(TYPE_APPLICATION_PANEL, FLAG_NOT_FOCUSABLE, PixelFormat.OPAQUE),
        )
        ime.onStartInputView(info, false)
        idle()
        return editor
    }

    @Test
    fun settingsFromHomeShowTheFourKeyboardPreferencesWhoseTogglesTheKeyboardUses() {
        val settings = settingsFrom(openHome()).get()
        idle()
        val list = settings.findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(
            listOf(
                R.string.pref__input_feedback__audio_feat_key_press__label,
                R.string.pref__input_feedback__haptic_enabled__label,
                R.string.pref__keyboard__number_row__label,
                R.string.pref__keyboard__popup_visible__label,
            ).map { settings.getString(it) },
            rows.map { it.findViewById<TextView>(android.R.id.title).text.toString() },
        )
        // Rows keep the order above: the second turns haptic feedback off and the third turns the
        // number row on.
        rows[1].performClick() // haptic feedback off
        rows[2].performClick() // number row on

        val editor = startKeyboard()
        val keyboardView = FlorisImeService.keyboardView
        // A down and an up 40 ms apart, 4 px inside the key's corner, make a single tap on the key
        // whose first code is that digit.
        val one = keyboardView.keyboard.keys.first { it.codes[0] == '१'.code }
        val now = SystemClock.uptimeMillis()
        keyboardView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, one.x + 4f, one.y + 4f, 0))
        keyboardView.onTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, one.x + 4f, one.y + 4f, 0))
        idle()
        assertEquals("१", editor.text.toString())
        // -1 means no haptic feedback was performed, so the off toggle reached the keyboard.
        assertEquals(-1, shadowOf(keyboardView).lastHapticFeedbackPerformed())
    }

    @Test
    fun theSwitchTurnsTheScreensToMarathiAndBackAndTheChoiceSurvivesARestart() {
        var controller = settingsFrom(openHome())
        // The screen is read again from the controller after idling, since the switch changes the
        // screen's language.
        controller.get().findViewById<SwitchCompat>(R.id.switch_general).performClick()
        idle()
        var settings = controller.get()
        assertEquals("सेटिंग्ज", settings.text(R.id.title))
        assertTrue(settings.findViewById<SwitchCompat>(R.id.switch_general).isChecked)
        settings.onBackPressed()
        var home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        assertEquals("सेटिंग्ज", home.text(R.id.buttonSettings))

        // A new start: the process comes back in the system's language, then the app applies its own.
        RuntimeEnvironment.setQualifiers("en")
        Locale.setDefault(Locale.ENGLISH)
        // The raw string is English again, so the Marathi label on the new home screen can only
        // come from the stored choice.
        assertEquals("Settings", RuntimeEnvironment.getApplication().getString(R.string.settings))
        home = openHome()
        assertEquals("सेटिंग्ज", home.text(R.id.buttonSettings))
        controller = settingsFrom(home)
        assertTrue(controller.get().findViewById<SwitchCompat>(R.id.switch_general).isChecked)

        controller.get().findViewById<SwitchCompat>(R.id.switch_general).performClick()
        idle()
        settings = controller.get()
        assertEquals("Settings", settings.text(R.id.title))
        assertFalse(settings.findViewById<SwitchCompat>(R.id.switch_general).isChecked)
        // Switching back to English stores 0 as statusCheck in the keyboard's preferences.
        assertEquals(0, Preferences.default().myApplicationPrefs.statusCheck)
    }

    @Test
    fun theImageOpensEnableSettingsAndLeavesSettings() {
        val settings = settingsFrom(openHome()).get()
        // The image opens EnableSettings and finishes the settings screen.
        settings.findViewById<View>(R.id.image).performClick()
        assertEquals(EnableSettings::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertTrue(settings.isFinishing)
    }
}
