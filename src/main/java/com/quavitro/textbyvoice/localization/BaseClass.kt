package com.quavitro.textbyvoice.localization

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import hindi.chat.keyboard.ime.core.Preferences
import java.util.Locale

/**
 * Base of the screens that show the app in the language chosen in the settings.
 */
open class BaseClass : AppCompatActivity() {
    val prefs: Preferences
        get() = Preferences.default()

    /**
     * Applies the stored language: statusCheck 1 is Marathi ("mr"), anything else English ("en").
     */
    fun setLocaleAppStart() {
        setLocale(this, if (prefs.myApplicationPrefs.statusCheck == 1) "mr" else "en")
    }

    /**
     * Switches the app to lang and shows the screen again in it.
     */
    fun changeLocale(context: Context, lang: String) {
        setLocale(context, lang)
        (context as? Activity ?: this).recreate()
    }

    private fun setLocale(context: Context, lang: String) {
        val locale = Locale(lang)
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val config = Configuration(resources.configuration)
            config.setLocale(locale)
            resources.updateConfiguration(config, resources.displayMetrics)
        }
    }
}
