/*
 * Shows a splash screen whose start button appears after a fixed delay, then sends the user to
 * another screen when it is tapped. onCreate reads the stored preferences and keyboard state,
 * starts a background call to the status database, and posts the delayed UI change on the main
 * looper. The click handler ignores repeated taps, then picks a destination in priority order: a
 * recognised "fromKeyboard" extra on the launching intent, then the stored notification flag, then
 * the saved keyboard state, which chooses between MainActivity and EnableSettings.
 */
package com.quavitro.textbyvoice.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatDelegate
import com.quavitro.textbyvoice.Notification.NotificationActivity
import com.quavitro.textbyvoice.database.StatusDatabase
import com.quavitro.textbyvoice.databinding.ActivitySplashScreenBinding
import com.quavitro.textbyvoice.disableMultiClick
import com.quavitro.textbyvoice.helper.Constants
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.localization.BaseClass
import com.quavitro.textbyvoice.utils.Singles
import com.quavitro.textbyvoice.utils.TinyDB
import hindi.chat.keyboard.helper.beGone
import hindi.chat.keyboard.helper.beVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashScreenActivity : BaseClass() {
    /**
     * Elapsed-realtime stamp of the last accepted tap. Because it starts at 0, the first tap
     * passes whenever the device has been up for more than two seconds.
     */
    private var lastClickTime: Long = 0
    /**
     * Inflated on first access, which happens at setContentView in onCreate.
     */
    private val binding: ActivitySplashScreenBinding by lazy {
        ActivitySplashScreenBinding.inflate(layoutInflater)
    }
    private var isFromNotification: Boolean = false

    /**
     * Delay in milliseconds before the block posted at the end of onCreate runs, so the start
     * button's visibility changes about seven seconds after onCreate.
     */
    private val SPLASH_TIME = 7000L
    var keyboardState: String = ""
    var sharedPref: SharedPref? = null

    var tinydb: TinyDB? = null

    companion object{
        var isTextStatus = false
        var isSpeakTranslator = false
        var isSpeechToText = false
        var isTheme = false
        var isAddPhotos = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.hide()


        sharedPref = SharedPref(this)


        setLocaleAppStart()
        // Turns night mode off for the app, whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)


        tinydb = TinyDB(this)
        // Use the TinyDB functions to retrieve the data
        keyboardState = tinydb!!.getString("SET_KEY").toString()


        // The scope is not tied to the activity lifecycle and runs on Dispatchers.Default, which
        // keeps the database call off the main thread. The returned DAO is discarded.
        val coroutineScope = CoroutineScope(Dispatchers.Default)
        coroutineScope.launch {

            StatusDatabase.getDatabase(this@SplashScreenActivity)?.statusDao()
        }


        // sharedPref was assigned a few lines above, so the !! does not throw here. The click
        // handler does not read this field; it reads the flag again at tap time.
        isFromNotification = sharedPref?.getBoolean(Constants.notification, false)!!


        binding.btnStarted.setOnClickListener {

            // Taps within 2000 ms of the last accepted one are dropped. For example, if a tap was
            // accepted at 10,000 ms, a tap at 11,500 (gap 1,500) is ignored, and one at 12,100
            // (gap 2,100) is accepted and becomes the new stamp.
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return@setOnClickListener
            }
            lastClickTime = SystemClock.elapsedRealtime()
            val sharedPref = SharedPref(this)
            val isNotification = sharedPref.getBoolean(Constants.notification, false)

            // A keyboard shortcut opens its screen directly and skips the normal routing below
            run route@{
                // Read from the intent that launched this activity. A null or unrecognised value
                // falls through the when to the notification and keyboard-state routing.
                val fromKeyboard = intent.getStringExtra("fromKeyboard")
                if (fromKeyboard != null) {
                    when (fromKeyboard) {
                        "fromSpellKeyboard" -> {
                            // Each keyboard branch marks the session as opened from the keyboard
                            // and sets SINGLE_TOP on the target, so an instance already on top is
                            // reused. Each also passes fromSplashKb=true.
                            Singles.setOpenedFromKeyboard(true)
                            val intent = Intent(this@SplashScreenActivity, TextStatusActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("fromSplashKb", true)
                            startActivity(intent)
                            return@route
                        }
                        "fromSpeechToTextKeyboard" -> {
                            Singles.setOpenedFromKeyboard(true)
                            val intent = Intent(this@SplashScreenActivity, SpeakTranslateActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("fromSplashKb", true)
                            startActivity(intent)
                            return@route
                        }
                        "fromDictionaryKeyboard" -> {
                            Singles.setOpenedFromKeyboard(true)
                            val intent = Intent(this@SplashScreenActivity, DictionaryActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("fromSplashKb", true)
                            startActivity(intent)
                            return@route
                        }
                        "fromTranslationKeyboard" -> {
                            Singles.setOpenedFromKeyboard(true)
                            val intent = Intent(this@SplashScreenActivity, TextTranslateActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("fromSplashKb", true)
                            startActivity(intent)
                            return@route
                        }
                        "fromThemeKeyboard" -> {
                            Singles.setOpenedFromKeyboard(true)
                            val intent = Intent(this@SplashScreenActivity, ThemesActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            intent.putExtra("fromSplashKb", true)

                            startActivity(intent)
                            return@route
                        }
                        else -> {
                        }
                    }
                }
                // Read at tap time, so a change to the stored flag after onCreate still takes
                // effect. When the flag is set, it wins over the keyboard-state check.
                if (isNotification) {
                    val intent = Intent(this@SplashScreenActivity, NotificationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("fromSplashKb", true)
                    startActivity(intent)
                } else {
                    // Only this path clears the opened-from-keyboard mark; the notification path
                    // leaves it as it was.
                    Singles.setOpenedFromKeyboard(false)
                    // The MainActivity and EnableSettings routes finish this screen. The keyboard
                    // and notification routes do not, so Back returns here from them. keyboardState is
                    // read once in onCreate, so a later change to SET_KEY is seen only when the
                    // activity is recreated.
                    if (keyboardState.isNotEmpty() && keyboardState == "single_check") {
                        val intent = Intent(this@SplashScreenActivity, MainActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        intent.putExtra("fromSplashScreen", true)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this@SplashScreenActivity, EnableSettings::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                        finish()
                    }

                }
            }


            // return@route leaves only the run block, so this call runs after every accepted tap,
            // whichever route was taken.
            disableMultiClick(binding.btnStarted)

        }

        // This method will be executed once the timer is over
        Handler(Looper.getMainLooper()).postDelayed({

            // Runs on the main looper, so the views are changed on the UI thread.
            binding.loadingAnimation.beGone()
            binding.btnStarted.beVisible()
        }, SPLASH_TIME)
    }

}
