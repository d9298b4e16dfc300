/*
 * Top-level helpers for activities and contexts. They launch intents for email, store rating,
 * sharing and single-top navigation, check connectivity, and save bitmaps to shared storage. They
 * also throttle repeated taps, show toasts, hide the soft keyboard and map language display names
 * to codes. Most helpers are extension functions, each paired with a @JvmName-renamed plain
 * function that takes the receiver as its first argument so Java callers get a distinct static
 * name. The functions share no state. Timed ones post to a Handler or launch a Main-dispatcher
 * coroutine and act after a fixed delay. getLanguages and getLangCode read the same *_name
 * resources, so a name from the first can be passed to the second.
 */
package com.quavitro.textbyvoice

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider

import com.quavitro.textbyvoice.activities.MainActivity
import com.quavitro.textbyvoice.databinding.ActivityEnableSettingsBinding
import com.quavitro.textbyvoice.utils.TinyDB

import hindi.chat.keyboard.util.showToast as showUtilToast

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds a text/plain ACTION_SEND intent with a fixed subject and body, then hands it to a chooser
 * so the user picks which app sends it.
 */
fun Activity.sendEmail() {
    val emailIntent = Intent(Intent.ACTION_SEND)
    emailIntent.data = Uri.parse("mailto:")
    emailIntent.type = "text/plain"
    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(""))
    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Marathi Voice Keyboard")
    emailIntent.putExtra(
        Intent.EXTRA_TEXT,
        "Tell us which issues you are facing using " + "Feedback Marathi Voice Keyboard" + "?"
    )
    // createChooser shows the picker on every call instead of going straight to a remembered
    // default handler.
    startActivity(Intent.createChooser(emailIntent, "Send Email"))
}
@JvmName("sendEmailOf") fun sendEmail(activity: Activity) { activity.sendEmail() }



fun Context.rateUs(context: Context) {

    val uri = Uri.parse("market://details?id=" + context.packageName)
    val rateAppIntent = Intent(Intent.ACTION_VIEW, uri)

    try {
        context.startActivity(rateAppIntent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, "unable to find market app", Toast.LENGTH_LONG).show()
    }
}
/**
 * The first argument serves only as the receiver. The second supplies the package name and starts
 * the intent.
 */
@JvmName("rateUsOf") fun rateUs(ctx: Context, context: Context) { ctx.rateUs(context) }


/**
 * Returns true only when an active network exists and reports both isConnected and isAvailable.
 * With no active network, activeNetworkInfo is null and the result is false.
 */
fun Context.isNetworkConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val info = cm.activeNetworkInfo
    return info != null && info.isConnected && info.isAvailable

}
/**
 * A null context makes the safe call yield null, and null == true is false, so callers without a
 * context get false.
 */
@JvmName("isNetworkConnectedOf") fun isNetworkConnected(context: Context?): Boolean = context?.isNetworkConnected() == true

/**
 * FLAG_ACTIVITY_SINGLE_TOP reuses the target when it is already on top of the task, delivering the
 * intent to its onNewIntent instead of stacking a second copy.
 */
fun <T : Any> Context.openActivity(activityClass: Class<T>) {
    val intent = Intent(this, activityClass)
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    startActivity(intent)
}
@JvmName("openActivityOf") fun <T : Any> openActivity(ctx: Context, activityClass: Class<T>) { ctx.openActivity(activityClass) }

/**
 * Unlike openActivity this sets no flags, so each call creates a new instance. The target reads
 * the Int back with the same key, e.g. getIntExtra(key, default).
 */
fun <T : Any> Context.openActivityWithParameter(activityClass: Class<T>, key: String, value: Int) {
    val intent = Intent(this, activityClass)
    intent.putExtra(key, value)
    startActivity(intent)
}


/**
 * Shares a fixed promotional text with a subject line through a "Share via" chooser.
 */
fun shareApp(context: Context) {
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Marathi Keyboard")
    val shareMessage =
        "Take a look at this very good Marathi Keyboard App! at: https://play.google.com/store/apps/details?id=com.quavitro.textbyvoice"
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        shareMessage
    )
    context.startActivity(
        Intent.createChooser(shareIntent, "Share via")
    )
}


