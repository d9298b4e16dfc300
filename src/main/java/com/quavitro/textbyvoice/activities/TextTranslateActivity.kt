/*
 * Translates typed text between two languages picked from a pair of spinners, shows the result and
 * reads it aloud through TextToSpeech. A tap on the send button checks connectivity and non-empty
 * input, then hands the text and both language codes to TranslationHelper, whose completion
 * callback closes the progress dialog, fills the result view and speaks the result. The spinners'
 * selection listeners keep the language names, codes and stored positions in step, and the swap
 * button exchanges the two sides and stores them through SharedPref. The TextToSpeech engine is
 * created in onCreate with this activity as its init listener, stopped on pause and stop, and shut
 * down on destroy.
 */
package com.quavitro.textbyvoice.activities

import android.app.ProgressDialog
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.quavitro.textbyvoice.CopyText
import com.quavitro.textbyvoice.GlobalApplication
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.ShareText
import com.quavitro.textbyvoice.backHandling
import com.quavitro.textbyvoice.databinding.ActivityTextTranslateBinding
import com.quavitro.textbyvoice.getLangCode
import com.quavitro.textbyvoice.getLanguages
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.helper.TranslationHelper
import com.quavitro.textbyvoice.model.Translation
import com.quavitro.textbyvoice.showToast
import hindi.chat.keyboard.helper.isInternetAvailable
import java.util.Locale
import java.util.concurrent.ExecutionException

/**
 * Acts as its own TextToSpeech.OnInitListener, so onInit runs once the engine created in onCreate
 * has bound or failed.
 */
