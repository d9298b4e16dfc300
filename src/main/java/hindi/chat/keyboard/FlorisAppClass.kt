package hindi.chat.keyboard

import android.app.Application
import hindi.chat.keyboard.ime.core.Preferences

/**
 * The keyboard's part of the app start: sets up the preferences it reads.
 */
class FlorisAppClass(private val app: Application) {
    fun onCreate() {
        Preferences.initDefault(app)
    }
}