fun getImageUri(inContext: Context, inImage: Bitmap): Uri? {
    val bytes = ByteArrayOutputStream()
    inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
    // insertImage adds the bitmap to the shared image collection and returns its content URI as a
    // string, which is parsed here, or null when the insert fails.
    val path = MediaStore.Images.Media.insertImage(inContext.contentResolver, inImage, "", null)
    return path?.let { Uri.parse(it) }
}


/**
 * When this activity is the root of its task, closing it would leave the task empty, so
 * MainActivity is opened instead and onAction is not run. Otherwise onAction runs; a null onAction
 * means nothing happens.
 */
fun Activity.backHandling(onAction: (() -> Unit)? = null) {
    when {
        isTaskRoot -> openActivity(MainActivity::class.java)
        else -> onAction?.invoke()
    }


}
@JvmName("backHandlingOf") fun backHandling(activity: Activity, onAction: (() -> Unit)? = null) { activity.backHandling(onAction) }


/**
 * Saves the bitmap as a JPEG through MediaStore on API 29 and up. The entry is marked pending
 * while bytes are written and unmarked afterwards, so it becomes visible only once complete.
 * Returns the new item's URI, or null when the insert fails.
 */
@Throws(IOException::class)
@RequiresApi(Build.VERSION_CODES.Q)
fun saveImageInQ(context: Context, bitmap: Bitmap): Uri? {

    // The name is IMG_ followed by the current epoch milliseconds, so saves at least one
    // millisecond apart get different names, e.g. IMG_123.jpg and IMG_124.jpg.
    val filename = "IMG_${System.currentTimeMillis()}.jpg"
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
        // RELATIVE_PATH puts the file in the shared Pictures folder. IS_PENDING 1 keeps it hidden
        // from other apps until the update below sets it to 0.
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }

    val resolver = context.contentResolver
    val imageUri: Uri? =
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    // If insert returned null, fos is null too, so the compress and the later update are both
    // skipped and null is returned.
    val fos: OutputStream? = imageUri?.let { resolver.openOutputStream(it) }
    // use closes the stream after compress, even when compress throws. Quality 70 gives a smaller
    // file than the 100 used by the other save paths here.
    fos?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 70, it) }
    // Clearing the values first means the update writes only IS_PENDING and leaves name, type and
    // path as inserted.
    contentValues.clear()
    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
    imageUri?.let { resolver.update(it, contentValues, null, null) }
    return imageUri
}


/**
 * Pre-API-29 path: writes a full-quality JPEG straight into the public Pictures directory and asks
 * the media scanner to index it so galleries can list it. Returns a FileProvider content URI that
 * can be shared with other apps.
 */
@Throws(IOException::class)
fun legacySave(context: Context, bitmap: Bitmap): Uri {

    val filename = "IMG_${System.currentTimeMillis()}.jpg"
    val imagesDir: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .toString()
    val file = File(imagesDir, filename)
    // Opening the stream throws FileNotFoundException, an IOException, when the directory is
    // missing or not writable. That exception reaches the caller as declared by @Throws.
    val fileOutputStream = FileOutputStream(file)
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
    fileOutputStream.flush()
    fileOutputStream.close()

    // scanFile runs asynchronously and no callback is passed, so this function returns before
    // indexing finishes.
    MediaScannerConnection.scanFile(
        context, arrayOf(file.absolutePath), null, null
    )

    // The authority is packageName + ".provider". It must match a FileProvider declared for the
    // app whose paths cover the Pictures directory, or getUriForFile throws
    // IllegalArgumentException.
    return FileProvider.getUriForFile(
        context,
        context.packageName + ".provider",
        file
    )
}


/**
 * Disables the item for 1000 ms to absorb repeated taps. The re-enable is posted to the main
 * looper, so it runs on the UI thread whichever thread called this.
 */
fun MenuItem.disableItem() {
    this.isEnabled = false
    Handler(Looper.getMainLooper()).postDelayed(
        { this.isEnabled = true },
        1000
    )
}
@JvmName("disableItemOf") fun disableItem(item: MenuItem) { item.disableItem() }

/**
 * Makes the view unclickable for 1000 ms; the receiver is not used. Looper.myLooper() is non-null
 * only on a thread that has a looper, so calling this from any other thread throws at the !!
 * operator.
 */
fun Context.disableMultiClick(view: View) {

    view.isClickable = false

    Handler(Looper.myLooper()!!).postDelayed(
        { view.isClickable = true },
        1000
    )
}
@JvmName("disableMultiClickOf") fun disableMultiClick(context: Context, view: View) { context.disableMultiClick(view) }


