/*
 * Walks the user through turning on this app's keyboard in three steps kept in setup_step: 1 when
 * the input method is not enabled, 2 when it is enabled but not the default, and 3 when it is the
 * default. onResume recomputes the step, and setScreen relabels the button to match. The button
 * then opens either the system input method settings or the input method picker. While the user is
 * in system settings, a handler polls every 200 ms and brings this screen back once the keyboard
 * is enabled. A broadcast receiver recomputes the step whenever the current input method changes.
 */
package com.quavitro.textbyvoice.activities

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.animationDelay
import com.quavitro.textbyvoice.databinding.ActivityEnableSettingsBinding
import com.quavitro.textbyvoice.helper.UncachedInputMethodManagerUtils
import com.quavitro.textbyvoice.interfaces.InputChangeListener
import com.quavitro.textbyvoice.utils.TinyDB

import hindi.chat.keyboard.FlorisImeService
import hindi.chat.keyboard.util.checkIfImeIsEnabled

class EnableSettings : AppCompatActivity(), InputChangeListener {
    val binding by lazy { ActivityEnableSettingsBinding.inflate(layoutInflater) }
    /**
     * Registered in onCreate and unregistered in onDestroy, so onChange is only delivered while
     * this activity exists.
     */
    lateinit var mReceiver: InputChangeReceiver
    /**
     * Set in onCreate; updateSetupStep dereferences it with !!, which holds because onResume
     * always runs after onCreate.
     */
    var mImm: InputMethodManager? = null
    var tinyDb: TinyDB? = null
    var micPermission: String = ""
    var result2: String = ""
    /** The one poller of this screen; its pending polls are dropped in onDestroy. */
    private val pollingHandler = SettingsPollingHandler()


    companion object {
        // Held in the companion, so one value is shared by every EnableSettings instance; onResume
        // recomputes it from the system, so values written elsewhere last only until the next
        // resume.
        var setup_step = 0
        // Delay in milliseconds between two checks of whether the keyboard is enabled.
        private const val IME_SETTINGS_POLLING_INTERVAL = 200L
        private const val MSG_POLLING_IME_SETTINGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.title.text = resources.getString(R.string.enable_keyboard)
        tinyDb = TinyDB(this@EnableSettings)

        mReceiver = InputChangeReceiver(this)
        val filter = IntentFilter(Intent.ACTION_INPUT_METHOD_CHANGED)
        registerReceiver(mReceiver, filter)
        mImm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding.toolbar.back.setOnClickListener {
            onBackPressed()
        }

        binding.btnTitle.setOnClickListener {
            // Step 1: if the microphone permission was stored as granted, go straight to the input
            // method settings and start polling. Otherwise ask through the dialog first; any other
            // stored value, including denied, shows the dialog again.
            if (setup_step == 1) {
                micPermission = tinyDb?.getString("KEY_PER").toString()
                if (micPermission.isNotEmpty() && micPermission == "granted") {
                    enableKeyBoard()
                    pollingHandler.startPollingImeSettings()
                } else {
                    keyboardMicPermission()
                }

            }
            // These checks run after the step-1 branch and go by the button's current label:
            // setupScreen2 sets it to enable, and setupScreen3 sets it to disable once FIRST_TIME
            // is first. In step 1 the label is settings, so neither check matches.
            if (binding.btnTitle.text == resources.getString(R.string.enable)) {
                binding.description.text =
                    resources.getString(R.string.select_language_as_input_method)
                binding.btnTitle.text = resources.getString(R.string.enable)
                val imeManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imeManager.showInputMethodPicker()
            }
            if (binding.btnTitle.text == resources.getString(R.string.disable)) {
                val imeManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imeManager.showInputMethodPicker()
            }
        }
    }

    private fun enableKeyBoard() {
        startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
    }

    override fun onResume() {
        super.onResume()
        updateSetupStep()
        setScreen()

    }

    override fun onDestroy() {
        // Unregistering pairs with registerReceiver in onCreate. Clearing the handler's queue
        // stops a pending poll from relaunching this screen after it is gone.
        unregisterReceiver(mReceiver)
        pollingHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onChange() {
        // On this path the keyboard is taken as enabled, so the result is 3 if it is now the
        // default and 2 otherwise; step 1 is never chosen here.
        setup_step = if (isDefaultInputMethod()) {
            3
        } else {
            2
        }
        setScreen()
    }

    /**
     * Steps outside 1 to 3, such as the initial 0, leave the screen as it is.
     */
    private fun setScreen() {
        when (setup_step) {
            1 -> setupScreen1()
            2 -> setupScreen2()
            3 -> setupScreen3()
        }
    }

    fun updateSetupStep() {
        // Queries the input method manager afresh on each call: not enabled gives 1, enabled gives
        // 2, and enabled and default gives 3.
        if (UncachedInputMethodManagerUtils.isThisImeEnabled(
                this@EnableSettings,
                mImm!!
            )
        ) {
            setup_step = 2
            if (isDefaultInputMethod()) {
                setup_step = 3
            }
        } else {
            setup_step = 1
        }
    }

    private fun isDefaultInputMethod(): Boolean {
        // Compares this app's FlorisImeService component with the component named in the secure
        // DEFAULT_INPUT_METHOD setting, which stores a flattened name in package/class form.
        return ComponentName(
            this@EnableSettings,
            FlorisImeService::class.java
        ) == ComponentName.unflattenFromString(
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.DEFAULT_INPUT_METHOD
            )
        )
    }


