/*
 * Holds the single shared Dialog reference, so any screen can show or hide the loader.
 */
package com.quavitro.textbyvoice.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import com.quavitro.textbyvoice.databinding.LoaderAnimationBinding

/**
 * One loading dialog at a time: showDialog replaces a dialog still showing, hideDialog dismisses it.
 */
object LoadingUtils {
    private var dialog: Dialog? = null

    fun showDialog(context: Context, isCancelable: Boolean) {
        // Dismisses any earlier dialog first, so at most one is ever held.
        hideDialog()
        val loader = LoaderAnimationBinding.inflate(LayoutInflater.from(context))
        dialog = Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(loader.root)
            // A transparent window background leaves only the loader layout visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(isCancelable)
            show()
        }
    }

    fun hideDialog() {
        dialog?.let { if (it.isShowing) it.dismiss() }
        // Cleared even if the dialog had already stopped showing.
        dialog = null
    }
}
