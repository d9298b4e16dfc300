package com.quavitro.textbyvoice.interfaces

import android.view.View

/**
 * Row actions of the list adapters, by adapter position.
 */
interface AdapterListener {
    fun speakText(v: View, position: Int)
    fun shareText(v: View, position: Int)
    fun copyText(v: View, position: Int)
    fun deleteItem(v: View, position: Int)
}
