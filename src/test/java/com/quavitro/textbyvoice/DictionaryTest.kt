/*
 * Robolectric tests of the dictionary screen, opened from the home screen's dictionary card and
 * run against local stub dictionary and translation HTTP servers. The servers start once per
 * class. Before each test their URLs go into SharedPref, then the home activity is built and
 * clicked, and its recorded intent builds DictionaryActivity. The helpers step the main looper 100
 * ms at a time. awaitLookup polls until the progress bar hides, because the HTTP answers arrive on
 * other threads. The tests cover an English lookup with its strip and card actions, input and
 * offline toasts, and a Marathi word translated before its lookup.
 */
package com.quavitro.textbyvoice

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.speech.tts.TextToSpeech
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.quavitro.textbyvoice.activities.DictionaryActivity
import com.quavitro.textbyvoice.activities.MainActivity
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.utils.TextToSpeechManager
import com.sun.net.httpserver.HttpServer
import dictionaryserver.DictionaryServer
import translationserver.TranslationServer
import org.koin.core.context.stopKoin
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 10: the dictionary screen, opened from the home card, against the WordNet stub server. */
@RunWith(RobolectricTestRunner::class)
class DictionaryTest {
    companion object {
        private lateinit var server: HttpServer
        private lateinit var translationServer: HttpServer

        @BeforeClass @JvmStatic
        fun startServers() {
            // Port 0 lets the system pick an unused port. openFromHome reads the chosen port back
            // from address.
            server = DictionaryServer.start(0)
            translationServer = TranslationServer.start(0)
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            // A delay of 0 stops each server without waiting for open exchanges.
            server.stop(0)
            translationServer.stop(0)
        }
    }

    private lateinit var screen: ActivityController<DictionaryActivity>
    private lateinit var activity: DictionaryActivity

