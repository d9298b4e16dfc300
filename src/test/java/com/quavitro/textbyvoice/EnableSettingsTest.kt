/*
 * Drives the keyboard-enabling screen under Robolectric and fakes the input-method state in two
 * places: the input-method manager shadow and the secure settings that name the enabled and
 * default input methods. Each test sets that state with keyboard, builds the screen and clicks its
 * single button. It then checks which activity was started, whether the picker was asked for, and
 * what TinyDB holds under SET_KEY. assertSettingsThenBroughtBack checks the polling that follows a
 * trip to the system input settings. PickerShadow's shared flag makes picker calls visible, since
 * the platform call itself reports nothing.
 */
package com.quavitro.textbyvoice

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import com.gun0912.tedpermission.TedPermissionActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.quavitro.textbyvoice.activities.EnableSettings
import com.quavitro.textbyvoice.activities.MainActivity
import com.quavitro.textbyvoice.fcm.MyService
import com.quavitro.textbyvoice.utils.TinyDB
import hindi.chat.keyboard.FlorisImeService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputMethodManager
import java.time.Duration

/** Records the input-method picker. */
@Implements(InputMethodManager::class)
class PickerShadow : ShadowInputMethodManager() {
    /**
     * Replaces the platform picker call so that the test only sees that the picker was requested.
     */
    @Implementation
    protected fun showInputMethodPicker() {
        shown = true
    }

    /**
     * The flag lives in the companion, so it holds across shadow instances. pickerShown reads and
     * clears it, so each check sees only the calls made since the last read.
     */
    companion object {
        var shown = false
    }
}

