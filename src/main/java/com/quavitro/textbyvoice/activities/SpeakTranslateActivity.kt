/*
 * Runs a two-way spoken conversation. Two spinners pick the language pair; their positions are
 * restored from SharedPref and saved on every selection. Each mic starts the system speech
 * recognizer in its side's language. onActivityResult uses the request code to choose the
 * direction, and translate sends the first recognized phrase through TranslationHelper. A
 * successful result is appended to users, shown by TranslaterAdapter and spoken by the one
 * TextToSpeech engine. The spinners, switch button, mics and row actions share the language codes
 * and positions, so each reads whichever pair is selected at that moment.
 */
package com.quavitro.textbyvoice.activities

import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavitro.textbyvoice.CopyText
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.ShareText
import com.quavitro.textbyvoice.adapters.TranslaterAdapter
import com.quavitro.textbyvoice.backHandling
import com.quavitro.textbyvoice.databinding.ActivitySpeakTranslateBinding
import com.quavitro.textbyvoice.getLangCode
import com.quavitro.textbyvoice.getLanguages
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.helper.TranslationHelper
import com.quavitro.textbyvoice.interfaces.AdapterListener
import com.quavitro.textbyvoice.model.Translation
import com.quavitro.textbyvoice.showToast
import com.quavitro.textbyvoice.utils.Singles
import hindi.chat.keyboard.helper.isInternetAvailable
import java.util.Locale

/**
 * Conversation screen: the left mic speaks the first language and its translation into the second
 * becomes a left row; the right mic does the reverse (isMic rows, shown on the right).
 */
