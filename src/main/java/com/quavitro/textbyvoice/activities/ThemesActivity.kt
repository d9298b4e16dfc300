/*
 * Shows keyboard themes in two tabs: image themes and gradients, each a list of nine named
 * drawables displayed through ThemesAdapter. Picking a tab swaps in a fresh adapter for that tab's
 * list. The adapter calls back into this activity through ThemeListener, which opens a bottom
 * sheet previewing the chosen drawable. Confirming there applies the theme only when the "SET_KEY"
 * value read at startup is "single_check". In that case a blocking animation dialog shows for four
 * seconds while a separate coroutine waits the same time and then writes the theme into the
 * keyboard preferences.
 */
package com.quavitro.textbyvoice.activities

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.adapters.ThemesAdapter
import com.quavitro.textbyvoice.databinding.ActivityThemesBinding
import com.quavitro.textbyvoice.databinding.ThemeBottomsheetBinding
import com.quavitro.textbyvoice.interfaces.ThemeListener
import com.quavitro.textbyvoice.showToast
import com.quavitro.textbyvoice.utils.Singles
import com.quavitro.textbyvoice.utils.TinyDB
import com.quavitro.textbyvoice.utils.WallpapersModel
import hindi.chat.keyboard.ime.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThemesActivity : AppCompatActivity(), ThemeListener {

    /**
     * Lazy, so layoutInflater is first read inside onCreate once the activity is attached.
     * setContentView and every later view lookup share this one binding.
     */
    private val binding: ActivityThemesBinding by lazy {
        ActivityThemesBinding.inflate(layoutInflater)
    }
    /**
     * After onCreate these hold nine entries each, named theme1 to theme9 and gradient1 to
     * gradient9. Tab 0 shows the first list and tab 1 the second.
     */
    var themeList = ArrayList<WallpapersModel>()
    var gradientList = ArrayList<WallpapersModel>()
    var keyboardState: String? = null
    lateinit var themeListener: ThemeListener
    private var adapter: ThemesAdapter? = null
    var bottomBinding: ThemeBottomsheetBinding? = null
    var tinyDB: TinyDB? = null


    /**
     * Not cached: each read of prefs calls Preferences.default() again.
     */
    private val prefs: Preferences
        get() = Preferences.default()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        themeListener = this

        setTabMargins()

        tinyDB = TinyDB(this)
        keyboardState = tinyDB!!.getString("SET_KEY")

        binding.toolbar.title.text = resources.getString(R.string.themes)

        binding.recThemes.layoutManager = LinearLayoutManager(this)


        // The range 1..9 is inclusive, so each loop adds nine entries.
        for (i in 1..9) {
            themeList.add(
                WallpapersModel(
                    drawable = "theme$i",
                )
            )
        }
        for (i in 1..9) {
            gradientList.add(
                WallpapersModel(
                    drawable = "gradient$i"
                )
            )
        }


        // The first list is shown before any tab event fires, matching the tab 0 branch below.
        adapter = ThemesAdapter(themeList, this, 0, 0, themeListener)
        binding.recThemes.adapter = adapter


        // Set tab text colors
        binding.tabLayout.setTabTextColors(Color.GRAY, Color.WHITE)


        (binding.recThemes.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        // tab select listener
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only positions 0 and 1 replace the adapter. Any other position is still recorded
                // but leaves the current list on screen. Each switch builds a new adapter, so
                // nothing from the previous adapter carries over.
                Singles.currentTabPosition = tab.position

                when (tab.position) {
                    0 -> {
                        adapter =
                            ThemesAdapter(themeList, this@ThemesActivity, 0, 0, themeListener)
                        binding.recThemes.adapter = adapter
                    }

                    1 -> {
                        adapter =
                            ThemesAdapter(gradientList, this@ThemesActivity, 0, 0, themeListener)
                        binding.recThemes.adapter = adapter
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding.toolbar.back.setOnClickListener {
            onBackPressed()
        }


    }


    override fun onBackPressed() {
        // When opened from the keyboard, finishAffinity closes this activity and the ones below it
        // in the task that share its affinity, instead of returning to them.
        if (Singles.openedFromKeyboard) {
            finishAffinity()
        } else {
            super.onBackPressed()
            finish()
        }
    }


    /**
     * The tab count is read at call time, so only tabs already present during onCreate get
     * margins. The TabLayout's first child is treated as the strip holding the tab views, and each
     * tab gets 30 pixels on its left and right.
     */
    private fun setTabMargins() {
        val tabCount = binding.tabLayout.tabCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
                val tabView = tabStrip.getChildAt(i)

                val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(30, 0, 30, 0)

                tabView.requestLayout()
            }
        }
    }


    /**
     * Called through ThemeListener with the tapped item's name and drawable.
     */
    override fun showBottomSheetCustom(name: String, drawable: Drawable) {
        openCustomBottomSheet(name, drawable)
    }


    private fun openCustomBottomSheet(name: String, drawable: Drawable) {
        val dialog = BottomSheetDialog(this)
        val layoutInflater =
            getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A new binding is inflated on every open and replaces any binding kept from an earlier
        // sheet.
        bottomBinding = ThemeBottomsheetBinding.inflate(layoutInflater)
        bottomBinding?.root?.let { dialog.setContentView(it) }

        // The transparent window background lets the sheet layout's own background show instead of
        // the dialog default.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.show()

        // These views are found through the dialog and may be null, so each use below is
        // null-safe.
        val yes: Button? = dialog.findViewById(R.id.yes)
        val cancel: Button? = dialog.findViewById(R.id.cancel)
        val previewTheme: ImageView? = dialog.findViewById(R.id.preview_theme)

        previewTheme?.setImageDrawable(drawable)

        yes?.setOnClickListener {

            // keyboardState is read once from "SET_KEY" in onCreate and is not refreshed while the
            // activity is open. Only "single_check" applies the theme; null, empty and any other
            // value give the same toast.
            if (keyboardState.isNullOrEmpty()) {
                showToast(this,"Please enable Marathi Keyboard first!")
            } else if (keyboardState == "single_check") {

                animDialog()
                dialog.dismiss()
                // The 4000 ms wait matches the animation dialog's display time. This scope is not
                // bound to the activity's lifecycle, so the preference writes still happen if the
                // screen closes during the wait. For the name "theme3", dayThemeRef becomes
                // "assets:ime/theme/theme3.json" and defaultMicColor becomes "theme3".
                CoroutineScope(Dispatchers.Main).launch {
                    delay(4000)
                    prefs.theme.dayThemeRef = "assets:ime/theme/$name.json"
                    prefs.theme.defaultMicColor = name
                    showToast(this@ThemesActivity, "Theme Applied!")

                }

            } else {
                showToast(this,"Please enable Marathi Keyboard first!")
            }

        }
        // Cancel only closes the sheet and writes nothing.
        cancel?.setOnClickListener {
            dialog.dismiss()

        }
    }

    private fun animDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.animation_dialog)

        // Not cancelable, so the user cannot dismiss it before the 4000 ms coroutine closes it,
        // or the screen's destruction cancels the coroutine and closes it then.
        dialog.setCancelable(false)
        dialog.show()

        // The finally block dismisses the dialog both when the delay finishes and when the
        // coroutine is cancelled.
        lifecycleScope.launch {
            try { delay(4000) } finally { dialog.dismiss() }
        }
    }

}
