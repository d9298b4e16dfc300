/*
 * Lets keyboard code call showToast on any Context. The app's toast helper does the work.
 */
package hindi.chat.keyboard.util

import android.content.Context
import com.quavitro.textbyvoice.showToast as showAppToast

fun Context.showToast(message: String) {
    showAppToast(message)
}