/**
 * Looser than isNetworkConnected: a network that is still connecting counts as available. With no
 * active network, the safe call yields null and the result is false.
 */
fun Context.isInternetAvailable(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
}




/**
 * Replaces the clipboard's primary clip with txt as plain text labelled "text", then shows a short
 * confirmation toast. The clipboard service comes from the context argument, while the toast
 * string is read from the receiver's resources.
 */
fun Context.CopyText(context: Context, txt: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("text", txt)
    clipboard.setPrimaryClip(clip)

    Toast.makeText(context, getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
}
/**
 * A null txt is copied as an empty string, so Java callers may pass null.
 */
@JvmName("CopyTextOf") fun CopyText(ctx: Context, context: Context, txt: String?) { ctx.CopyText(context, txt.orEmpty()) }

/**
 * Shares txt as plain text, with a fixed subject, through a chooser whose title is empty. Any
 * exception while building or starting the chooser is caught, and nothing further happens.
 */
fun Context.ShareText(context: Context, txt: String) {
    try {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Subject Here")
            putExtra(Intent.EXTRA_TEXT, txt)
        }
        val shareIntent = Intent.createChooser(sendIntent, "")
        context.startActivity(shareIntent)
    } catch (e: Exception) {
    }
}
/**
 * A null txt is shared as an empty string.
 */
@JvmName("ShareTextOf") fun ShareText(ctx: Context, context: Context, txt: String?) { ctx.ShareText(context, txt.orEmpty()) }

/**
 * Hides the soft keyboard using the window token of whichever view currently has focus. When no
 * view is focused, it does nothing.
 */
fun hideKeyboard(activity: AppCompatActivity) {
    val view = activity.currentFocus
    if (view != null) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}


/**
 * Handler() uses the calling thread's Looper, so this must run on a thread that has one.
 * Cancelling cuts the toast short at durationMillis; a time longer than LENGTH_SHORT has no visible
 * effect.
 */
fun showShortToast(message: String, durationMillis: Int, context: Context) {
    val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
    // Centres the toast on screen with zero x and y offsets.
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
    Handler().postDelayed({ toast.cancel() }, durationMillis.toLong())
}

/**
 * Shows message as a short toast using this context.
 */
fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
@JvmName("showToastOf") fun showToast(context: Context, message: String) { context.showToast(message) }



/**
 * Runs onComplete on the main thread after time milliseconds, whichever thread calls it. No handle
 * is returned, so the call cannot be cancelled.
 */
fun addDelay(time: Long, onComplete: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({
        onComplete()
    }, time)
}





/**
 * Hides the keyboard using this view's own window token rather than the focused view's, as
 * View.hideKeyboard below also does.
 */
fun View.hideKeyboardView() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}


/**
 * Returns 67 display names in a fixed order, read from string resources so they follow the current
 * locale. Every name listed here has a matching branch in getLangCode. For example, the second
 * element, arabic_kuwait_name, maps to arabic_kuwait_code.
 */
