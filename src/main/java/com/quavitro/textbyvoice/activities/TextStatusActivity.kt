/*
 * Shows one row per status category read from the status database, and opens DetailStatusActivity
 * for the tapped category. onCreate inflates the lazily built binding and starts a coroutine. That
 * coroutine loads all statuses off the main thread, deduplicates them by category into
 * listCategory and, after a two-second pause, hides the progress view. It then hands that list to
 * StatusAdapter together with itemClickListener. The toolbar back view finishes the activity
 * through onClick, and the system back action is handled in onBackPressed.
 */
package com.quavitro.textbyvoice.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavitro.textbyvoice.Analytics.AnalyticsClass
import com.quavitro.textbyvoice.GlobalApplication
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.adapters.StatusAdapter
import com.quavitro.textbyvoice.backHandling
import com.quavitro.textbyvoice.database.StatusDatabase
import com.quavitro.textbyvoice.database.StatusEntity
import com.quavitro.textbyvoice.databinding.ActivityTextStatusBinding
import com.quavitro.textbyvoice.disableMultiClick
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.interfaces.ItemClickListener
import com.quavitro.textbyvoice.utils.Singles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

class TextStatusActivity : AppCompatActivity(), View.OnClickListener {
    val binding: ActivityTextStatusBinding by lazy { ActivityTextStatusBinding.inflate(layoutInflater) }

    private var globalClass: GlobalApplication? = null
    var listCategory: List<StatusEntity>? = null
    /**
     * The position reported by the adapter indexes listCategory, which is the same deduplicated
     * list given to StatusAdapter, so row n maps to the category of listCategory[n]. That category
     * is sent as the "category" string extra.
     */
    var itemClickListener: ItemClickListener = object : ItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            startActivity(
                Intent(this@TextStatusActivity, DetailStatusActivity::class.java).putExtra(
                    "category", listCategory?.get(position)?.statusCatagory.toString()
                )
            )
            if (view != null) {
                disableMultiClick(view)
            }
        }
    }

    var text: Int? = null
    var sharedPref: SharedPref? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.hide()

        globalClass = GlobalApplication()
        sharedPref = SharedPref(this)
        text = intent.getIntExtra("text", 0)
        binding.toolbar.title.text = getString(R.string.text_status)
        binding.toolbar.back.setOnClickListener {
            backHandling { super.onBackPressed() }
            disableMultiClick(binding.toolbar.back)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The database query runs off the main thread. Results are applied on Main because views
        // can only be touched there. Leaving the screen cancels both.
        lifecycleScope.launch(Dispatchers.Default) {
            val statusDatabase = StatusDatabase.getDatabase(this@TextStatusActivity)
            // If getDatabase returns null, the safe calls make statusList null, so the let block
            // is skipped and the progress view stays visible with no adapter set.
            val statusList = statusDatabase?.statusDao()?.getAllStatuses()
            withContext(Dispatchers.Main) {
                statusList?.let {
                    // Keep only the first status of each category
                    val uniqueStatus = it.distinctBy { status -> status.statusCatagory }
                    listCategory = uniqueStatus
                    // delay suspends rather than blocks, so the main thread keeps running during
                    // the two seconds the progress view stays shown.
                    delay(2000)
                    binding.progress.visibility = View.GONE
                    setAdapter(listCategory)
                }
            }
        }
        binding.toolbar.back.setOnClickListener(this)

        val analyticsClass = AnalyticsClass(this@TextStatusActivity)
        analyticsClass.sendScreenAnalytics(this@TextStatusActivity, "status_screen")
    }

    fun setAdapter(list: List<StatusEntity>?) {
        binding.recyclerView.adapter = StatusAdapter(
            this@TextStatusActivity, list, itemClickListener
        )

    }

    override fun onClick(view: View?) {
        // Only the view with id back finishes the activity; any other non-null view just gets the
        // multi-click guard below.
        when (view?.id) {
            R.id.back -> finish()
            else -> {}
        }
        if (view != null) {
            disableMultiClick(view)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        // When openedFromKeyboard is set, finishAffinity closes this activity and the ones below it
        // with the same affinity.
        if (Singles.openedFromKeyboard) {
            finishAffinity()
        } else {
            super.onBackPressed()
            finish()
        }
    }
}
