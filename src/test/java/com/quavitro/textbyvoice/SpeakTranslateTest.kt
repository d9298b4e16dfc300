/*
 * Drives the speak-and-translate screen through its two mic buttons, answers each recognizer
 * request, and lets the local translation server from startServer reply, then checks the rows the
 * list shows. open() builds a fresh activity from the intent that the home card started. row()
 * forces a layout before reading a row, because a RecyclerView binds no view holders until it is
 * measured and laid out. The failure test stops the server before any request, so the call fails,
 * and then switches the network off.
 */
package com.quavitro.textbyvoice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.activities.SpeakTranslateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeakTranslateTest : TranslateScreenTest() {

    private fun open(): SpeakTranslateActivity =
        Robolectric.buildActivity(SpeakTranslateActivity::class.java, openFromHome(R.id.imgSpeakTranslate)).setup().get()

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 so the holder at the position exists;
     * without a layout pass findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun eachMicAddsATranslatedRowOnItsSideWithItsActions() {
        val server = startServer()
        try {
            val activity = open()
            val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
            activity.findViewById<View>(R.id.inputMic).performClick()
            // The input mic is expected to ask for en-GB and the output mic for mr-IN; recognize
            // fails if the started intent carries another language.
            recognize(activity, "en-GB", "I love water")
            // The translation reply arrives on another thread, so the row count is polled rather
            // than asserted right after the click.
            waitUntil { list.adapter!!.itemCount == 1 }
            activity.findViewById<View>(R.id.outputMic).performClick()
            recognize(activity, "mr-IN", "आई पाणी प्या")
            waitUntil { list.adapter!!.itemCount == 2 }
            assertEquals("mother water drink", lastSpoken())

            // Row 0 came from the input mic and is expected on the left card with the right card
            // gone; row 1 came from the output mic and shows on the right.
            val left = list.row(0)
            assertEquals(View.VISIBLE, left.findViewById<View>(R.id.cardLayoutLeft).visibility)
            assertEquals(View.GONE, left.findViewById<View>(R.id.cardLayoutRight).visibility)
            assertEquals("I love water", left.text(R.id.inputTextLeft))
            assertEquals("मी प्रेम पाणी", left.text(R.id.outputTextLeft))
            val right = list.row(1)
            assertEquals(View.VISIBLE, right.findViewById<View>(R.id.cardLayoutRight).visibility)
            assertEquals("आई पाणी प्या", right.text(R.id.inputTextRight))
            assertEquals("mother water drink", right.text(R.id.outputTextRight))

            left.findViewById<View>(R.id.speakLeft).performClick()
            assertEquals("मी प्रेम पाणी", lastSpoken())
            left.findViewById<View>(R.id.copyLeft).performClick()
            assertEquals("मी प्रेम पाणी", clipboardText())
            right.findViewById<View>(R.id.shareRight).performClick()
            assertEquals("mother water drink", sharedText(activity))
            // Deleting the first row should leave only the second, which then moves to position 0.
            left.findViewById<View>(R.id.deleteLeft).performClick()
            idle()
            assertEquals(1, list.adapter!!.itemCount)
            assertEquals("mother water drink", list.row(0).text(R.id.outputTextRight))
        } finally {
            // Stops the server even when an assertion fails, so its port and thread do not outlive
            // the test.
            server.stop(0)
        }
    }

    @Test
    fun noNetworkOrAStoppedServiceGiveToastsAndNoRow() {
        val server = startServer()
        // Stopping the server at once leaves the saved URL pointing at a closed port, so the
        // request fails and a network-issue toast is expected with no row added.
        server.stop(0)
        val activity = open()
        activity.findViewById<View>(R.id.inputMic).performClick()
        recognize(activity, "en-GB", "water")
        waitUntil { ShadowToast.getTextOfLatestToast() == "There seems to be a network issue!" }
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        // With no active network, the output mic is expected to toast straight away.
        networkOff()
        activity.findViewById<View>(R.id.outputMic).performClick()
        assertEquals("Please turn on internet!", ShadowToast.getTextOfLatestToast())
    }
}