fun Context.getLanguages(): List<String> {
    val list = ArrayList<String>()

    list.add(resources.getString(R.string.arabic_saudi_arabia_name))
    list.add(resources.getString(R.string.arabic_kuwait_name))
    list.add(resources.getString(R.string.arabic_qatar_name))
    list.add(resources.getString(R.string.arabic_uae_name))
    list.add(resources.getString(R.string.arabic_morocco_name))
    list.add(resources.getString(R.string.arabic_algeria_name))
    list.add(resources.getString(R.string.arabic_egypt_name))
    list.add(resources.getString(R.string.afrikaans_name))
    list.add(resources.getString(R.string.basque_name))
    list.add(resources.getString(R.string.bulgarian_name))
    list.add(resources.getString(R.string.catalan_name))
    list.add(resources.getString(R.string.czech_name))
    list.add(resources.getString(R.string.dutch_name))
    list.add(resources.getString(R.string.english_australia_name))
    list.add(resources.getString(R.string.english_india_name))
    list.add(resources.getString(R.string.english_new_zealand_name))
    list.add(resources.getString(R.string.english_south_frica_name))
    list.add(resources.getString(R.string.english_uk_name))
    list.add(resources.getString(R.string.english_us_name))
    list.add(resources.getString(R.string.finnish_name))
    list.add(resources.getString(R.string.french_name))
    list.add(resources.getString(R.string.galician_name))
    list.add(resources.getString(R.string.german_name))
    list.add(resources.getString(R.string.hindi_name))
    list.add(resources.getString(R.string.hebrew_name))
    list.add(resources.getString(R.string.hungarian_name))
    list.add(resources.getString(R.string.icelandic_name))
    list.add(resources.getString(R.string.italian_name))
    list.add(resources.getString(R.string.indonesian_name))
    list.add(resources.getString(R.string.japanese_name))
    list.add(resources.getString(R.string.korean_name))
    list.add(resources.getString(R.string.latin_name))
    list.add(resources.getString(R.string.mandarin_chinese_name))
    list.add(resources.getString(R.string.malaysian_name))
    list.add(resources.getString(R.string.marathi_name))
    list.add(resources.getString(R.string.norwegian_name))
    list.add(resources.getString(R.string.polish_name))
    list.add(resources.getString(R.string.portuguese_name))
    list.add(resources.getString(R.string.romanian_name))
    list.add(resources.getString(R.string.russian_name))
    list.add(resources.getString(R.string.serbian_name))
    list.add(resources.getString(R.string.slovak_name))
    list.add(resources.getString(R.string.spanish_spain_name))
    list.add(resources.getString(R.string.spanish_us_name))
    list.add(resources.getString(R.string.spanish_argentina_name))
    list.add(resources.getString(R.string.spanish_bolivia_name))
    list.add(resources.getString(R.string.spanish_domi_repub_name))
    list.add(resources.getString(R.string.spanish_ecuador_name))
    list.add(resources.getString(R.string.spanish_el_salvador_name))
    list.add(resources.getString(R.string.spanish_guatemala_name))
    list.add(resources.getString(R.string.spanish_honduras_name))
    list.add(resources.getString(R.string.spanish_mexico_name))
    list.add(resources.getString(R.string.spanish_nicaragua_name))
    list.add(resources.getString(R.string.spanish_panama_name))
    list.add(resources.getString(R.string.spanish_paraguay_name))
    list.add(resources.getString(R.string.spanish_peru_name))
    list.add(resources.getString(R.string.spanish_puerto_rico_name))
    list.add(resources.getString(R.string.spanish_uruguay_name))
    list.add(resources.getString(R.string.spanish_venezuela_name))
    list.add(resources.getString(R.string.swedish_name))
    list.add(resources.getString(R.string.simplified_hong_kong_name))
    list.add(resources.getString(R.string.tamil_name))
    list.add(resources.getString(R.string.traditional_taiwan_name))
    list.add(resources.getString(R.string.turkish_name))
    list.add(resources.getString(R.string.urdu_name))
    list.add(resources.getString(R.string.yue_chinese_tradi_hk_name))
    list.add(resources.getString(R.string.zulu_name))

    return list

}
/**
 * Plain form of the extension for callers that hold a Context argument.
 */
@JvmName("getLanguagesOf") fun getLanguages(context: Context): List<String> = context.getLanguages()

/**
 * Compares langName with each *_name resource string from top to bottom and returns the paired
 * code string from the first branch that is equal. A name with no branch gives null, and so does
 * any exception thrown while reading resources.
 */
