package hindi.chat.keyboard.util

import android.content.ComponentName
import android.content.Context
import android.provider.Settings

/**
 * Whether an input method of this app is in the ENABLED_INPUT_METHODS secure setting, a list of
 * flattened components (each possibly followed by ";subtype" ids) joined by ':'.
 */
fun checkIfImeIsEnabled(context: Context): Boolean {
    val activeImeIds = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ENABLED_INPUT_METHODS
    ) ?: return false
    return activeImeIds.split(":").any {
        ComponentName.unflattenFromString(it.substringBefore(';'))?.packageName == context.packageName
    }
}
