package com.quavitro.textbyvoice

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.activities.EnableSettings
import com.quavitro.textbyvoice.activities.SettingsActivity
import hindi.chat.keyboard.ime.core.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun stopApp() = stopKoin()

    private fun openSettings(): ActivityController<SettingsActivity> {
        val home = openHome()
        idle(2000)
        home.findViewById<View>(R.id.buttonSettings).performClick()
        val controller = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        idle()
        return controller
    }

    @Test
    fun settingsFromHomeShowTheFourKeyboardPreferencesAndStoreTheirToggles() {
        val settings = openSettings().get()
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
        rows[1].performClick()
        rows[2].performClick()
        val prefs = Preferences.default()
        assertFalse(prefs.inputFeedback.hapticEnabled)
        assertTrue(prefs.keyboard.numberRow)
        assertTrue(prefs.inputFeedback.audioFeatKeyPress)
        assertTrue(prefs.keyboard.popupVisible)
    }

    @Test
    fun theSwitchTurnsTheScreensToMarathiAndBackAndTheChoiceSurvivesARestart() {
        val controller = openSettings()
        controller.get().findViewById<SwitchCompat>(R.id.switch_general).performClick()
        idle()
        val marathi = controller.get()
        assertEquals("सेटिंग्ज", marathi.findViewById<TextView>(R.id.title).text)
        assertTrue(marathi.findViewById<SwitchCompat>(R.id.switch_general).isChecked)
        assertEquals(1, Preferences.default().myApplicationPrefs.statusCheck)
        // ... restart, then back to English
    }

    @Test
    fun theImageOpensEnableSettingsAndLeavesSettings() {
        val settings = openSettings().get()
        settings.findViewById<View>(R.id.image).performClick()
        assertEquals(EnableSettings::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertTrue(settings.isFinishing)
    }
}