fun Context.getLangCode(langName: String): String? {
    try {
        when (langName) {

            resources.getString(R.string.afrikaans_name) ->{
                 return resources.getString(R.string.afrikaans_code)
            }
            // Hindi and Tamil return the R.string.hindi and R.string.tamil resources rather than
            // *_code resources like the other branches.
            resources.getString(R.string.hindi_name) ->{
                return resources.getString(R.string.hindi)
            }
            resources.getString(R.string.tamil_name) ->{
                return resources.getString(R.string.tamil)
            }
            resources.getString(R.string.basque_name) ->{
                 return resources.getString(R.string.basque_code)
            }
            resources.getString(R.string.bulgarian_name) ->{
                 return resources.getString(R.string.bulgarian_code)
            }
            resources.getString(R.string.catalan_name) ->{
                 return resources.getString(R.string.catalan_code)
            }
            resources.getString(R.string.arabic_egypt_name) ->{
                 return resources.getString(R.string.arabic_egypt_code)
            }
            resources.getString(R.string.arabic_kuwait_name) ->{
                 return resources.getString(R.string.arabic_kuwait_code)
            }
            resources.getString(R.string.arabic_qatar_name) ->{
                 return resources.getString(R.string.arabic_qatar_code)
            }
            resources.getString(R.string.arabic_uae_name) ->{
                 return resources.getString(R.string.arabic_uae_code)
            }
            resources.getString(R.string.arabic_morocco_name) ->{
                 return resources.getString(R.string.arabic_morocco_code)
            }
            resources.getString(R.string.arabic_algeria_name) ->{
                 return resources.getString(R.string.arabic_algeria_code)
            }
            resources.getString(R.string.arabic_saudi_arabia_name) ->{
               return resources.getString(R.string.arabic_saudi_arabia_code)
            }
            resources.getString(R.string.czech_name) ->{
                 return resources.getString(R.string.czech_code)
            }
            resources.getString(R.string.dutch_name) ->{
                 return resources.getString(R.string.dutch_code)
            }
            resources.getString(R.string.english_australia_name) ->{
                 return resources.getString(R.string.english_australia_code)
            }
            resources.getString(R.string.english_india_name) ->{
                 return resources.getString(R.string.english_india_code)
            }
            resources.getString(R.string.english_new_zealand_name) ->{
                 return resources.getString(R.string.english_new_zealand_code)
            }
            resources.getString(R.string.english_south_frica_name) ->{
                 return resources.getString(R.string.english_south_frica_code)
            }
            resources.getString(R.string.english_uk_name) ->{
                return resources.getString(R.string.english_uk_code)
            }
            resources.getString(R.string.english_us_name) ->{
                return resources.getString(R.string.english_us_code)
            }
            resources.getString(R.string.finnish_name) ->{
                 return resources.getString(R.string.finnish_code)
            }
            resources.getString(R.string.french_name) ->{
                 return resources.getString(R.string.french_code)
            }
            resources.getString(R.string.galician_name) ->{
                 return resources.getString(R.string.galician_code)
            }
            resources.getString(R.string.german_name) ->{
                 return resources.getString(R.string.german_code)
            }
            resources.getString(R.string.hebrew_name) ->{
                 return resources.getString(R.string.hebrew_code)
            }
            resources.getString(R.string.hungarian_name) ->{
                 return resources.getString(R.string.hungarian_code)
            }
            resources.getString(R.string.icelandic_name) ->{
                 return resources.getString(R.string.icelandic_code)
            }

            resources.getString(R.string.italian_name) ->{
                 return resources.getString(R.string.italian_code)
            }
            resources.getString(R.string.indonesian_name) ->{
                 return resources.getString(R.string.indonesian_code)
            }
            resources.getString(R.string.japanese_name) ->{
                 return resources.getString(R.string.japanese_code)
            }
            resources.getString(R.string.korean_name) ->{
                 return resources.getString(R.string.korean_code)
            }
            resources.getString(R.string.latin_name) ->{
                 return resources.getString(R.string.latin_code)
            }
            resources.getString(R.string.mandarin_chinese_name) ->{
                 return resources.getString(R.string.mandarin_chinese_code)
            }
            resources.getString(R.string.traditional_taiwan_name) ->{
                 return resources.getString(R.string.traditional_taiwan_code)
            }
            resources.getString(R.string.simplified_hong_kong_name) ->{
                 return resources.getString(R.string.simplified_hong_kong_code)
            }
            resources.getString(R.string.yue_chinese_tradi_hk_name) ->{
                 return resources.getString(R.string.yue_chinese_tradi_hk_code)
            }
            resources.getString(R.string.malaysian_name) ->{
                 return resources.getString(R.string.malaysian_code)
            }
            resources.getString(R.string.marathi_name) ->{
                 return resources.getString(R.string.marathi_code)
            }
            resources.getString(R.string.norwegian_name) ->{
                 return resources.getString(R.string.norwegian_code)
            }
            resources.getString(R.string.polish_name) ->{
                 return resources.getString(R.string.polish_code)
            }
            resources.getString(R.string.portuguese_name) ->{
                 return resources.getString(R.string.portuguese_code)
            }
            resources.getString(R.string.romanian_name) ->{
                 return resources.getString(R.string.romanian_code)
            }
            resources.getString(R.string.russian_name) ->{
                 return resources.getString(R.string.russian_code)
            }
            resources.getString(R.string.serbian_name) ->{
                 return resources.getString(R.string.serbian_code)
            }
            resources.getString(R.string.slovak_name) ->{
                 return resources.getString(R.string.slovak_code)
            }
            resources.getString(R.string.turkish_name) ->{
                 return resources.getString(R.string.turkish_code)
            }
            resources.getString(R.string.spanish_spain_name) ->{
                 return resources.getString(R.string.spanish_spain_code)
            }
            resources.getString(R.string.spanish_us_name) ->{
                 return resources.getString(R.string.spanish_us_code)
            }
            resources.getString(R.string.spanish_argentina_name) ->{
                 return resources.getString(R.string.spanish_argentina_code)
            }
            resources.getString(R.string.spanish_bolivia_name) ->{
                 return resources.getString(R.string.spanish_bolivia_code)
            }
            resources.getString(R.string.spanish_domi_repub_name) ->{
                 return resources.getString(R.string.spanish_domi_repub_code)
            }
            resources.getString(R.string.spanish_ecuador_name) ->{
                 return resources.getString(R.string.spanish_ecuador_code)
            }
            resources.getString(R.string.spanish_el_salvador_name) ->{
                 return resources.getString(R.string.spanish_el_salvador_code)
            }
            resources.getString(R.string.spanish_guatemala_name) ->{
                 return resources.getString(R.string.spanish_guatemala_code)
            }
            resources.getString(R.string.spanish_honduras_name) ->{
                 return resources.getString(R.string.spanish_honduras_code)
            }
            resources.getString(R.string.spanish_mexico_name) ->{
                 return resources.getString(R.string.spanish_mexico_code)
            }
            resources.getString(R.string.spanish_nicaragua_name) ->{
                 return resources.getString(R.string.spanish_nicaragua_code)
            }
            resources.getString(R.string.spanish_panama_name) ->{
                 return resources.getString(R.string.spanish_panama_code)
            }
            resources.getString(R.string.spanish_paraguay_name) ->{
                 return resources.getString(R.string.spanish_paraguay_code)
            }
            resources.getString(R.string.spanish_peru_name) ->{
                 return resources.getString(R.string.spanish_peru_code)
            }
            resources.getString(R.string.spanish_puerto_rico_name) ->{
                 return resources.getString(R.string.spanish_puerto_rico_code)
            }
            resources.getString(R.string.spanish_uruguay_name) ->{
                 return resources.getString(R.string.spanish_uruguay_code)
            }
            resources.getString(R.string.spanish_venezuela_name) ->{
                 return resources.getString(R.string.spanish_venezuela_code)
            }
            resources.getString(R.string.swedish_name) ->{
                 return resources.getString(R.string.swedish_code)
            }
            resources.getString(R.string.urdu_name) ->{
                 return resources.getString(R.string.urdu_code)
            }
            resources.getString(R.string.zulu_name) ->{
                 return resources.getString(R.string.zulu_code)
            }
        }
    } catch (e: Exception) {
        // The exception is printed and control falls through to return null, so callers see the
        // same result as for an unknown name.
        e.printStackTrace()
    }
    return null
}
/**
 * Plain form taking the context first; it returns null under the same conditions as the extension.
 */