    @Before
    fun openFromHome() {
        // the system creates the manifest's providers; Robolectric leaves that to the test
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        val app = ApplicationProvider.getApplicationContext<Context>()
        // The URLs are stored before MainActivity is built so that the screens opened afterwards
        // use the stub servers.
        SharedPref(app).putString("dictionary_service_url", "http://127.0.0.1:${server.address.port}/")
        SharedPref(app).putString("translation_service_url", "http://127.0.0.1:${translationServer.address.port}/")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.imgDic).performClick()
        // Robolectric records a started activity without launching it, so the test builds
        // DictionaryActivity itself from this intent.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DictionaryActivity::class.java.name, intent.component?.className)
        screen = Robolectric.buildActivity(DictionaryActivity::class.java, intent).setup()
        activity = screen.get()
        idle()
    }

    @After
    fun stopApp() {
        stopKoin()
    }

    /**
     * idleFor advances the paused main looper's clock by 100 ms and runs everything due by then.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    /** Runs the main looper until the lookup's progress bar is gone (the answer or its toast). */
    private fun awaitLookup() {
        // There is a 30 s deadline. Each 20 ms sleep gives the server threads time, and idle then
        // runs what they posted to the main thread.
        val end = System.currentTimeMillis() + 30000
        while (view<View>(R.id.dictionaryProgressbar).visibility == View.VISIBLE) {
            assertTrue("no answer from the dictionary", System.currentTimeMillis() < end)
            Thread.sleep(20)
            idle()
        }
        // The extra idles let work still posted after the bar hides run before the assertions look
        // at it.
        repeat(5) { idle() }
    }

    private fun chooseLanguage(position: Int) {
        view<Spinner>(R.id.dictionarySpinner).setSelection(position)
        idle()
    }

    private fun typeWord(word: String) {
        // setText passes through the field's text watchers, which is how "wa ter" becomes "water"
        // in the second test.
        view<EditText>(R.id.etSearch).setText(word)
    }

    /**
     * RecyclerView binds holders only for laid-out positions, so each item is scrolled to and
     * idled first; otherwise findViewHolderForAdapterPosition returns null and the !! fails.
     */
    private fun texts(list: RecyclerView, id: Int) = (0 until list.adapter!!.itemCount).map {
        list.scrollToPosition(it)
        idle()
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun looksUpTwoWordsAndActsOnAMeaning() {
        chooseLanguage(1)
        typeWord("water")
        view<View>(R.id.dictionarySearch).performClick()
        awaitLookup()

        assertEquals("water", view<TextView>(R.id.apiText).text.toString())
        val strip = view<RecyclerView>(R.id.recyclerViewAttributes)
        assertEquals(listOf("noun", "verb"), texts(strip, R.id.txtVewItems))
        val cards = view<RecyclerView>(R.id.data_rv)
        val definitions = texts(cards, R.id.definition)
        assertTrue(definitions[0].startsWith("binary compound"))
        // Scrolling back to the top means the strip click below has to move the verb card into
        // view for the check at 497 to pass.
        cards.scrollToPosition(0)
        idle()

        // the strip scrolls the cards to the verb
        strip.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.layout).performClick()
        repeat(10) { idle() }
        // Position 1 is the verb card, the second entry in the strip.
        assertEquals(1, (cards.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
        val verbCard = cards.findViewHolderForAdapterPosition(1)!!.itemView

        verbCard.findViewById<View>(R.id.copyDic).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(definitions[1], clipboard.primaryClip!!.getItemAt(0).text.toString())

        verbCard.findViewById<View>(R.id.shareDic).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // When the share goes through a chooser, the real intent sits in EXTRA_INTENT. Without a
        // chooser, the started intent itself is checked.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: chooser
        assertEquals(definitions[1], shared.getStringExtra(Intent.EXTRA_TEXT))

        verbCard.findViewById<View>(R.id.speakerHeading).performClick()
        // Reflection reads the manager singleton's private TextToSpeech so that its shadow can
        // report the last spoken text.
        val appSpeech = TextToSpeechManager::class.java.getDeclaredField("textToSpeech")
            .apply { isAccessible = true }.get(TextToSpeechManager.getInstance()) as TextToSpeech
        assertEquals(definitions[1], shadowOf(appSpeech).lastSpokenText)

        // the mic fills the field with the first recognized word, which is looked up
        view<View>(R.id.dictionaryMic).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        assertEquals("en", request.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        // Delivers a recognizer result of "happy days". The assertions below show that only the
        // first word, "happy", is looked up.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("happy days")))
        awaitLookup()
        assertEquals("happy", view<TextView>(R.id.apiText).text.toString())
        assertEquals(listOf("adjective"), texts(strip, R.id.txtVewItems))
        assertEquals("enjoying or showing or marked by joy or pleasure", texts(cards, R.id.definition)[0])

        view<View>(R.id.ivspeaker).performClick()
        // The header speaker uses the activity's own TextToSpeech, not the manager's.
        assertEquals("happy", shadowOf(activity.textToSpeech).lastSpokenText)

        screen.pause().stop().destroy()
        // Destroying the screen must shut down the activity's TextToSpeech.
        assertTrue(shadowOf(activity.textToSpeech).isShutdown)
    }

    @Test
    fun emptyUnknownAndOfflineWordsGiveToasts() {
        chooseLanguage(1)
        typeWord("wa ter")
        // The space is removed from the field as it is typed, and a toast reports it.
        assertEquals("water", view<EditText>(R.id.etSearch).text.toString())
        assertEquals("Space not allowed", ShadowToast.getTextOfLatestToast())

        typeWord("")
        view<View>(R.id.ivsearch).performClick()
        assertEquals("please enter a word", ShadowToast.getTextOfLatestToast())

        typeWord("qwzxv")
        // The keyboard's search action starts the same lookup as the search button.
        view<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitLookup()
        assertEquals("No definitions found for this word", ShadowToast.getTextOfLatestToast())
        // When nothing is found, the result area stays hidden and the toast is the only feedback.
        assertEquals(View.GONE, view<View>(R.id.outer_layout).visibility)

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        typeWord("water")
        view<View>(R.id.dictionarySearch).performClick()
        // Offline, the toast comes at once and the progress bar never shows, so no awaitLookup is
        // needed.
        assertEquals("no internet connection", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, view<View>(R.id.dictionaryProgressbar).visibility)
    }

    @Test
    fun marathiWordIsTranslatedThenLookedUp() {
        chooseLanguage(0)
        typeWord("रात्र")
        view<View>(R.id.dictionarySearch).performClick()
        awaitLookup()

        // The heading keeps the Marathi word as typed, while the strip and cards come from the
        // stub's answer for its translation.
        assertEquals("रात्र", view<TextView>(R.id.apiText).text.toString())
        assertEquals(listOf("noun"), texts(view(R.id.recyclerViewAttributes), R.id.txtVewItems))
        assertTrue(texts(view(R.id.data_rv), R.id.definition)[0].contains("sunset"))
    }
}
