package hindi.chat.keyboard.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.quavitro.textbyvoice.helper.UncachedInputMethodManagerUtils

/**
 * Whether an input method of this app is among the enabled ones (the polling handler's question).
 */
fun checkIfImeIsEnabled(context: Context): Boolean =
    UncachedInputMethodManagerUtils.isThisImeEnabled(
        context, context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    )
