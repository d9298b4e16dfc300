/*
 * Runs a dictionary screen where a word is typed or spoken, looked up in the language chosen in
 * the spinner, and shown as pages of meanings. Every search path (search buttons, keyboard action,
 * voice result) checks connectivity and then either hands the text straight to DictionaryViewModel
 * or first passes it through Translation, whose output is then searched. The view model's
 * searchResult LiveData drives updateUI, which fills two horizontal lists from the same meanings.
 * Tapping an entry in the smaller list scrolls the main list to the same index. The chosen
 * language lives in the companion object and is read by the search and mic handlers.
 */
package com.quavitro.textbyvoice.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.databinding.ActivityDictionaryBinding
import com.quavitro.textbyvoice.dictionary.adapter.DictionaryAdapter
import com.quavitro.textbyvoice.dictionary.adapter.PartOfSpeechAdapter
import com.quavitro.textbyvoice.dictionary.constant.changePosition
import com.quavitro.textbyvoice.dictionary.interfaces.AttributesInterface
import com.quavitro.textbyvoice.dictionary.model.DictionaryMainModel
import com.quavitro.textbyvoice.hideKeyboard
import com.quavitro.textbyvoice.removeSpace
import com.quavitro.textbyvoice.textToSpeechForAPI21
import com.quavitro.textbyvoice.utils.DictionaryViewModel
import com.quavitro.textbyvoice.utils.Singles
import com.quavitro.textbyvoice.utils.TextToSpeechManager
import hindi.chat.keyboard.helper.CoroutineHelper
import hindi.chat.keyboard.helper.copyText
import hindi.chat.keyboard.helper.isInternetAvailable
import hindi.chat.keyboard.helper.shareText
import hindi.chat.keyboard.helper.showToast
import hindi.chat.keyboard.mvvm.repository.Translation
import org.koin.androidx.viewmodel.ext.android.viewModel

