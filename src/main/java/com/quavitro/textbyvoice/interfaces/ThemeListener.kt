/*
 * Passes a name and a drawable to the implementer's callback.
 */
package com.quavitro.textbyvoice.interfaces

import android.graphics.drawable.Drawable

interface ThemeListener {
    fun showBottomSheetCustom(name: String, drawable: Drawable)
}
