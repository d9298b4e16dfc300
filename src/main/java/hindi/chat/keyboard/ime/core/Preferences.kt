/*
 * Typed properties over the default shared preferences, grouped into inner classes for theme,
 * keyboard, input feedback and app state. Each getter reads the store on every access and returns
 * its default when the key is absent. Each setter writes through its own editor with apply. The
 * companion keeps one process-wide instance. initDefault must run before default(), or the
 * lateinit field throws on access.
 */
package hindi.chat.keyboard.ime.core

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

/**
 * The keyboard's settings, in the default shared preferences so that androidx.preference screens
 * write them directly.
 */
class Preferences(context: Context) {
    /**
     * All groups share this one store. Their keys carry a group prefix, such as
     * keyboard__number_row, so names do not collide across groups.
     */
    private val shared: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val theme = Theme()
    val keyboard = Keyboard()
    val inputFeedback = InputFeedback()
    val myApplicationPrefs = MyApplicationPrefs()

    companion object {
        private lateinit var defaultInstance: Preferences

        fun default(): Preferences = defaultInstance

        fun initDefault(context: Context): Preferences {
            // Keeping the application context means the long-lived instance never holds on to the
            // activity or service that called it.
            defaultInstance = Preferences(context.applicationContext)
            return defaultInstance
        }
    }

    /**
     * getString returns a nullable String, so the elvis operator falls back to the default when
     * null comes back.
     */
    private fun string(key: String, default: String): String = shared.getString(key, default) ?: default
    /**
     * Every setter call opens and applies its own editor, so two properties set in a row are two
     * separate writes.
     */
    private fun putString(key: String, value: String) = shared.edit().putString(key, value).apply()
    private fun putBoolean(key: String, value: Boolean) = shared.edit().putBoolean(key, value).apply()

    /**
     * These are inner classes so their properties can reach the shared store of the enclosing
     * instance.
     */
    inner class Theme {
        var dayThemeRef: String
            get() = string("theme__day_theme_ref", "assets:ime/theme/theme1.json")
            set(value) = putString("theme__day_theme_ref", value)
        var defaultMicColor: String
            get() = string("theme__default_mic_color", "theme1")
            set(value) = putString("theme__default_mic_color", value)
    }

    inner class Keyboard {
        var numberRow: Boolean
            get() = shared.getBoolean("keyboard__number_row", false)
            set(value) = putBoolean("keyboard__number_row", value)
        var popupVisible: Boolean
            get() = shared.getBoolean("keyboard__popup_visible", true)
            set(value) = putBoolean("keyboard__popup_visible", value)
    }

    inner class InputFeedback {
        var audioFeatKeyPress: Boolean
            get() = shared.getBoolean("input_feedback__audio_feat_key_press", true)
            set(value) = putBoolean("input_feedback__audio_feat_key_press", value)
        var hapticEnabled: Boolean
            get() = shared.getBoolean("input_feedback__haptic_enabled", true)
            set(value) = putBoolean("input_feedback__haptic_enabled", value)
    }

    inner class MyApplicationPrefs {
        /**
         * The app's language: 1 Marathi, 0 English.
         */
        var statusCheck: Int
            get() = shared.getInt("my_application__status_check", 0)
            set(value) = shared.edit().putInt("my_application__status_check", value).apply()
    }
}