@Suppress("DEPRECATION") class TextTranslateActivity : AppCompatActivity(),
    TextToSpeech.OnInitListener{
    private var globalClass: GlobalApplication? = null
    private val binding by lazy { ActivityTextTranslateBinding.inflate(layoutInflater) }
    private val REQ_CODE_SPEECH_INPUT = 100
    var translateToText = ""
    var isMic: Boolean? = false

    private var textToSpeech: TextToSpeech? = null
    var speak: Int? = null

    /**
     * Sets the direction in initTranslationForText: false, its initial value, passes the output
     * code before the input code to runTranslation and clears the entry field on success; true
     * passes the codes the other way round and leaves the entry field as it is.
     */
    var isOutputLanguageSource : Boolean = false

    /**
     * These defaults stay in use until a spinner listener replaces them with getLangCode of the
     * chosen language name; onInit reads the input code, so if the engine initialises first it is
     * set up for en-GB.
     */
    var inputLanguageCode : String?="en-GB"
    var outputLanguageCode: String?="mr-IN"

    /**
     * Replaced in onCreate by the positions SharedPref returns, and kept in step with the spinners
     * by their listeners and the swap button.
     */
    var inputPosition :Int=17
    var outputPosition :Int=34

    val list: ArrayList<String> =  ArrayList()

    var translateFromText: String = ""
    val users: ArrayList<Translation> = ArrayList<Translation>()
    private var adcounterTranslator = 0

    var languageInput:String?=""
    var languageOutput:String?=""

    /**
     * Holds only the most recent dialog from showProgress; callbacks and onDestroy dismiss that
     * one.
     */
    private var pDialog: ProgressDialog? = null

    companion object {
        /**
         * Held in the companion, so the last submitted text is shared by every instance of this
         * activity and outlives any single one.
         */
        var inputText = ""
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.hide()

        speak = intent.getIntExtra("speak", 0)
        // Engine binding is asynchronous; the result arrives later through onInit.
        textToSpeech = TextToSpeech(this, this)


        val pref = SharedPref(this)

        globalClass = GlobalApplication()


        inputPosition = pref.getInputPosition("inputPosition")
        outputPosition = pref.getOutputPosition("outputPosition")

        binding.tvResult.movementMethod = ScrollingMovementMethod()

        binding.sendText.setOnClickListener {
            if (this.isInternetAvailable()){
                if (binding.etSearch.text.toString().isNotEmpty()) {
                    // Saved in the companion field before translating, so it is kept even if the
                    // translation then fails.
                    inputText = binding.etSearch.text.toString()
                    initTranslationForText(binding.etSearch.text.toString())
                }else{
                    showToast(this,"Please enter text to translate!")
                }
            }else{
                showToast(this,"Please turn on internet!")
            }
        }

        clickListeners()
        // Runs after the stored positions are read, so the spinners open on the saved languages.
        setAdapter()

        if (users.isNotEmpty()) {
            users.clear()
        }
        binding.toolbarScreens.title.setText(resources.getString(R.string.speech_to_text))
        binding.toolbarScreens.back.setOnClickListener {
            backHandling {
                onBackPressed()
            }
        }



        // Swaps codes, names and positions together so they stay consistent; with the defaults 17
        // and 34, one tap leaves input at 34 and output at 17, and the setSelection calls then
        // fire the listeners below, which save those positions and recompute the codes from the
        // spinner items.
        binding.switchBtn.setOnClickListener {

            val inputLangCode : String? = inputLanguageCode
            inputLanguageCode = outputLanguageCode
            outputLanguageCode = inputLangCode

            val inputLang :String? = languageInput
            languageInput = languageOutput
            languageOutput = inputLang!!

            val inputPos : Int = inputPosition
            inputPosition = outputPosition
            outputPosition = inputPos

            binding.spinnerInput.setSelection(inputPosition)
            binding.spinnerOutput.setSelection(outputPosition)

            // Names and codes are stored under their own keys here, while positions are saved only
            // by the spinner listeners.
            pref.putString("inputLang", languageInput)
            pref.putString("inputCode", inputLanguageCode)

            pref.putString("outputLang", languageOutput)
            pref.putString("outputCode", outputLanguageCode)


        }


        binding.spinnerInput.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Every selection, including one made through setSelection, saves the position and
                // derives the code from the displayed language name.
                pref.setInputPosition("inputPosition", position)
                languageInput = parent?.getItemAtPosition(position).toString()
                inputLanguageCode = getLangCode(this@TextTranslateActivity, languageInput!!)
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }

        binding.spinnerOutput.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                pref.setOutputPosition("outputPosition", position)
                languageOutput = parent?.getItemAtPosition(position).toString()
                outputLanguageCode = getLangCode(this@TextTranslateActivity, languageOutput!!)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }


    }


    /**
     * Builds two adapters, each from its own getLanguages(this) call with the same item and
     * drop-down layouts, then selects the positions that onCreate loaded.
     */
    fun setAdapter() {

        val inputAdapter : ArrayAdapter<String> = ArrayAdapter(this, R.layout.custom_spinner_input, getLanguages(this))
        val outputAdapter : ArrayAdapter<String> = ArrayAdapter(this,R.layout.custom_spinner_input, getLanguages(this))



        inputAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)
        binding.spinnerInput.adapter = inputAdapter


        outputAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice)
        binding.spinnerOutput.adapter = outputAdapter

        binding.spinnerInput.setSelection(inputPosition)
        binding.spinnerOutput.setSelection(outputPosition)

    }

    override fun onInit(status: Int) {
        // Any status other than ERROR is treated as ready.
        if (status != TextToSpeech.ERROR) {
            // On API 21 and later the code is parsed as a language tag, so en-GB gives language en
            // and region GB; the older constructor takes the whole string as the language.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                textToSpeech?.language = Locale.forLanguageTag(inputLanguageCode!!)
            } else {
                textToSpeech?.language = Locale(inputLanguageCode!!)
            }

            textToSpeech?.speak("", TextToSpeech.QUEUE_ADD, null,"Speak")
        }
    }


    override fun onPause() {
        // Stopping here drops current and queued speech when the activity leaves the foreground;
        // the engine stays bound until onDestroy.
        textToSpeech?.stop()
        super.onPause()
    }

    override fun onStop() {
        textToSpeech?.stop()
        super.onStop()
    }

    override fun onDestroy() {
        // Releases the engine and closes any open dialog before the window goes away.
        textToSpeech?.shutdown()
        pDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Does nothing below API 21. Sets the language on every call, then toggles: if the engine is
     * already speaking, the call only stops it and the given text is not queued, so a second tap
     * silences the current reading.
     */
    private fun speaker(text: String,code:String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech?.language = Locale.forLanguageTag(code)
            if (textToSpeech?.isSpeaking!!) {
                textToSpeech?.stop()
            } else {
                textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, null)
            }
        }
    }

    /**
     * Not cancelable, so it stays on screen until a translation callback, a caught exception or
     * onDestroy dismisses it. Each call creates a new dialog and replaces the held reference.
     */
    private fun showProgress() {
        //showProgressDialog
        pDialog = ProgressDialog(this, R.style.MyAlertDialogStyle)
        pDialog!!.secondaryProgress = R.color.colorPrimary
        pDialog?.setMessage(getString(R.string.please_wait))
        pDialog?.setCancelable(false)
        pDialog?.show()
    }

    /**
     * Empty input returns with no dialog and no request. Otherwise the dialog is shown first, the
     * helper is started with the two codes, and the completion listener is attached; every
     * callback branch and both catch blocks dismiss the dialog.
     */
    private fun initTranslationForText(data: String) {
        if (data.isNotEmpty()){
            showProgress()
            translateFromText = data
            try {
                val translationHelper = TranslationHelper(this)
                if (isOutputLanguageSource) {
                    translationHelper.runTranslation(
                        translateFromText,
                        inputLanguageCode.toString(),
                        outputLanguageCode.toString()
                    )
                    translationHelper.setTranslationComplete(object :
                        TranslationHelper.TranslationComplete {
                        // The helper reports failure by passing the network message as the
                        // translation text, so it is matched by exact string.
                        override fun translationCompleted(translation: String, language: String) {
                            when {
                                translation == "There seems to be a network issue!" -> {
                                    showToast(this@TextTranslateActivity,"There seems to be a network issue!")
                                    pDialog?.dismiss()
                                }
                                // A result of "0" is neither shown nor spoken; the dialog still
                                // closes.
                                translation != "0" -> {
                                    pDialog?.dismiss()
                                    binding.outputText.visibility = View.VISIBLE
                                    binding.tvResult.setText(translation)
                                    // In this direction the result is spoken with the input code.
                                    speaker(translation, inputLanguageCode!!)
                                }
                                else -> pDialog?.dismiss()
                            }
                        }
                    })
                } else {
                    translationHelper.runTranslation(
                        translateFromText,
                        outputLanguageCode.toString(),
                        inputLanguageCode.toString()
                    )
                    translationHelper.setTranslationComplete(object :
                        TranslationHelper.TranslationComplete {
                        override fun translationCompleted(translation: String, language: String) {
                            when {
                                translation == "There seems to be a network issue!" -> {
                                    showToast(this@TextTranslateActivity,"There seems to be a network issue!")
                                    pDialog?.dismiss()
                                }
                                translation != "0" -> {
                                    pDialog?.dismiss()
                                    binding.outputText.visibility = View.VISIBLE
                                    // Only this direction clears the entry field; the result is
                                    // spoken with the output code.
                                    binding.etSearch.setText(null)
                                    binding.tvResult.setText(translation)
                                    speaker(translation, outputLanguageCode!!)
                                }
                                else -> pDialog?.dismiss()
                            }
                        }
                    })

                }
            } catch (e: ExecutionException) {
                // Either exception only logs and closes the dialog; the result view keeps its
                // previous content.
                e.printStackTrace()
                pDialog?.dismiss()
            } catch (e: InterruptedException) {
                e.printStackTrace()
                pDialog?.dismiss()
            }
        }
    }
    /**
     * Copy, share and speak all act on whatever tvResult currently shows, which is empty after
     * delete.
     */
    private fun clickListeners() {
        binding.copyLeft.setOnClickListener {
            CopyText(this,this,binding.tvResult.text.toString())

        }
        binding.shareLeft.setOnClickListener {
            ShareText(this,this,binding.tvResult.text.toString())
        }
        // Delete hides the result panel and also stops any speech in progress.
        binding.deleteLeft.setOnClickListener {
            binding.tvResult.text = null
            binding.outputText.visibility= View.GONE

            textToSpeech?.stop()
        }
        binding.speakLeft.setOnClickListener {
            // Uses the output code whichever direction produced the result; when
            // outputLanguageCode is null nothing happens, and a tap while speaking stops speech
            // instead.
            outputLanguageCode?.let {
                speaker(binding.tvResult.text.toString(), it)
            }

        }
    }
}
