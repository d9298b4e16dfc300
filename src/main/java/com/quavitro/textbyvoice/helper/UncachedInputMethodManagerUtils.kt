package com.quavitro.textbyvoice.helper

import android.content.Context
import android.view.inputmethod.InputMethodManager

object UncachedInputMethodManagerUtils {

    /**
     * Whether an input method of this app is among the enabled ones, asked of the system on every
     * call.
     */
    fun isThisImeEnabled(context: Context, imm: InputMethodManager): Boolean {
        val packageName = context.packageName
        return imm.enabledInputMethodList.any { it.packageName == packageName }
    }
}
