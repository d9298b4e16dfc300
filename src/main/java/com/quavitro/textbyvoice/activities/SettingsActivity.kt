/*
 * Shows the keyboard preferences from NeonSettingsFragment inside this activity's layout, together
 * with a toolbar, a link to the keyboard setup screen and a switch that toggles the app language
 * between English and Marathi. The switch's state comes from statusCheck in the application prefs.
 * Each way out starts another activity and then finishes this one.
 */
package com.quavitro.textbyvoice.activities

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.databinding.ActivitySettingsBinding
import com.quavitro.textbyvoice.localization.BaseClass
import com.quavitro.textbyvoice.openCustomActivity

import hindi.chat.keyboard.ime.settings.NeonSettingsFragment

class SettingsActivity : BaseClass() {
    private var status: Int = 0
    val binding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLocaleAppStart()
        setContentView(binding.root)
        binding.toolbar.title.text = resources.getString(R.string.settings)
        binding.toolbar.back.setOnClickListener {
            onBackPressed()
        }
        loadKeyboardPrefFragment(
            NeonSettingsFragment(),
            binding.keyboardPrefContainer.id
        )

        binding.image.setOnClickListener {
            openCustomActivity(this@SettingsActivity, EnableSettings::class.java)
            this@SettingsActivity.finish()
        }

        // A value of 0 turns the switch off and 1 turns it on; any other value leaves the switch
        // in its layout default.
        val statusCheck: Int = prefs.myApplicationPrefs.statusCheck
        when (statusCheck) {
            0 -> binding.switchGeneral.isChecked = false
            1 -> binding.switchGeneral.isChecked = true
        }

        binding.switchGeneral.setOnClickListener {
            // The branch uses statusCheck as read in onCreate, not the status field, so each click
            // during this instance's life takes the same branch. With 1 it switches to en and
            // stores 0; otherwise it switches to mr and stores 1.
            if (statusCheck == 1) {
                changeLocale(this@SettingsActivity, "en")
                status = 0
                prefs.myApplicationPrefs.statusCheck = status
            } else {
                changeLocale(this@SettingsActivity, "mr")
                status = 1
                prefs.myApplicationPrefs.statusCheck = status
            }
        }

    }

    /**
     * replace removes any fragment already in the container, so a recreated activity shows one
     * settings fragment instead of stacking copies.
     */
    private fun loadKeyboardPrefFragment(fragment: Fragment, frameId: Int) {
        supportFragmentManager.beginTransaction()
            .replace(frameId, fragment, "FRAGMENT_TAG")
            .commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this@SettingsActivity, MainActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, so pressing back
        // from there does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

}
