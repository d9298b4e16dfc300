/*
 * Reports a click with a nullable view and its position.
 */
package com.quavitro.textbyvoice.interfaces

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View?, position: Int)
}
