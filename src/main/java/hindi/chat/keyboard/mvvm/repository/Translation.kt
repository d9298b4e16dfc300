package hindi.chat.keyboard.mvvm.repository

import android.content.Context
import com.quavitro.textbyvoice.helper.TranslationHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The keyboard side's entry to the translation service: the same client as the app's screens
 * (TranslationHelper), with the application context Koin holds. onComplete runs on the main thread.
 */
object Translation : KoinComponent {

    fun runTranslation(text: String, to: String, from: String, onComplete: (String) -> Unit) {
        val translationHelper = TranslationHelper(get<Context>())
        translationHelper.setTranslationComplete(object : TranslationHelper.TranslationComplete {
            override fun translationCompleted(translation: String, language: String) {
                onComplete(translation)
            }
        })
        translationHelper.runTranslation(text, to, from)
    }
}