@JvmName("getLangCodeOf") fun getLangCode(context: Context, langName: String): String? = context.getLangCode(langName)

/**
 * positiveFunc runs on API 21 (Lollipop) and up, and negativeFunc runs on anything older. Either lambda may
 * be null, in which case nothing runs for that branch.
 */
inline fun Context.versionCheck(noinline positiveFunc: (() -> Unit)? = null, noinline negativeFunc: (() -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        positiveFunc?.invoke()
    } else negativeFunc?.invoke()


}

/**
 * Shows a dialog with the animation layout and dismisses it after 4000 ms. Both steps run on the
 * main dispatcher in a scope created per call and tied to no lifecycle.
 */
fun Context.animDialog() {
    val dialog = Dialog(this)
    dialog.setContentView(R.layout.animation_dialog)
    // With cancelable false, back presses and outside taps do not close the dialog, so the timed
    // dismiss is what closes it.
    dialog.setCancelable(false)
    dialog.show()

    CoroutineScope(Dispatchers.Main).launch {
        delay(4000)
        dialog.dismiss()
    }
}

fun Context.isAlreadyPurchased(): Boolean{
    return false
}
fun Context.isInputMethodEnabled(): Boolean {
    return true
}




/**
 * Behaves the same as openActivity: it starts activityClass with FLAG_ACTIVITY_SINGLE_TOP.
 */
