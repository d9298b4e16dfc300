/*
 * Checks the speech-to-text screen: choosing a language in the spinner, appending recognized
 * phrases to the output, and the speak, copy, share and delete actions on that output. The first
 * test builds the activity controller itself rather than through open(). That lets it pause, stop
 * and destroy the screen afterwards and check that the text-to-speech engine was shut down. The
 * second test stores a spinner position before the screen starts, so it checks that the screen
 * reads that position back when it is created.
 */
package com.quavitro.textbyvoice

import android.view.View
import android.widget.Spinner
import android.widget.TextView
import com.quavitro.textbyvoice.activities.SpeechToTextActivity
import com.quavitro.textbyvoice.helper.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeechToTextTest : TranslateScreenTest() {

    private fun open(): SpeechToTextActivity =
        Robolectric.buildActivity(SpeechToTextActivity::class.java, openFromHome(R.id.imgSpeechText)).setup().get()

    @Test
    fun recognizedSpeechIsAppendedSpokenCopiedSharedAndDeleted() {
        val screen = Robolectric.buildActivity(SpeechToTextActivity::class.java, openFromHome(R.id.imgSpeechText)).setup()
        val activity = screen.get()
        val marathi = activity.getString(R.string.marathi_name)
        // Selects by name, so the index follows the list the activity builds; idle lets the
        // selection listener update the language label.
        activity.findViewById<Spinner>(R.id.spinnerLan).setSelection(activity.getLanguages().indexOf(marathi))
        idle()
        assertEquals(marathi, activity.findViewById<TextView>(R.id.languageText).text.toString())

        click(activity, R.id.mic)
        // Both mic buttons are expected to ask for mr-IN once Marathi is chosen; the two phrases
        // are joined with a space, and the trim drops any space at the ends.
        recognize(activity, "mr-IN", "नमस्कार")
        click(activity, R.id.micLang)
        recognize(activity, "mr-IN", "मित्र")
        val output = activity.findViewById<TextView>(R.id.outputTextView)
        assertEquals("नमस्कार मित्र", output.text.toString().trim())
        assertEquals(output.text.toString(), lastSpoken())

        click(activity, R.id.copy)
        assertEquals(output.text.toString(), clipboardText())
        click(activity, R.id.share)
        assertEquals(output.text.toString(), sharedText(activity))
        click(activity, R.id.delete)
        assertEquals("", output.text.toString())

        screen.pause().stop().destroy()
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown)
    }

    @Test
    fun languageIsRememberedAndEmptyTextOrNoNetworkGiveToasts() {
        // Position 20 is stored under the key input before the activity is built, so the spinner
        // must start on it.
        SharedPref(context).setInputPosition("input", 20)
        val activity = open()
        assertEquals(20, activity.findViewById<Spinner>(R.id.spinnerLan).selectedItemPosition)
        click(activity, R.id.copy)
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast())
        click(activity, R.id.share)
        assertEquals("No text found", ShadowToast.getTextOfLatestToast())

        networkOff()
        click(activity, R.id.mic)
        assertEquals("No Internet connected", ShadowToast.getTextOfLatestToast())
    }
}
