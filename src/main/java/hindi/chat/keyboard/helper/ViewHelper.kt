/*
 * Gives keyboard code a View extension form or a Context parameter form of the app's visibility,
 * toast, copy, share and connectivity helpers. Each one delegates and adds no logic.
 */
package hindi.chat.keyboard.helper

import android.content.Context
import android.view.View
import com.quavitro.textbyvoice.CopyText
import com.quavitro.textbyvoice.ShareText
import com.quavitro.textbyvoice.isInternetAvailable as isAppInternetAvailable
import com.quavitro.textbyvoice.showToast as showAppToast

fun View.beGone() {
    visibility = View.GONE
}

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun showToast(context: Context, text: String) {
    context.showAppToast(text)
}

fun copyText(context: Context, text: String) {
    context.CopyText(context, text)
}

fun shareText(context: Context, text: String) {
    context.ShareText(context, text)
}

/**
 * Both isInternetAvailable functions would compile to the same static method taking a Context, so
 * this one gets a different JVM name.
 */
@JvmName("isInternetAvailableOf")
fun isInternetAvailable(context: Context): Boolean = context.isAppInternetAvailable()

fun Context.isInternetAvailable(): Boolean = isAppInternetAvailable()
