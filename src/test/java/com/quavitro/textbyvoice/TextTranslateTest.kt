/*
 * Checks the text translation screen. Text sent from the search field goes to the local
 * translation server from startServer, and the result is shown, spoken, copied, shared and
 * cleared. send() fills the field and clicks send, and waitUntil polls because the reply comes
 * back on another thread. The switch button is expected to put Marathi in the input spinner, so
 * the next request goes the other way. The second test covers the toasts for empty text, a failed
 * request and no network.
 */
package com.quavitro.textbyvoice

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.quavitro.textbyvoice.activities.TextTranslateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextTranslateTest : TranslateScreenTest() {

    private fun open(): TextTranslateActivity =
        Robolectric.buildActivity(TextTranslateActivity::class.java, openFromHome(R.id.imgTextToSpeech)).setup().get()

    private fun send(activity: TextTranslateActivity, text: String) {
        activity.findViewById<EditText>(R.id.etSearch).setText(text)
        click(activity, R.id.send_text)
    }

    @Test
    fun translatesBothWaysThroughTheServiceAndActsOnTheResult() {
        val server = startServer()
        try {
            val activity = open()
            val result = activity.findViewById<TextView>(R.id.tvResult)
            send(activity, "Hello my friend, I love water!")
            waitUntil { result.text.isNotEmpty() }
            assertEquals("नमस्कार माझे मित्र, मी प्रेम पाणी!", result.text.toString())
            assertEquals(result.text.toString(), lastSpoken())

            click(activity, R.id.switchBtn)
            assertEquals(activity.getString(R.string.marathi_name), activity.findViewById<Spinner>(R.id.spinnerInput).selectedItem)
            send(activity, "आई पाणी प्या")
            waitUntil { result.text.toString() == "mother water drink" }
            assertEquals("mother water drink", lastSpoken())

            click(activity, R.id.copyLeft)
            assertEquals("mother water drink", clipboardText())
            click(activity, R.id.shareLeft)
            assertEquals("mother water drink", sharedText(activity))
            click(activity, R.id.deleteLeft)
            assertEquals("", result.text.toString())
            // Deleting is expected to clear the result and hide its card.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.outputText).visibility)

            // A result of "0" is not shown, and the progress dialog still closes.
            send(activity, "0")
            // A result of 0 leaves no text change to wait for, so the wait is on the progress
            // dialog closing instead.
            waitUntil { !ShadowDialog.getLatestDialog().isShowing }
            assertEquals("", result.text.toString())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun emptyTextNoNetworkAndStoppedServiceGiveToasts() {
        val server = startServer()
        server.stop(0)
        val activity = open()
        // An empty field is expected to toast at once, with no request sent.
        send(activity, "")
        assertEquals("Please enter text to translate!", ShadowToast.getTextOfLatestToast())

        // The server was stopped, so this request fails and only a toast is expected, with the
        // result left empty.
        send(activity, "water")
        waitUntil { ShadowToast.getTextOfLatestToast() == "There seems to be a network issue!" }
        assertEquals("", activity.findViewById<TextView>(R.id.tvResult).text.toString())

        networkOff()
        send(activity, "water")
        assertEquals("Please turn on internet!", ShadowToast.getTextOfLatestToast())
    }
}
