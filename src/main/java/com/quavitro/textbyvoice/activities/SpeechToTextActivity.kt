/*
 * Lets the user dictate text in a chosen language, shows the recognised text, and offers copy,
 * share, clear and read-aloud actions on it. onCreate builds a language spinner from getLanguages,
 * selects a position read from SharedPref, and keeps inputLanguageCode in step with each selection
 * through getLangCode. A mic tap checks connectivity and launches the system speech recognizer
 * with that code; onActivityResult appends the first result to the output view and passes the
 * whole text to speaker(). speaker() reads it aloud through the one TextToSpeech engine created in
 * onCreate, which is stopped on pause, stop, share and delete, and shut down in onDestroy.
 */
package com.quavitro.textbyvoice.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quavitro.textbyvoice.Analytics.AnalyticsClass
import com.quavitro.textbyvoice.CopyText
import com.quavitro.textbyvoice.GlobalApplication
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.ShareText
import com.quavitro.textbyvoice.backHandling
import com.quavitro.textbyvoice.databinding.ActivitySpeechToTextBinding
import com.quavitro.textbyvoice.disableMultiClick
import com.quavitro.textbyvoice.getLangCode
import com.quavitro.textbyvoice.getLanguages
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.isNetworkConnected
import java.util.Locale

/**
 * Serves as its own click listener for every action view and as the init listener of the
 * TextToSpeech engine it creates.
 */
class SpeechToTextActivity : AppCompatActivity(), View.OnClickListener, TextToSpeech.OnInitListener {

    private val binding: ActivitySpeechToTextBinding by lazy {
        ActivitySpeechToTextBinding.inflate(layoutInflater)
    }
    /**
     * Index into the list from getLanguages(this), applied by setAdapter(); spinner selections
     * write the new position to SharedPref, not back to this field.
     */
    private var langPosition: Int = 17
    /**
     * Written only in onItemSelected; onActivityResult copies it into languageText.
     */
    private var langName: String? = null
    /**
     * Used both as the recognizer's EXTRA_LANGUAGE and as the language tag for TextToSpeech, and
     * replaced by getLangCode on every spinner selection.
     */
    private var inputLanguageCode: String? = "en-GB"
    /**
     * Pairs the request made in promptSpeechInput() with the check in onActivityResult().
     */
    private val REQ_CODE_SPEECH_INPUT = 100
    /**
     * Only written in onActivityResult, where it holds the previous output plus the newest
     * recognition result.
     */
    private var content: String? = null
    private var tts: TextToSpeech? = null
    /**
     * Filled from the launching intent's "speech" extra, defaulting to 0 when absent.
     */
    private var speech: Int? = null
    private var adcounterTranslator = 0
    private var globalClass: GlobalApplication? = null


    fun getInputLanguageCode(): String? {
        return inputLanguageCode
    }

    fun setInputLanguageCode(inputLanguageCode: String?) {
        this.inputLanguageCode = inputLanguageCode
    }

    fun getSpeech(): Int? {
        return speech
    }