/**
 * Registering PickerShadow in the config applies it to every InputMethodManager these tests
 * obtain.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PickerShadow::class])
class EnableSettingsTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Koin keeps one global context per process, so it is stopped after each test to keep it from
     * carrying into the next one.
     */
    @After
    fun stopApp() = stopKoin()
    private val imm = app.getSystemService(InputMethodManager::class.java)
    /**
     * flattenToShortString gives package/class and shortens the class to a leading dot only when
     * the class sits under the package; the secure settings name input methods in this form.
     */
    private val ime = ComponentName(app, FlorisImeService::class.java).flattenToShortString()

    /**
     * Keeps the manager's enabled list and the two secure settings in agreement. Disabled writes
     * an empty list and an empty ENABLED_INPUT_METHODS. Not default writes another input method as
     * DEFAULT_INPUT_METHOD.
     */
    private fun keyboard(enabled: Boolean, isDefault: Boolean) {
        val info = InputMethodInfo(app.packageName, FlorisImeService::class.java.name, "Marathi", null)
        shadowOf(imm).setEnabledInputMethodInfoList(if (enabled) listOf(info) else emptyList())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_INPUT_METHODS, if (enabled) ime else "")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD,
            if (isDefault) ime else "com.other.ime/.OtherIme")
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then, so delayed
     * posts and polls run without real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Each call consumes one started intent, so a second call returns the one after it, or null.
     */
    private fun next(): Intent? = shadowOf(app).nextStartedActivity
    private fun text(id: Int) = app.getString(id)
    private fun pickerShown() = PickerShadow.shown.also { PickerShadow.shown = false }

    /**
     * Expects the last click to have opened the system input settings. Idling a second with the
     * keyboard off starts nothing. Enabling it brings EnableSettings back as a new task within 200
     * ms. A further second starts nothing more, so polling ends after the relaunch.
     */
    private fun assertSettingsThenBroughtBack() {
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next()!!.action)
        idle(1000)
        assertNull(next())
        keyboard(enabled = true, isDefault = false)
        idle(200)
        val back = next()!!
        assertEquals(EnableSettings::class.java.name, back.component!!.className)
        assertTrue(back.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        idle(1000)
        assertNull(next())
    }

    @Test
    fun enablesTheKeyboardStepByStep() {
        keyboard(enabled = false, isDefault = false)
        // With KEY_PER stored as granted, the click goes straight to the settings; the microphone
        // test shows a dialog without it.
        TinyDB(app).putString("KEY_PER", "granted")
        val controller = Robolectric.buildActivity(EnableSettings::class.java).setup()
        val screen = controller.get()
        assertEquals(text(R.string.settings), screen.binding.btnTitle.text.toString())
        screen.binding.btnTitle.performClick()
        assertSettingsThenBroughtBack()

        // Pausing and resuming makes the screen read the state again. The keyboard is now enabled
        // but not default, so the button reads Enable and its click requests the picker.
        controller.pause().resume()
        assertEquals(text(R.string.enable), screen.binding.btnTitle.text.toString())
        screen.binding.btnTitle.performClick()
        assertTrue(pickerShown())

        // Enabled and default: on resume the screen shows the animation and stores single_check,
        // and after four idle seconds it has opened MainActivity and is finishing.
        keyboard(enabled = true, isDefault = true)
        controller.pause().resume()
        idle(0)
        assertEquals(View.VISIBLE, screen.binding.animationView.visibility)
        assertEquals("single_check", TinyDB(app).getString("SET_KEY"))
        idle(4000)
        assertEquals(MainActivity::class.java.name, next()!!.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pollingRunsOnceHoweverOftenTappedAndEndsWithTheScreen() {
        keyboard(enabled = false, isDefault = false)
        TinyDB(app).putString("KEY_PER", "granted")
        val controller = Robolectric.buildActivity(EnableSettings::class.java).setup()
        val screen = controller.get()
        // Both clicks open the settings, hence the two settings intents, yet the helper finds a
        // single relaunch, so the second click starts no second poll.
        screen.binding.btnTitle.performClick()
        screen.binding.btnTitle.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next()!!.action)
        assertSettingsThenBroughtBack()

        // The second round destroys the screen mid-poll. Enabling the keyboard afterwards starts
        // nothing, so polling ends with the screen.
        keyboard(enabled = false, isDefault = false)
        controller.pause().resume()
        screen.binding.btnTitle.performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next()!!.action)
        controller.pause().stop().destroy()
        keyboard(enabled = true, isDefault = false)
        idle(1000)
        assertNull(next())
    }

    @Test
    fun withoutMicPermissionTheDialogAsksOrGoesOn() {
        keyboard(enabled = false, isDefault = false)
        // Android creates the manifest's providers at app start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java)
        // Nothing is stored under KEY_PER here, so the click shows the microphone dialog.
        val screen = Robolectric.buildActivity(EnableSettings::class.java).setup().get()

        screen.binding.btnTitle.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Allow closes the dialog and starts TedPermissionActivity. Granting RECORD_AUDIO before
        // building that activity lets the request succeed, and that ends with granted stored under
        // KEY_PER.
        dialog.findViewById<Button>(R.id.allowBtn).performClick()
        assertFalse(dialog.isShowing)
        val ask = next()!!
        assertEquals(TedPermissionActivity::class.java.name, ask.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        Robolectric.buildActivity(TedPermissionActivity::class.java, ask).setup()
        idle(100)
        assertEquals("granted", TinyDB(app).getString("KEY_PER"))

        // A stored denied still brings up the dialog on click. Deny closes it and carries on to
        // the input settings and the same polling.
        TinyDB(app).putString("KEY_PER", "denied")
        screen.binding.btnTitle.performClick()
        val again = ShadowDialog.getLatestDialog()
        again.findViewById<Button>(R.id.denyBtn).performClick()
        assertFalse(again.isShowing)
        assertSettingsThenBroughtBack()
    }

    @Test
    fun laterVisitsOfferDisableAndFollowInputMethodChanges() {
        keyboard(enabled = true, isDefault = true)
        // FIRST_TIME stored as first, with the keyboard enabled and default, makes the button read
        // Disable, and its click also requests the picker.
        TinyDB(app).putString("FIRST_TIME", "first")
        val screen = Robolectric.buildActivity(EnableSettings::class.java).setup().get()
        assertEquals(text(R.string.disable), screen.binding.btnTitle.text.toString())
        screen.binding.btnTitle.performClick()
        assertTrue(pickerShown())

        keyboard(enabled = true, isDefault = false)
        // The open screen follows INPUT_METHOD_CHANGED broadcasts without a resume. idle(0)
        // delivers each broadcast. Losing default stores keyboard_disabled, and regaining it shows
        // the animation and stores single_check.
        app.sendBroadcast(Intent("android.intent.action.INPUT_METHOD_CHANGED"))
        idle(0)
        assertEquals(text(R.string.enable), screen.binding.btnTitle.text.toString())
        assertEquals("keyboard_disabled", TinyDB(app).getString("SET_KEY"))

        keyboard(enabled = true, isDefault = true)
        app.sendBroadcast(Intent("android.intent.action.INPUT_METHOD_CHANGED"))
        idle(0)
        assertEquals(View.VISIBLE, screen.binding.animationView.visibility)
        assertEquals("single_check", TinyDB(app).getString("SET_KEY"))
    }

    @Test
    fun myServiceOpensHomeOnceTheKeyboardIsEnabled() {
        keyboard(enabled = false, isDefault = false)
        // The service is started with the keyboard off. The test then waits in real time rather
        // than idling the looper: 300 ms with nothing started, then up to five seconds in 20 ms
        // steps for the new-task MainActivity intent.
        Robolectric.buildService(MyService::class.java, Intent(app, MyService::class.java)).create().startCommand(0, 1)
        Thread.sleep(300)
        assertNull(next())
        keyboard(enabled = true, isDefault = false)
        var opened: Intent? = null
        val end = System.currentTimeMillis() + 5000
        while (opened == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            opened = next()
        }
        assertEquals(MainActivity::class.java.name, opened!!.component!!.className)
        assertTrue(opened.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
