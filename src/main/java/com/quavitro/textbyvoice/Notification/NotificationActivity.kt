/*
 * Shows the last push notification saved to SharedPref and lets the user copy or share it.
 * onCreate clears the pending-notification flag, reads the title, body and image URL, fills the
 * views and starts the image load on a background coroutine. When Glide delivers the bitmap, it is
 * displayed and written to a JPEG in app external storage. The resulting imagePath lets shareTexts
 * attach the image. Back opens MainActivity when this screen is the task root.
 */
package com.quavitro.textbyvoice.Notification

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quavitro.textbyvoice.backHandling
import com.quavitro.textbyvoice.showToast
import com.quavitro.textbyvoice.activities.MainActivity
import com.quavitro.textbyvoice.databinding.NotificationActivityBinding
import com.quavitro.textbyvoice.helper.Constants
import com.quavitro.textbyvoice.helper.SharedPref
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationActivity : AppCompatActivity() {
    private val binding by lazy {
        NotificationActivityBinding.inflate(layoutInflater)
    }
    private var fromSplash = false
    private var imageBitmap: Bitmap? = null
    private var strNotificationTitle: String = ""
    private var strNotificationBody: String = ""
    private var imagePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestFeature must run before setContentView; once content has been added, the
        // framework throws an AndroidRuntimeException.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        supportActionBar?.hide()


        val pref = SharedPref(this)
        // Marks the notification as seen, clearing the flag the broadcast receiver set, as soon as
        // this screen opens.
        pref.putBoolean(Constants.notification, false)

        // The default URL is used only when no image key is present in preferences.
        val strNotificationImage = pref.getString(Constants.notificationImage, "https://cdn.example/notification_image.png")
        strNotificationTitle = pref.getString(Constants.notificationTitle,"")
        strNotificationBody = pref.getString(Constants.notificationBody,"")

        binding.name.text = strNotificationTitle
        // With an empty body the view is hidden and its text stays empty, so the copy check below
        // treats it as empty.
        if (strNotificationBody.isEmpty()){
            binding.body.visibility = View.GONE
        }else{
            binding.body.text = strNotificationBody
        }

        // The image load starts off the main thread; its result arrives later through the
        // CustomTarget in downloadImage.
        CoroutineScope(Dispatchers.Default).launch {
            downloadImage(strNotificationImage)
        }

        binding.toolbarScreens.back.setOnClickListener {
            // The lambda calls the superclass version directly, so the task-root redirect in
            // onBackPressed below is not applied on this path.
            backHandling(this) { super.onBackPressed() }
        }

        binding.toolbarScreens.copyBtn.setOnClickListener {
            // Copying is refused only when both title and body are empty; either one alone is
            // enough to copy.
            if ((binding.name.text.isEmpty() && binding.body.text.isEmpty())) {
                showToast(this, "No Text To Copy")
            } else {
                copyTextToClipboard(
                    binding.name.text.toString(),
                    binding.body.text.toString()
                )
                disableClick()
            }
        }

        binding.toolbarScreens.shareBtn.setOnClickListener {
            shareTexts()
            disableClick()
        }
    }

    /**
     * Disables copy and share for one second after either is used, so repeated taps cannot open
     * several choosers or toasts at once.
     */
    private fun disableClick() {
        binding.toolbarScreens.copyBtn.isEnabled = false
        binding.toolbarScreens.shareBtn.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            binding.toolbarScreens.copyBtn.isEnabled = true
            binding.toolbarScreens.shareBtn.isEnabled = true
        }, 1000L)
    }

    /**
     * imagePath stays empty until the image has loaded and been saved; until then the texts are
     * shared without it. Any other failure is caught and only logged.
     */
    private fun shareTexts() {
        try {
            // The authority must match the FileProvider declared for this app, or getUriForFile
            // throws IllegalArgumentException, which the catch below absorbs.
            val uri = if (imagePath.isEmpty()) null else FileProvider.getUriForFile(this,
                "com.quavitro.textbyvoice.provider",
                File(imagePath))

            val shareIntent: Intent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "*/*"

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, strNotificationTitle)
            shareIntent.putExtra(Intent.EXTRA_TEXT, strNotificationBody)
            uri?.let { shareIntent.putExtra(Intent.EXTRA_STREAM, it) }

            startActivity(Intent.createChooser(shareIntent, "Share via"))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun copyTextToClipboard(title: String, body: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Title and body are joined by a single newline, so "Sale" and "Today only" become
        // "Sale\nToday only".
        val clip: ClipData = ClipData.newPlainText("Copied Text", "$title\n$body")
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Text Copied", Toast.LENGTH_LONG).show()
    }

    private fun downloadImage(image:String) {
        Glide.with(this)
            .asBitmap()
            .load(image)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Runs only when Glide delivers a bitmap, so imagePath is set only after a
                    // successful load.
                    binding.imageNotification.setImageBitmap(resource)
                    imagePath = saveImage(resource)
                    imageBitmap = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under one fixed file name in the app's external
     * files directory, so each call overwrites the previous image. It returns the absolute path
     * whenever the directory exists or was created, even if the write then fails. It returns an
     * empty string when mkdirs fails.
     */
    private fun saveImage(image: Bitmap): String {
        var savedImagePath = ""
        val imageFileName = "JPEG_FILE_NAME.jpg"
        val storageDir = File(this.getExternalFilesDir("").toString())
        var success = true
        if (!storageDir.exists()) {
            success = storageDir.mkdirs()
        }
        if (success) {
            val imageFile = File(storageDir, imageFileName)
            savedImagePath = imageFile.absolutePath
            try {
                val fOut = FileOutputStream(imageFile)
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
                fOut.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return savedImagePath
    }

    override fun onBackPressed() {
        // When this screen was opened directly from a notification there is nothing beneath it, so
        // MainActivity is started instead of leaving the app.
        if (isTaskRoot) {
            val startActivityIntent = Intent(this, MainActivity::class.java)
            startActivity(startActivityIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }
}