    fun setSpeech(speech: Int?) {
        this.speech = speech
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.hide()
        val sharedPref = SharedPref(this)

        speech = intent.getIntExtra("speech", 0)
        // The engine binds asynchronously, so onInit runs later; speak requests made before it has
        // initialised are not expected to be spoken.
        tts = TextToSpeech(this@SpeechToTextActivity, this@SpeechToTextActivity)
        // This must run before setAdapter(), which applies langPosition as the spinner selection.
        // The default of 17 is only kept if this read is skipped.
        langPosition = sharedPref.getInputPosition("input")
        globalClass = GlobalApplication()

        val analytics = AnalyticsClass(this)
        analytics.sendScreenAnalytics(this, "Speech_to_text_screen")

        init()
        setAdapter()

        // The listener is attached after setAdapter(), and the spinner reports its initial
        // selection once laid out, so this callback also runs at startup and first fills langName
        // and inputLanguageCode from the stored position.
        binding.spinnerLan.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Switching the language clears the previous transcription
                    val outputText: String = binding.outputTextView.text.toString()
                    // The trim lambda strips every character up to and including space, so text
                    // made only of spaces or control characters counts as empty and is left as is.
                    if (outputText.trim { it <= ' ' } != "") {
                        binding.outputTextView.setText("")
                    }
                    sharedPref.setInputPosition("input", position)
                    // toString() on a null item still yields the string "null", so langName is
                    // never null after this line and the !! below cannot throw.
                    langName = parent?.getItemAtPosition(position).toString()
                    binding.languageText.setText(langName)
                    inputLanguageCode = getLangCode(this@SpeechToTextActivity, langName!!)
                    binding.clImage.visibility = View.GONE
                }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }
        }
    }

    fun setAdapter() {
        // The order of this list gives the meaning of the positions saved in SharedPref, so
        // reordering it makes stored positions select different languages.
        val adapter = ArrayAdapter(this, R.layout.custom_spinner_input, getLanguages(this))
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)
        binding.spinnerLan.adapter = adapter
        binding.spinnerLan.setSelection(langPosition)
    }

    fun init() {
        binding.toolbar.title.setText(R.string.speech_text)
        binding.mic.setOnClickListener(this)
        binding.copy.setOnClickListener(this)
        binding.delete.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.speak.setOnClickListener(this)
        binding.toolbar.back.setOnClickListener(this)
        binding.clImage.setOnClickListener(this)
        binding.micLang.setOnClickListener(this)
        // Long presses on the output view are turned off.
        binding.outputTextView.isLongClickable = false

    }



    override fun onBackPressed() {
       backHandling{
           super.onBackPressed()
       }
    }

    override fun onClick(v: View) {

        when (v.id) {
            // Both views start recognition; when offline the toast is shown and both mic icons are
            // put back to their idle images.
            R.id.clImage, R.id.mic -> {
                binding.mic.isClickable = true
                binding.mic.setImageResource(R.drawable.ic_mic)
                if(isNetworkConnected(this)){
                    promptSpeechInput()
                }else{
                    Toast.makeText(this, "No Internet connected", Toast.LENGTH_SHORT).show()
                    binding.mic.setImageResource(R.drawable.ic_mic)
                    binding.micLang.setImageResource(R.drawable.ic_mic_conv)
                }
            }
            R.id.micLang -> {
                binding.micLang.isClickable = true
                // Shows the active icon while the recognizer is launched; the idle images are
                // restored on a successful result, on a failed launch or when offline.
                binding.micLang.setImageResource(R.drawable.ic_mic_active)
                if(isNetworkConnected(this)){
                    promptSpeechInput()
                }else{
                    Toast.makeText(this, "No Internet connected", Toast.LENGTH_SHORT).show()
                    binding.mic.setImageResource(R.drawable.ic_mic)
                    binding.micLang.setImageResource(R.drawable.ic_mic_conv)
                }
            }
            R.id.back -> {
                backHandling {
                    super.onBackPressed()
                }
            }
            R.id.copy -> {
                val trimmedText: String = binding.outputTextView.text.toString().trim { it <= ' ' }
                if (trimmedText == "") {
                    Toast.makeText(this, "No Text Found", Toast.LENGTH_SHORT).show()
                } else {
                    // The trimmed copy only decides emptiness; the untrimmed text is what gets
                    // copied.
                    CopyText(this, this, binding.outputTextView.text.toString())
                }
            }
            // Because speaker() stops when already speaking, tapping this while text is being read
            // ends the reading instead of queuing it again.
            R.id.speak -> speaker(
                inputLanguageCode!!,
                binding.outputTextView.text.toString()
            )
            R.id.share -> {
                val trimmedText: String = binding.outputTextView.text.toString().trim { it <= ' ' }
                if (trimmedText == "") {
                    Toast.makeText(this, "No text found", Toast.LENGTH_SHORT).show()
                } else {
                    ShareText(this, this, binding.outputTextView.text.toString())
                }
                // Speech is stopped whether or not anything was shared.
                tts?.stop()
            }
            R.id.delete -> {
                val trimmedText: String = binding.outputTextView.text.toString().trim { it <= ' ' }
                if (trimmedText == "") {
                    Toast.makeText(this, "No text found", Toast.LENGTH_SHORT).show()
                } else {
                    binding.outputTextView.setText("")
                }
                // The output container is made visible even when there was nothing to clear.
                binding.clOutput.visibility = View.VISIBLE
                tts?.stop()
            }
        }
        // Every tap, whichever branch ran, ends with this call for the tapped view.
        disableMultiClick(this@SpeechToTextActivity, v)
    }

    /**
     * Acts as a toggle: on API 21 and above it sets the engine language from the code, then queues
     * the text with QUEUE_ADD if idle or stops the engine if busy; on older versions it does
     * nothing.
     */
    private fun speaker(code: String, text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tts!!.setLanguage(Locale.forLanguageTag(code))
            if (!tts!!.isSpeaking) {
                tts!!.speak(text, TextToSpeech.QUEUE_ADD, null, null)
            } else {
                tts!!.stop()
            }
        }
    }

    /**
     * Any status other than ERROR is treated as success; the language applied is the code current
     * at init time, through forLanguageTag on API 21+ and the Locale constructor, which takes the
     * whole string as the language, below that.
     */
    override fun onInit(status: Int) {
        if (status != TextToSpeech.ERROR) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                tts?.setLanguage(Locale.forLanguageTag(inputLanguageCode))
            } else {
                tts?.setLanguage(Locale(inputLanguageCode))
            }
            // Queues an empty utterance with the id "Speak".
            tts?.speak("", TextToSpeech.QUEUE_ADD, null, "Speak")
        }
    }

    /**
     * Asks for free-form dictation in inputLanguageCode; the result comes back in onActivityResult
     * under REQ_CODE_SPEECH_INPUT.
     */
    fun promptSpeechInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, inputLanguageCode)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        try {
            // Throws ActivityNotFoundException when no app handles the recognition intent, which
            // the catch turns into a toast and idle mic icons.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                getText(R.string.speech_not_supported),
                Toast.LENGTH_SHORT
            ).show()
            binding.mic.setImageResource(R.drawable.ic_mic)
            binding.micLang.setImageResource(R.drawable.ic_mic_conv)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, cancelled results and missing data are ignored.
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {
                val result: ArrayList<String>? =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                try {
                    binding.clImage.visibility = View.GONE
                    binding.clOutput.visibility = View.VISIBLE
                    binding.languageText.setText(langName)
                    // Recognition results are ordered with the best match first, so only that one
                    // is kept. Example: output "hello" and result "world" give "hello world"; an
                    // empty output gives " world" with a leading space.
                    content = binding.outputTextView.text.toString() + " " + result!![0]
                    binding.outputTextView.setText(content)
                    binding.mic.setImageResource(R.drawable.ic_mic)
                    binding.micLang.setImageResource(R.drawable.ic_mic_conv)
                    // Reads the whole accumulated text, not only the newly added part.
                    speaker(
                        inputLanguageCode!!,
                        binding.outputTextView.text.toString()
                    )
                } catch (e: Exception) {
                    // A null or empty result list throws at result!![0] and lands here, leaving
                    // the text unchanged and resetting both mic icons.
                    e.printStackTrace()
                    binding.mic.setImageResource(R.drawable.ic_mic)
                    binding.micLang.setImageResource(R.drawable.ic_mic_conv)
                }
            }
        }
    }

    private fun setClipboard(context: Context, text: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Copy text", Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onPause() {
        // Speech is stopped on pause and stop, so audio does not continue after the screen is
        // left; destroy releases the engine.
        tts?.stop()
        super.onPause()
    }

    override fun onStop() {
        tts?.stop()
        super.onStop()
    }

    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }
}
