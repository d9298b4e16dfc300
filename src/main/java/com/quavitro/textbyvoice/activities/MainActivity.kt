/*
 * Hosts the app's main screen. On creation it shows a loading dialog for two seconds, starts a
 * Play in-app update check, and wires the drawer, toolbar buttons and feature tiles so that each
 * opens another activity. Toolbar and tile taps go through onClick, while drawer taps go through
 * the lambda set at the end of onCreate. The update path runs from initInAppUpdate to checkUpdate,
 * which starts a flexible download. The registered listener, and onResume, then show a snackbar
 * whose action calls completeUpdate; onDestroy removes the listener. A separate dialog path asks
 * for RECORD_AUDIO through TedPermission and stores the outcome under "KEY_PER" in TinyDB.
 */
package com.quavitro.textbyvoice.activities

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.quavitro.textbyvoice.GlobalApplication
import com.quavitro.textbyvoice.Notification.NotificationActivity
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.databinding.ActivityMainBinding
import com.quavitro.textbyvoice.databinding.BottomSheetDialogLayoutBinding
import com.quavitro.textbyvoice.disableItem
import com.quavitro.textbyvoice.disableMultiClick
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.openActivity
import com.quavitro.textbyvoice.rateUs
import com.quavitro.textbyvoice.sendEmail
import com.quavitro.textbyvoice.shareApp
import com.quavitro.textbyvoice.utils.LoadingUtils
import com.quavitro.textbyvoice.utils.TinyDB
import com.quavitro.textbyvoice.versionCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces so the activity itself can be passed to the drawer and to
 * every clickable view in onCreate.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private var appUpdateManager: AppUpdateManager? = null
    private var bottomSheetBinding: BottomSheetDialogLayoutBinding? = null
    private var globalClass: GlobalApplication? = null
    private var isFirstTimeKeyboard = false
    /**
     * Last value reported by the rating bar. The submit button reads it, and because it is an
     * activity field it keeps its value between dialogs until the bar is moved again.
     */
    var rating: Float = 0.0f
    var sharedPref: SharedPref? = null
    var tinyDB: TinyDB? = null
    private var adcounterTranslator = 0
    /**
     * Inflated on first access, which happens in setContentView. Every later use of binding gets
     * that same instance, so the views it holds are the ones on screen.
     */
    private val binding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    private var isPermissionGranted: Boolean? = false
    private val RESULTCODE = 101
    /**
     * Passed to startUpdateFlowForResult to tag the update flow's result.
     */
    private val UPDATE_REQUEST_CODE = 100
    var result = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These helpers are created before any click can reach the code that uses tinyDB.
        globalClass = GlobalApplication()
        sharedPref = SharedPref(this)
        tinyDB = TinyDB(this)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Starts the two-second loading dialog before the rest of the screen is wired.
        timeDelay()
        // getStringExtra returns null when the extra is absent, and toString turns that into
        // "null", so the comparison is simply false instead of throwing. Only the exact value
        // "showAd" opens a further MainActivity on top of this one.
        if (intent?.getStringExtra("fromEnableSettings").toString() == "showAd"){
            openActivity(ctx = this, MainActivity::class.java)
        }

        initInAppUpdate()

        // Created without a toolbar, so it only listens to drawer events. The custom nav icon
        // opens the drawer through onClick instead.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        binding.navView.setNavigationItemSelectedListener(this)
        binding.included.toolbarMain.navIcon.setOnClickListener(this)
        binding.included.toolbarMain.btnNotification.setOnClickListener(this)
        binding.included.cardLayout.setOnClickListener(this)
        binding.included.imgSpeechText.setOnClickListener(this)
        binding.included.imgSpeakTranslate.setOnClickListener(this)
        binding.included.imgAddStatus.setOnClickListener(this)
        binding.included.imgTheme.setOnClickListener(this)
        binding.included.imgDic.setOnClickListener(this)
        binding.included.imgTextToSpeech.setOnClickListener(this)
        binding.included.buttonSettings.setOnClickListener(this)

        // A navigation view keeps a single item listener, so this lambda replaces the activity set
        // as listener a few lines above. Drawer taps are therefore handled here, not in
        // onNavigationItemSelected.
        binding.navView.setNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navRateUs -> {
                    rateUsDialog()
                    // Each branch passes the tapped item to disableItem right after starting its
                    // action.
                    disableItem(it)
                }
                R.id.navNotifications -> {
                    openActivity(ctx = this, NotificationActivity::class.java)
                    disableItem(it)
                }
                R.id.navShare -> {
                    shareApp(this)
                    disableItem(it)
                }
                R.id.navThemes -> {
                    openActivity(ctx = this, ThemesActivity::class.java)
                    disableItem(it)
                }
                R.id.navTextStatus -> {
                    openActivity(ctx = this, TextStatusActivity::class.java)
                    disableItem(it)
                }
                R.id.navSpeakTranslate -> {
                    openActivity(ctx = this, SpeakTranslateActivity::class.java)
                    disableItem(it)
                }
                R.id.navSpeechToText -> {
                    openActivity(ctx = this, SpeechToTextActivity::class.java)
                    disableItem(it)
                }
            }
            // close drawer when item is tapped
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            // Returning true marks the tapped item as the selected one.
            true
        }
    }

    // Rate us dialog
    fun rateUsDialog() {

        val rateDialog = Dialog(this)
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Not cancelable, so back presses and outside taps do nothing. Only the close or submit
        // button dismisses it.
        rateDialog.setCancelable(false)
        rateDialog.setContentView(R.layout.rate_dialog)
        val rateBar: RatingBar = rateDialog.findViewById(R.id.pdfRatingBar)
        val rateMsg: TextView = rateDialog.findViewById(R.id.rateMsgText)
        val closeBtn: Button = rateDialog.findViewById(R.id.button_no)
        val submitBtn: Button = rateDialog.findViewById(R.id.button_yes)
        // Relabels the submit button on every change. For example, 5.0 gives "Continue" and shows
        // the message, while 4.0 or 3.0 gives "Feedback" and hides it, because the test is
        // strictly greater than 4.0.
        rateBar.setOnRatingBarChangeListener { _, ratingValue, _ ->
            rating = ratingValue
            if (rating > 4.0f) {
                submitBtn.text = "Continue"
                rateMsg.visibility = View.VISIBLE
            } else {
                submitBtn.text = "Feedback"
                rateMsg.visibility = View.GONE
            }
        }
        // Uses the same strict threshold as the bar listener. If the bar was never moved, rating
        // keeps its previous value, starting from 0.0, which leads to the feedback email.
        submitBtn.setOnClickListener {
            if (rating > 4.0f) {
                rateUs(this, this)
                rateDialog.dismiss()
            } else {
                rateDialog.dismiss()
                sendEmail(this)
            }
        }
        closeBtn.setOnClickListener {
            rateDialog.dismiss()
        }
        rateDialog.show()
    }

    /**
     * The manager must exist before checkUpdate runs, since both checkUpdate and the listener
     * registration go through the nullable appUpdateManager.
     */
    private fun initInAppUpdate() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        checkUpdate()
        appUpdateManager?.registerListener(listener)
    }

    private fun checkUpdate() {
        // appUpdateInfo is an asynchronous task, so the decision below runs later in the success
        // callback; failures are not handled here.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        Log.d("TAG", "Checking for updates")

        appUpdateInfoTask?.addOnSuccessListener { result ->
            if (result.updateAvailability() == UPDATE_AVAILABLE && result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                Log.d("TAG", "Update available")
                // A flexible flow downloads in the background while the app stays usable.
                // Completion is reported through the registered listener.
                appUpdateManager?.startUpdateFlowForResult(
                    result,
                    AppUpdateType.FLEXIBLE,
                    this,
                    UPDATE_REQUEST_CODE
                )
            } else {
                Log.d("TAG", "No Update available")
            }
        }
    }

    /**
     * The first back press with the drawer open only closes it. Otherwise the exit confirmation
     * sheet appears instead of finishing right away.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            showBottomSheetDialog()
        }
    }

    /**
     * Only closes the drawer. Actual item actions live in the lambda registered in onCreate.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    private fun showBottomSheetDialog() {
        val bottomSheetDialog = BottomSheetDialog(this)
        val inflater =
            this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated anew on each back press, so every sheet gets fresh views and the field holds
        // the most recent one.
        bottomSheetBinding = BottomSheetDialogLayoutBinding.inflate(inflater)
        bottomSheetBinding?.root?.let { bottomSheetDialog.setContentView(it) }
        // The double-bang assertion throws if the dialog has no window.
        bottomSheetDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.show()
        // Dialog findViewById returns null when the id is absent, hence the safe calls on both
        // buttons.
        val btnCancel = bottomSheetDialog.findViewById<TextView>(R.id.buttonCancel)
        val btnContinue = bottomSheetDialog.findViewById<TextView>(R.id.buttonContinue)

        btnCancel?.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        // versionCheck chooses one of the two callbacks. finishAndRemoveTask also drops the task
        // from recents, while finishAffinity finishes this activity and those below it with the
        // same affinity.
        btnContinue?.setOnClickListener {
            bottomSheetDialog.dismiss()
            this.versionCheck(positiveFunc = {
                finishAndRemoveTask()
            }, negativeFunc = {
                finishAffinity()
            })
        }
    }

    /**
     * Dispatches on the view id. A null view or an unmatched id falls through without opening
     * anything.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.buttonSettings -> openActivity(
                ctx = this, SettingsActivity::class.java
            )
            R.id.imgSpeechText -> openActivity(
                ctx = this, SpeechToTextActivity::class.java
            )
            R.id.imgSpeakTranslate -> openActivity(
                ctx = this, SpeakTranslateActivity::class.java
            )
            R.id.imgDic -> openActivity(
                ctx = this, DictionaryActivity::class.java
            )
            R.id.imgAddStatus -> openActivity(
                ctx = this, TextStatusActivity::class.java
            )
            R.id.imgTextToSpeech -> openActivity(
                ctx = this, TextTranslateActivity::class.java
            )
            R.id.imgTheme -> openActivity(
                ctx = this, ThemesActivity::class.java
            )
            R.id.navIcon -> binding.drawerLayout.openDrawer(GravityCompat.START)
            R.id.btnNotification -> openActivity(
                ctx = this, NotificationActivity::class.java
            )
        }
        // Runs after every non-null click, matched or not, passing the view to disableMultiClick.
        v?.let { view ->
            disableMultiClick(
                this, view
            )
        }
    }

    //Add time delay
    private fun timeDelay() {
        LoadingUtils.showDialog(this, false)
        // The coroutine runs on the main thread, so hideDialog is called from the UI thread after
        // 2000 ms.
        CoroutineScope(Dispatchers.Main).launch {
            delay(2000) //sets the delay of 2 seconds
            LoadingUtils.hideDialog()
        }
    }
    /**
     * Only the DOWNLOADED status reacts. It logs and then, through also, shows the restart
     * snackbar; other statuses are ignored.
     */
    private val listener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) Log.d(
            "TAG",
            "An update has been downloaded"
        ).also {
            snackBarForCompletedUpdate()
        }
    }

    private fun snackBarForCompletedUpdate() {
        // LENGTH_INDEFINITE keeps the snackbar until it is swiped away or its action is tapped.
        // Tapping RESTART calls completeUpdate to install the downloaded update.
        val snackbar = Snackbar.make(
            binding.navView, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction("RESTART") { appUpdateManager?.completeUpdate() }
        snackbar.setActionTextColor(
            ResourcesCompat.getColor(resources, R.color.colorPrimary, theme)
        )
        snackbar.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerListener in initInAppUpdate, so the listener does not outlive this
        // activity.
        appUpdateManager?.unregisterListener(listener)
    }

    override fun onResume() {
        // Re-checks the first menu item on each return; getItem(0) needs the menu to have at least
        // one item.
        binding.navView.menu.getItem(0).isChecked = true
        // Queries again on each resume so the restart snackbar reappears when a download finished
        // while the activity was in the background.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.installStatus()) {
                InstallStatus.DOWNLOADED -> {
                    snackBarForCompletedUpdate()
                }
            }
        }
        super.onResume()
    }

    /**
     * Builds a full-width dialog. Deny closes it and opens the system input method picker, while
     * allow closes it and starts the RECORD_AUDIO request.
     */
    private fun keyboardMicPermission() {
        val permissionDialog = Dialog(this)
        permissionDialog.setContentView(R.layout.new_permission_dialog)
        permissionDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        permissionDialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        permissionDialog.setCancelable(true)
        val allowBtn = permissionDialog.findViewById<Button>(R.id.allowBtn)
        val denyBtn = permissionDialog.findViewById<Button>(R.id.denyBtn)

        denyBtn.setOnClickListener {
            permissionDialog.dismiss()
                val imeManager =  getSystemService((Context.INPUT_METHOD_SERVICE))as InputMethodManager
                 imeManager.showInputMethodPicker()
        }
        allowBtn.setOnClickListener {
            permissionDialog.dismiss()
                checkPermission()
        }
        permissionDialog.show()
    }
    /**
     * TedPermission calls back once per check. A grant stores "granted", opens SettingsActivity
     * and finishes this activity; a denial stores "denied" and leaves the user here, with the
     * library showing the denied message.
     */
    private fun checkPermission() {
        val permissionListener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {

                    tinyDB?.putString("KEY_PER", "granted")
                openActivity(ctx = this@MainActivity, SettingsActivity::class.java)
                this@MainActivity.finish()
            }

            override fun onPermissionDenied(deniedPermissions: List<String>) {

                    tinyDB?.putString("KEY_PER", "denied")
            }

        }
        TedPermission.create().setPermissionListener(permissionListener)
            .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
            .setPermissions(Manifest.permission.RECORD_AUDIO).check()
    }
}
