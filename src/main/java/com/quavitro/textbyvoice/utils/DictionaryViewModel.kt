/*
 * setTextToSearch runs a lookup on the IO dispatcher. search builds the entries URL, reads the
 * HTTP answer and turns it into either a parsed list or a message string. That single value is
 * posted to searchResult, so observers must check whether it is a List or a String. checkFirstTime
 * is posted before the result on success.
 */
package com.quavitro.textbyvoice.utils

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.dictionary.model.Definition
import com.quavitro.textbyvoice.dictionary.model.DictionaryMainModel
import com.quavitro.textbyvoice.dictionary.model.Meaning
import com.quavitro.textbyvoice.helper.SharedPref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Looks words up in the dictionary service, whose base URL is the string dictionary_service_url
 * unless SharedPref holds another under the same key. searchResult gets the list of entries, or an
 * error message string.
 */
class DictionaryViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved lazily from Koin and used only for SharedPref and the string resource.
     */
    private val context: Context by inject()
    private val _searchResult = MutableLiveData<Any?>()
    val searchResult: LiveData<Any?> = _searchResult

    /** 0 until the first entries arrive, then 1. */
    val checkFirstTime = MutableLiveData(0)

    fun setTextToSearch(word: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = search(word)
            // Only a parsed list counts as success. An empty list from the service still sets 1,
            // while a message string leaves the flag unchanged.
            if (result is List<*>) checkFirstTime.postValue(1)
            _searchResult.postValue(result)
        }
    }

    private fun search(word: String): Any {
        // A stored URL overrides the resource default. The base must end with a slash, because
        // entries/en/ is appended directly.
        val baseUrl = SharedPref(context)
            .getString("dictionary_service_url", context.getString(R.string.dictionary_service_url))
        return try {
            // URLEncoder turns spaces into plus signs, so "ice cream" requests
            // entries/en/ice+cream.
            val connection = URL(baseUrl + "entries/en/" + URLEncoder.encode(word, "UTF-8"))
                .openConnection() as HttpURLConnection
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            try {
                // A 404 means the service has no such word. Any other status, a timeout or a
                // malformed body all end as the generic retry message.
                when (connection.responseCode) {
                    HttpURLConnection.HTTP_OK ->
                        parse(connection.inputStream.bufferedReader().use { it.readText() })
                    HttpURLConnection.HTTP_NOT_FOUND -> "No definitions found for this word"
                    else -> "Something went wrong, please try again"
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            "Something went wrong, please try again"
        }
    }

    /**
     * The body must be a top-level JSON array. word, meanings, partOfSpeech, definitions, synonyms
     * and each definition text are required, and a missing one throws into search's catch.
     */
    private fun parse(body: String): List<DictionaryMainModel> {
        val entries = JSONArray(body)
        return (0 until entries.length()).map { i ->
            val entry = entries.getJSONObject(i)
            val meanings = entry.getJSONArray("meanings")
            DictionaryMainModel(entry.getString("word"), (0 until meanings.length()).map { m ->
                val meaning = meanings.getJSONObject(m)
                val definitions = meaning.getJSONArray("definitions")
                val synonyms = meaning.getJSONArray("synonyms")
                Meaning(
                    meaning.getString("partOfSpeech"),
                    (0 until definitions.length()).map { d ->
                        val definition = definitions.getJSONObject(d)
                        // example is optional, and optString gives an empty string when it is
                        // absent.
                        Definition(definition.getString("definition"), definition.optString("example"))
                    },
                    (0 until synonyms.length()).map { s -> synonyms.getString(s) }
                )
            })
        }
    }
}
