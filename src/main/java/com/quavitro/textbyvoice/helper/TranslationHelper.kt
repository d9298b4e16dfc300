package com.quavitro.textbyvoice.helper

import android.content.Context
import com.quavitro.textbyvoice.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The app's client of the translation service: GET <base>translate?q=&sl=&tl= answers the
 * translated text as plain UTF-8. The base URL is the string resource translation_service_url,
 * overridden by the SharedPref key of the same name.
 */
class TranslationHelper(private val context: Context) {

    interface TranslationComplete {
        fun translationCompleted(translation: String, language: String)
    }

    private var translationComplete: TranslationComplete? = null

    fun setTranslationComplete(translationComplete: TranslationComplete) {
        this.translationComplete = translationComplete
    }

    /**
     * Requests off the main thread and reports on it, to the listener set by then, the translation
     * into [to], or NETWORK_ISSUE when the request fails.
     */
    fun runTranslation(text: String, to: String, from: String) {
        val baseUrl = serviceUrl()
        CoroutineScope(Dispatchers.IO).launch {
            val translation = try {
                request(baseUrl, text, to, from)
            } catch (e: Exception) {
                e.printStackTrace()
                NETWORK_ISSUE
            }
            withContext(Dispatchers.Main) {
                translationComplete?.translationCompleted(translation, to)
            }
        }
    }

    private fun serviceUrl(): String {
        val url = SharedPref(context).getString(SERVICE_URL_KEY, "")
        return if (url.isNullOrEmpty()) context.getString(R.string.translation_service_url) else url
    }

    private fun request(baseUrl: String, text: String, to: String, from: String): String {
        val query = "translate?q=" + URLEncoder.encode(text, "UTF-8") +
                "&sl=" + URLEncoder.encode(from, "UTF-8") + "&tl=" + URLEncoder.encode(to, "UTF-8")
        val connection = URL(baseUrl.trimEnd('/') + "/" + query).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return NETWORK_ISSUE
            return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val NETWORK_ISSUE = "There seems to be a network issue!"
        const val SERVICE_URL_KEY = "translation_service_url"
    }
}
