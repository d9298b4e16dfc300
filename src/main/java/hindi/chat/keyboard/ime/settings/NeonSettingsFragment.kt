package hindi.chat.keyboard.ime.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.quavitro.textbyvoice.R

/**
 * The keyboard's preferences shown in SettingsActivity. The switches write the keys of
 * hindi.chat.keyboard.ime.core.Preferences in the default shared preferences, where the keyboard
 * reads them.
 */
class NeonSettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.keyboard_preferences, rootKey)
    }
}
