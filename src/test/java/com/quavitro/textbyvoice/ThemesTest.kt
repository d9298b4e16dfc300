/*
 * Opens the keyboard themes screen from the home card and applies themes through the confirm
 * sheet. It checks the two tabs of nine themes, the stored keyboard preferences and the toast.
 * Applying shows a progress dialog and finishes after a delay, so the tests advance the main
 * looper by 4100 ms before reading the outcome. The first test stores the SET_KEY value used for a
 * set-up keyboard and then checks that a gradient theme applied while the screen is destroyed
 * still reaches the preferences and colours a newly created keyboard service. The second leaves
 * SET_KEY unset and expects a refusal toast and an unchanged stored theme.
 */
package com.quavitro.textbyvoice

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.quavitro.textbyvoice.activities.MainActivity
import com.quavitro.textbyvoice.activities.ThemesActivity
import com.quavitro.textbyvoice.utils.TinyDB
import hindi.chat.keyboard.FlorisImeService
import hindi.chat.keyboard.ime.core.Preferences
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThemesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopApp() = stopKoin()
    /**
     * Calls Preferences.default() on each access, so every assertion reads the stored preferences
     * as they are at that moment.
     */
    private val prefs get() = Preferences.default()

    /**
     * Advances the main looper's clock by ms and runs the tasks due by then; 0 runs only what is
     * already due.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the themes screen from the home card, as a user does. */
    private lateinit var controller: ActivityController<ThemesActivity>

    private fun openThemes(): ThemesActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets 2.5 s of delayed home-screen work run before the card is tapped.
        idle(2500)
        home.findViewById<View>(R.id.imgTheme).performClick()
        // Reads the started intent from the application shadow and checks that it targets
        // ThemesActivity before building that screen from it.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(ThemesActivity::class.java.name, intent.component!!.className)
        controller = Robolectric.buildActivity(ThemesActivity::class.java, intent).setup()
        return controller.get()
    }

    private fun list(screen: ThemesActivity) = screen.findViewById<RecyclerView>(R.id.rec_Themes)

    /** Taps a theme and applies it in the sheet. */
    private fun apply(screen: ThemesActivity, position: Int) {
        // After the tap the sheet is the latest dialog; its preview must hold an image before yes
        // is pressed.
        list(screen).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        assertNotNull(sheet.findViewById<ImageView>(R.id.preview_theme).drawable)
        sheet.findViewById<Button>(R.id.yes).performClick()
    }

    /**
     * Scrolls to each of the nine positions so its holder is bound; a missing image fails with the
     * prefix plus the 1-based index, such as theme3 for position 2.
     */
    private fun assertListsNine(screen: ThemesActivity, prefix: String) {
        val rec = list(screen)
        assertEquals(9, rec.adapter!!.itemCount)
        for (i in 0 until 9) {
            rec.scrollToPosition(i)
            idle(0)
            val item = rec.findViewHolderForAdapterPosition(i)!!.itemView
            assertNotNull("$prefix${i + 1}", item.findViewById<ImageView>(R.id.themeIv).drawable)
        }
        rec.scrollToPosition(0)
        idle(0)
    }

    @Test
    fun appliesThemesFromTheHomeCard() {
        TinyDB(app).putString("SET_KEY", "single_check")
        val screen = openThemes()
        assertListsNine(screen, "theme")

        // Position 2 is the third theme, so the stored reference and mic colour name end in
        // theme3.
        apply(screen, 2)
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress.isShowing)
        idle(4100)
        assertFalse(progress.isShowing)
        assertEquals("Theme Applied!", ShadowToast.getTextOfLatestToast())
        assertEquals("assets:ime/theme/theme3.json", prefs.theme.dayThemeRef)
        assertEquals("theme3", prefs.theme.defaultMicColor)

        screen.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        idle(0)
        assertListsNine(screen, "gradient")
        apply(screen, 0)
        // Leaving the screen during the delay closes the progress dialog; the theme is still stored.
        val closing = ShadowDialog.getLatestDialog()
        controller.pause().stop().destroy()
        assertFalse(closing.isShowing)
        idle(4100)
        assertEquals("assets:ime/theme/gradient1.json", prefs.theme.dayThemeRef)
        assertEquals("gradient1", prefs.theme.defaultMicColor)
        // Reads the expected background from the theme's own JSON, so the check follows the asset.
        val theme = JSONObject(app.assets.open("ime/theme/gradient1.json").reader().readText())
        val keyboard = Robolectric.buildService(FlorisImeService::class.java).create().get()
        val editor = EditorInfo().apply { packageName = "com.example.notes" }
        (keyboard.onCreateInputMethodInterface() as InputMethod).startInput(null, editor)
        val inputView = keyboard.onCreateInputView()
        keyboard.onStartInputView(editor, false)
        // Once input starts, the input view's background must be a ColorDrawable of that colour.
        assertEquals(Color.parseColor(theme.getString("keyboardBackground")), (inputView.background as ColorDrawable).color)
    }

    @Test
    fun applyNeedsTheKeyboardSetUpFirst() {
        // Read before the screen opens, so the refusal can be shown to leave the stored theme as
        // it was.
        val before = prefs.theme.dayThemeRef
        val screen = openThemes()
        apply(screen, 1)
        idle(4100)
        assertEquals("Please enable Marathi Keyboard first!", ShadowToast.getTextOfLatestToast())
        assertEquals(before, prefs.theme.dayThemeRef)
    }
}