fun <T : Any> Context.openCustomActivity(activityClass: Class<T>) {
    val intent = Intent(this, activityClass)
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    startActivity(intent)
}
@JvmName("openCustomActivityOf") fun <T : Any> openCustomActivity(ctx: Context, activityClass: Class<T>) { ctx.openCustomActivity(activityClass) }






/**
 * Saves two first-run values to TinyDB, then hides the toolbar, card and button while the
 * animation plays for 3000 ms. It then stops the animation, restores those views with the disable
 * texts and, 500 ms later, calls onBackPressed. It runs on the main dispatcher because every step
 * after each delay touches views.
 */
fun Activity.animationDelay(binding: ActivityEnableSettingsBinding, tinyDb: TinyDB) {
    CoroutineScope(Dispatchers.Main).launch {
        tinyDb.putString("FIRST_TIME", "first")
        tinyDb.putString("SET_KEY", "single_check")
        binding.animationView.visibility = View.VISIBLE
        binding.toolbar.toolbar.visibility = View.GONE
        binding.cardLayout.visibility = View.GONE
        binding.btnTitle.visibility = View.GONE
        binding.animationView.playAnimation()
        delay(3000)
        binding.animationView.pauseAnimation()
        // INVISIBLE keeps the animation's layout space, whereas the other views were removed from
        // layout with GONE while it played.
        binding.animationView.visibility = View.INVISIBLE
        binding.toolbar.toolbar.visibility = View.VISIBLE
        binding.cardLayout.visibility = View.VISIBLE
        binding.btnTitle.visibility = View.VISIBLE
        binding.text.text = resources.getString(R.string.disable_keyboard)
        binding.description.text = resources.getString(R.string.you_can_disable_bangla_keyboard)
        binding.btnTitle.text = resources.getString(R.string.disable)
        delay(500)
        // The updated texts stay on screen for 500 ms before onBackPressed leaves through normal
        // back handling.
        onBackPressed()
    }

}
@JvmName("animationDelayOf") fun animationDelay(activity: Activity, binding: ActivityEnableSettingsBinding, tinyDb: TinyDB) { activity.animationDelay(binding, tinyDb) }



/**
 * Uses the speak overload that takes a params map. QUEUE_FLUSH drops whatever is playing or
 * queued. Every call passes the same utterance ID, so progress callbacks cannot tell calls apart.
 */
fun Activity.textToSpeech(wordToSpeak: String, tts: TextToSpeech) {
    val map = HashMap<String, String>()
    map[TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID] = "MessageId"
    tts.speak(wordToSpeak, TextToSpeech.QUEUE_FLUSH, map)
}
@JvmName("textToSpeechOf") fun textToSpeech(activity: Activity, wordToSpeak: String, tts: TextToSpeech) { activity.textToSpeech(wordToSpeak, tts) }

/**
 * Uses the speak overload added in API 21, with a null params bundle. The utterance ID is the
 * activity's hashCode, so it stays the same for every call made from one activity instance.
 */
fun Activity.textToSpeechForAPI21(wordToSpeak: String, tts: TextToSpeech) {
    val utteranceId = hashCode().toString()

    tts.speak(wordToSpeak, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
}
@JvmName("textToSpeechForAPI21Of") fun textToSpeechForAPI21(activity: Activity, wordToSpeak: String, tts: TextToSpeech) { activity.textToSpeechForAPI21(wordToSpeak, tts) }

/**
 * Hides the keyboard for the window this view belongs to; the view does not need focus.
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}
@JvmName("hideKeyboardOf") fun hideKeyboard(view: View) { view.hideKeyboard() }



/**
 * Removes every space character from the field and moves the cursor to the end, since setText
 * would otherwise leave it at the start. Only the plain space is checked, so tabs and other
 * whitespace remain. An empty or space-free field is left untouched.
 */
fun Context.removeSpace(inputText: EditText){
    val text = inputText.text.toString()
    if (text.isNotEmpty()){
        if (text.contains(" ")){
            // This is the imported showToast under an alias, not Context.showToast from this file.
            // The alias avoids a clash between the two names.
            showUtilToast("Space not allowed")
            inputText.setText(text.replace(" ", ""))
            inputText.setSelection(inputText.text.length)
        }
    }
}
@JvmName("removeSpaceOf") fun removeSpace(context: Context, inputText: EditText) { context.removeSpace(inputText) }