    private fun setupScreen1() {
        binding.btnTitle.text = resources.getString(R.string.settings)
    }

    private fun setupScreen2() {
        // Writing reverse here means the next time step 3 is reached, setupScreen3 takes its
        // first-time branch again and replays the animation.
        tinyDb?.putString("FIRST_TIME", "reverse")
        tinyDb?.putString("SET_KEY", "keyboard_disabled")
        binding.text.text = resources.getString(R.string.activate_keyboard)
        binding.description.text = resources.getString(R.string.select_language_as_input_method)
        binding.btnTitle.text = resources.getString(R.string.enable)
    }

    private fun setupScreen3() {
        // FIRST_TIME set to first means step 3 was shown before, so the screen offers disabling.
        // Otherwise the marker is written and animationDelay runs once with the binding and the
        // store.
        if (tinyDb?.getString("FIRST_TIME") == "first") {
            binding.text.text = resources.getString(R.string.disable_keyboard)
            binding.description.text = resources.getString(R.string.you_can_disable_bangla_keyboard)
            binding.btnTitle.text = resources.getString(R.string.disable)
        } else {
            tinyDb?.putString("FIRST_TIME", "first")
            tinyDb?.putString("SET_KEY", "single_check")
            tinyDb?.let { animationDelay(this@EnableSettings, binding, it) }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this@EnableSettings, MainActivity::class.java)
        // Returns to MainActivity with an extra it can read to learn the user came from here;
        // SINGLE_TOP reuses that activity if it is already on top.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra("fromEnableSettings", "showAd")
        startActivity(intent)
        finish()
    }

    private fun keyboardMicPermission() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.new_permission_dialog)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setLayout(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(true)
        val allowBtn = dialog.findViewById(R.id.allowBtn) as Button
        val denyBtn = dialog.findViewById(R.id.denyBtn) as Button
        // Declining the microphone still lets setup go on: the settings screen opens and polling
        // starts without any permission request.
        denyBtn.setOnClickListener {
            dialog.dismiss()
            enableKeyBoard()
            pollingHandler.startPollingImeSettings()
        }
        // Allowing only requests the permission. The user taps the button again, and once granted
        // is stored, step 1 opens the settings.
        allowBtn.setOnClickListener {
            dialog.dismiss()
            checkPermission()
        }
        dialog.show()
    }

    private fun checkPermission() {
        // The result is only recorded in TinyDB under KEY_PER, which the button handler reads on
        // its next tap.
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                tinyDb?.putString("KEY_PER", "granted")
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
                tinyDb?.putString("KEY_PER", "denied")
            }
        }
        TedPermission.create()
            .setPermissionListener(permissionListener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.RECORD_AUDIO)
            .check()
    }

    // Polls until this IME is enabled, then brings this screen back to the front.
    private inner class SettingsPollingHandler : Handler(Looper.myLooper()!!) {
        /**
         * Each message is one check. While the keyboard stays disabled, the check queues the next
         * one, so checks repeat every 200 ms until one succeeds or onDestroy clears the queue.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_POLLING_IME_SETTINGS -> {
                    if (checkIfImeIsEnabled(this@EnableSettings)) {
                        val intent =
                            Intent(
                                this@EnableSettings,
                                this@EnableSettings.javaClass
                            )
                        // CLEAR_TOP with SINGLE_TOP brings an existing instance of this activity
                        // forward and drops anything above it, rather than creating a second copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        startActivity(intent)
                        setup_step = 2
                        // Clearing the queue and returning ends polling, so a later tap must call
                        // startPollingImeSettings again.
                        removeCallbacksAndMessages(null)
                        return
                    }
                    startPollingImeSettings()
                }
            }
        }

        /**
         * Each call queues one more check; calling it while a check is still pending leaves two
         * chains of checks running.
         */
        fun startPollingImeSettings() {
            sendMessageDelayed(
                obtainMessage(MSG_POLLING_IME_SETTINGS),
                IME_SETTINGS_POLLING_INTERVAL
            )
        }
    }
}