@Suppress("DEPRECATION") class SpeakTranslateActivity : AppCompatActivity(),
    TextToSpeech.OnInitListener, AdapterListener {
    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate; every later
     * access returns the same views.
     */
    private val binding by lazy { ActivitySpeakTranslateBinding.inflate(layoutInflater) }
    /**
     * Request codes tell onActivityResult which mic started recognition, and so which way the
     * phrase is translated.
     */
    private val REQ_CODE_SPEECH_INPUT = 100
    private val REQ_CODE_SPEECH_OUTPUT = 101

    private var textToSpeech: TextToSpeech? = null

    /**
     * Starting codes, replaced through getLangCode whenever a spinner reports a selection; onInit
     * also reads inputLanguageCode to set the engine's first language.
     */
    var inputLanguageCode: String? = "en-GB"
    var outputLanguageCode: String? = "mr-IN"

    /**
     * Indexes into the getLanguages list; onCreate overwrites these defaults with the saved
     * positions before the spinners are filled.
     */
    var inputPosition: Int = 17
    var outputPosition: Int = 34

    /**
     * The adapter receives this same list, so translate appends to it and deleteItem removes from
     * it, each followed by an adapter notification.
     */
    val users: ArrayList<Translation> = ArrayList()
    private var adapter: TranslaterAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.hide()

        textToSpeech = TextToSpeech(this, this)
        val pref = SharedPref(this)
        // Read before setAdapter(), which selects these positions.
        inputPosition = pref.getInputPosition("inputPosition")
        outputPosition = pref.getOutputPosition("outputPosition")

        binding.toolbarScreens.title.setText(resources.getString(R.string.speak_translate))
        binding.toolbarScreens.back.setOnClickListener { onBackPressed() }

        // The activity is both context and AdapterListener, so the row buttons call speakText,
        // shareText, copyText and deleteItem below with the row's position.
        adapter = TranslaterAdapter(users, this, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        setAdapter()

        binding.inputMic.setOnClickListener { promptSpeechInput(inputLanguageCode, REQ_CODE_SPEECH_INPUT) }
        binding.outputMic.setOnClickListener { promptSpeechInput(outputLanguageCode, REQ_CODE_SPEECH_OUTPUT) }

        // Swaps codes and positions together so each code stays paired with its index; for example
        // input 17 and output 34 become 34 and 17, and setSelection then shows the new pair.
        binding.switchBtn.setOnClickListener {
            val inputLangCode: String? = inputLanguageCode
            inputLanguageCode = outputLanguageCode
            outputLanguageCode = inputLangCode

            val inputPos: Int = inputPosition
            inputPosition = outputPosition
            outputPosition = inputPos

            binding.spinnerInput.setSelection(inputPosition)
            binding.spinnerOutput.setSelection(outputPosition)
        }

        binding.spinnerInput.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // Saves the position so the pair survives restarts, then maps the selected item's
            // display text to the code used for recognition and speech.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, p: Int, id: Long) {
                pref.setInputPosition("inputPosition", p)
                inputPosition = p
                inputLanguageCode = getLangCode(this@SpeakTranslateActivity, parent?.getItemAtPosition(p).toString())
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        binding.spinnerOutput.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, p: Int, id: Long) {
                pref.setOutputPosition("outputPosition", p)
                outputPosition = p
                outputLanguageCode = getLangCode(this@SpeakTranslateActivity, parent?.getItemAtPosition(p).toString())
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    fun setAdapter() {
        // Both spinners get the same language list but separate ArrayAdapters, and each selects
        // its stored position right after its adapter is set.
        for ((spinner, position) in listOf(binding.spinnerInput to inputPosition, binding.spinnerOutput to outputPosition)) {
            val arrayAdapter: ArrayAdapter<String> = ArrayAdapter(this, R.layout.custom_spinner_input, getLanguages(this))
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)
            spinner.adapter = arrayAdapter
            spinner.setSelection(position)
        }
    }

    private fun promptSpeechInput(code: String?, requestCode: Int) {
        // Recognition is not started offline; a toast is shown instead.
        if (!this.isInternetAvailable()) {
            showToast(this, "Please turn on internet!")
            return
        }
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        // The side's language code tells the recognizer which language to expect.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, code)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        try {
            startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            showToast(this, getString(R.string.speech_not_supported))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled recognition, a missing intent or an empty result list ends here; otherwise
        // only the first candidate phrase is translated.
        if (resultCode != RESULT_OK || data == null) return
        val spoken = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull() ?: return
        // translate takes the target before the source: the input mic translates into the output
        // language as a left row, the output mic into the input language as a right isMic row.
        when (requestCode) {
            REQ_CODE_SPEECH_INPUT -> translate(spoken, outputLanguageCode.toString(), inputLanguageCode.toString(), false)
            REQ_CODE_SPEECH_OUTPUT -> translate(spoken, inputLanguageCode.toString(), outputLanguageCode.toString(), true)
        }
    }

    /** Adds the spoken text with its translation into [to] as a row and speaks the translation. */
    private fun translate(text: String, to: String, from: String, isMic: Boolean) {
        // A new helper for each phrase, so each completion callback closes over its own text and
        // isMic flag.
        val translationHelper = TranslationHelper(this)
        translationHelper.runTranslation(text, to, from)
        translationHelper.setTranslationComplete(object : TranslationHelper.TranslationComplete {
            override fun translationCompleted(translation: String, language: String) {
                // A result equal to this exact message is shown as a toast and adds no row.
                if (translation == "There seems to be a network issue!") {
                    showToast(this@SpeakTranslateActivity, translation)
                } else {
                    // Append, then notify at the last index: with three rows, the new one is
                    // inserted at index 3 and scrolled into view.
                    users.add(Translation(text, translation, isMic))
                    adapter?.notifyItemInserted(users.size - 1)
                    binding.recyclerView.scrollToPosition(users.size - 1)
                    // Speaks in the language the helper reports for the translation.
                    speaker(translation, language)
                }
            }
        })
    }

    /** The row's translation is in the second language for left rows, the first for right rows. */
    private fun rowLanguage(position: Int): String =
        (if (users[position].isMic) inputLanguageCode else outputLanguageCode).toString()

    /**
     * Replays a row in the language that rowLanguage picks from the pair selected now.
     */
    override fun speakText(v: View, position: Int) {
        speaker(users[position].translateTo, rowLanguage(position))
    }

    /**
     * Share and copy act on the translation only, not on the spoken text.
     */
    override fun shareText(v: View, position: Int) {
        ShareText(this, this, users[position].translateTo)
    }

    override fun copyText(v: View, position: Int) {
        CopyText(this, this, users[position].translateTo)
    }

    override fun deleteItem(v: View, position: Int) {
        // Playback is stopped before the row is removed.
        textToSpeech?.stop()
        users.removeAt(position)
        // Rows hold the position they were bound with, so all of them are bound again.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Unless initialization failed, the engine starts in the input language; speaker sets the
     * language again before every utterance.
     */
    override fun onInit(status: Int) {
        if (status != TextToSpeech.ERROR) {
            textToSpeech?.language = Locale.forLanguageTag(inputLanguageCode!!)
        }
    }

    /** While speech is playing, a call stops it instead of queuing the new text. */
    private fun speaker(text: String, code: String) {
        // Set on each call because consecutive rows can be in different languages.
        textToSpeech?.language = Locale.forLanguageTag(code)
        if (textToSpeech?.isSpeaking == true) {
            textToSpeech?.stop()
        } else {
            textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, null)
        }
    }

    override fun onBackPressed() {
        // When the screen was opened from the keyboard, finishAffinity closes this activity and
        // those below it in the task; otherwise the normal back action runs through backHandling.
        if (Singles.openedFromKeyboard) {
            finishAffinity()
        } else {
            backHandling {
                super.onBackPressed()
            }
        }
    }

    override fun onPause() {
        // Speech stops when the screen leaves the foreground.
        textToSpeech?.stop()
        super.onPause()
    }

    override fun onDestroy() {
        // shutdown releases the engine; the instance is not used again after this.
        textToSpeech?.shutdown()
        super.onDestroy()
    }
}