class DictionaryActivity : AppCompatActivity(), DictionaryAdapter.OnDictionaryClickListener, changePosition,
    AttributesInterface, TextToSpeech.OnInitListener {
    private var dictionaryAdapter: DictionaryAdapter? = null
    private var attributesAdapter: PartOfSpeechAdapter? = null
    private val dictionaryViewModel by viewModel<DictionaryViewModel>()
    private val languages = ArrayList<String>()
    private var oldScrollPosition = 0
    private var actionExecuted = false
    /**
     * Stays null until the runnable posted in onCreate runs, so the speaker button does nothing
     * before then; it is shut down in onDestroy.
     */
    var textToSpeech: TextToSpeech? = null
    /**
     * A separate shared speech helper, used only for the speak action on result items.
     */
    private var tts: TextToSpeechManager? = null

    /**
     * Inflated on first access, which happens in setContentView during onCreate, so every later
     * view access uses the same layout.
     */
    private val binding: ActivityDictionaryBinding by lazy {
        ActivityDictionaryBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The recognizer returns its candidate transcriptions in this list, and only the
                // first candidate is used.
                val resultData: ArrayList<String>? =
                    result.data!!.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                val searchedText: String = resultData!![0]
                // only the first spoken word is looked up
                val firstWord = searchedText.split(" ")[0]
                // Setting the text fires the TextWatcher first, and then searchResult runs the
                // normal connectivity and language checks.
                binding.etSearch.setText(firstWord)
                searchResult()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.etSearch.requestFocus()
        binding.etSearch.isCursorVisible = true
        binding.etSearch.isSelected = true

        // Posting defers creating the engine until after onCreate returns; this activity is its
        // init listener, but onInit does nothing.
        Handler(Looper.myLooper()!!).post {
            textToSpeech = TextToSpeech(this@DictionaryActivity, this@DictionaryActivity)
        }

        binding.toolbar.back.setOnClickListener {
            onBackPressed()
        }

        binding.toolbar.title.text = resources.getString(R.string.dictionary)
        initialization()
        clickListeners()
        itemSelectedListeners()
    }

    private fun initialization() {
        // The order matters: itemSelectedListeners decides the language by position, with index 0
        // as Marathi and index 1 as English.
        languages.add("Marathi")
        languages.add("English")

        tts = TextToSpeechManager.getInstance()

        val adapter =
            ArrayAdapter<String>(this, R.layout.spinner_layout, languages)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.dictionarySpinner.adapter = adapter

        // the view model delivers either a list of results or an error message
        dictionaryViewModel.searchResult.observe(this) {
            if (this@DictionaryActivity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // Only values that arrive while the screen is resumed are handled; anything
                // delivered earlier is ignored. A List goes to updateUI, a null only hides the
                // progress bar, and any other value is shown as an error toast.
                if (it is List<*>) { updateUI(it as List<DictionaryMainModel?>) }
                else { binding.dictionaryProgressbar.visibility = View.GONE
                    if (it != null) showToast(this@DictionaryActivity, it as String)
                }
            }
        }

        // Snapping makes the horizontal result list come to rest on one meaning at a time, like
        // pages.
        PagerSnapHelper().attachToRecyclerView(binding.dataRv)

        dictionaryAdapter = DictionaryAdapter(context = this@DictionaryActivity, this@DictionaryActivity)
        binding.dataRv.layoutManager =
            LinearLayoutManager(binding.dataRv.context, LinearLayoutManager.HORIZONTAL, false)
        binding.dataRv.adapter = dictionaryAdapter
        // Taps on this list come back through AttributesInterface to onAttributeClick.
        attributesAdapter = PartOfSpeechAdapter(0, this, this@DictionaryActivity)
        binding.recyclerViewAttributes.layoutManager =
            (LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        binding.recyclerViewAttributes.adapter = attributesAdapter

        binding.dataRv.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {})

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // An empty field hides the results and shows the placeholder text. A non-empty
                // field shows the placeholder only while the view model's checkFirstTime is 0, and
                // removeSpace runs after every edit.
                if (binding.etSearch.text.isEmpty()) {
                    binding.emptyDictionaryText.visibility = View.VISIBLE
                    binding.outerLayout.visibility = View.GONE
                } else { if (dictionaryViewModel.checkFirstTime.value == 0
                    ) { binding.emptyDictionaryText.visibility = View.VISIBLE
                    }
                }

                removeSpace(this@DictionaryActivity, binding.etSearch)
            }
        })
    }

    private fun clickListeners() {
        // The text spoken is apiText, which updateUI sets to the searched word, so before any
        // result it reads whatever the layout holds.
        binding.ivspeaker.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { textToSpeech?.let { speech ->
                textToSpeechForAPI21(this, binding.apiText.text.toString(), speech)
            }
            } else { textToSpeech?.let { speech ->
                com.quavitro.textbyvoice.textToSpeech(this, binding.apiText.text.toString(), speech)
            }
            }
        }

        binding.dictionaryMic.setOnClickListener {
            // The recognizer language follows the spinner: "en" when English is selected and "mr"
            // for anything else.
            if (selectedLanguage == "English") {
                promptSpeechInput("en")
            } else {
                promptSpeechInput("mr")
            }
        }

        binding.dictionarySearch.setOnClickListener {
            searchResult()
        }

        // IME_NULL covers a hardware Enter key and IME_ACTION_SEARCH the keyboard's search key;
        // returning true consumes the event so the keyboard does not handle it further.
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                callBackResult()
                true
            } else {
                false
            }
        }

        binding.ivsearch.setOnClickListener {
            callBackResult()
        }
    }

    /**
     * Works like searchResult, but it checks connectivity and shows toasts through
     * TedPermissionProvider.context instead of this activity. It tests the untrimmed length and
     * trims only the text it sends to the view model.
     */
    fun callBackResult() {
        hideKeyboard(binding.ivsearch)
        val context = TedPermissionProvider.context
        if (context != null && isInternetAvailable(context)) {
            if (selectedLanguage == "English") {
                if (binding.etSearch.text.length > 0) {
                    dictionaryViewModel.setTextToSearch(binding.etSearch.text.toString().trim())
                    binding.dictionaryProgressbar.visibility = View.VISIBLE
                } else {
                    TedPermissionProvider.context?.let { showToast(it, "please enter a word") }
                }
            } else {
                if (binding.etSearch.text.length > 0) {
                    translateIntoEnglish()
                    binding.dictionaryProgressbar.visibility = View.VISIBLE

                } else {
                    TedPermissionProvider.context?.let { showToast(it, "please enter a word") }
                }
            }
        } else {
            TedPermissionProvider.context?.let { showToast(it, "no internet connection") }
        }
    }

    /**
     * The emptiness check runs on the trimmed text, so input of only spaces, such as "   ", does
     * not start a search.
     */
    private fun searchResult() {
        var searchedText = binding.etSearch.text.toString()
        searchedText = searchedText.trim()
        hideKeyboard(binding.etSearch)

        if (isInternetAvailable(this)) {
            if (selectedLanguage == "English") {
                if (searchedText.length > 0) {
                    dictionaryViewModel.setTextToSearch(searchedText)
                    binding.dictionaryProgressbar.visibility = View.VISIBLE

                } else {
                    showToast(this, "please enter a word")
                }
            } else {
                if (searchedText.length > 0) {
                    translateIntoEnglish()
                    binding.dictionaryProgressbar.visibility = View.VISIBLE

                } else {
                    showToast(this, "---")
                }
            }
        } else {
            showToast(this, "no internet connection")
        }
    }

    /**
     * If no installed app handles the recognition intent, the launch throws, the exception is
     * caught, and the prompt string is shown as a toast instead.
     */
    private fun promptSpeechInput(languageCode: String) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))

        try {
            resultLauncher.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(this, R.string.speech_prompt, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDictionarySpeakClick(text: String) {
        tts?.speak(text)
    }

    override fun onDictionaryCopyClick(text: String) {
        copyText(this, text)
    }

    override fun onDictionaryShareClick(text: String) {
        shareText(this, text)
    }

    /**
     * This jumps straight to the page, while onAttributeClick scrolls there with animation.
     */
    override fun selectedPosition(pos: Int) {
        binding.dataRv.scrollToPosition(pos)
    }

    override fun onAttributeClick(position: Int, item: String) {
        binding.dataRv.smoothScrollToPosition(position)
    }

    companion object {
        /**
         * A companion field, so its value is shared by every instance of this activity and stays
         * set after one closes within the same process.
         */
        var selectedLanguage = "English"
    }

    private fun translateIntoEnglish() {
        // The translation runs on the IO side, and its callback feeds the translated text into the
        // normal view-model search. The main-thread block is empty, so the progress bar shown by
        // the caller stays visible until the observer gets a value.
        CoroutineHelper.ioThenMain({
            Translation.runTranslation(binding.etSearch.text.toString(), "en", "mr-IN") {
                dictionaryViewModel.setTextToSearch(it)
            }
        }, {})
    }

    /**
     * Only the first result's meanings are used, and they go to both adapters. Index n in the
     * attribute list therefore matches page n in dataRv, which onAttributeClick relies on.
     */
    private fun updateUI(list: List<DictionaryMainModel?>) {
        binding.outerLayout.visibility = View.VISIBLE
        binding.recToolbar.visibility = View.VISIBLE
        // This copies the current field text rather than a value from the result, so the header
        // shows what was typed or spoken.
        binding.apiText.text = binding.etSearch.text.toString()
        binding.dataRv.visibility = View.VISIBLE
        binding.recyclerViewAttributes.visibility = View.VISIBLE
        binding.dictionaryProgressbar.visibility = View.GONE
        binding.emptyDictionaryIcon.visibility = View.GONE
        binding.emptyDictionaryText.visibility = View.GONE

        dictionaryAdapter?.setDatalist(list[0]?.meanings)
        attributesAdapter?.setDatalist(list[0]?.meanings)
    }

    private fun itemSelectedListeners() {
        binding.dictionarySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int,
                id: Long,
            ) { try {
                // The item's label is assigned first but is then always replaced by the position
                // branch, so only the position decides the language.
                selectedLanguage = parent?.getItemAtPosition(position).toString()
                if (position == 0) {
                    selectedLanguage = "Marathi"
                    // Besides setting the language, each branch swaps the search hint and flag
                    // image so they match the selected language.
                    binding.etSearch.hint = "येथे शोधा"
                    binding.dictionaryFlag.setImageResource(R.drawable.marathi)
                } else {
                    selectedLanguage = "English"
                    binding.etSearch.hint = "Search Here"
                    binding.dictionaryFlag.setImageResource(R.drawable.english)
                }
            } catch (e: Exception) { } }
            override fun onNothingSelected(parent: AdapterView<*>?) { } }
    }
    override fun onInit(status: Int) { }
    /**
     * Shutting down releases the engine created in onCreate; the shared manager in tts is not
     * touched here.
     */
    override fun onDestroy() { textToSpeech?.shutdown()
        super.onDestroy() }
    /**
     * When openedFromKeyboard is set, every activity in this task is finished, not only this one.
     */
    override fun onBackPressed() { if (Singles.openedFromKeyboard) { finishAffinity() } else { super.onBackPressed()
        finish() } } }
