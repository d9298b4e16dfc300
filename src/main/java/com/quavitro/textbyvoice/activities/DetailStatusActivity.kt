/*
 * Shows the status texts of one category, named by the launching intent's "category" extra.
 * onCreate sets up the toolbar and a vertical list, then queries the status database off the main
 * thread, removes entries with duplicate text and gives the result to DetailStatusAdapter. The
 * adapter calls back into this activity through AdapterListener. The share and copy callbacks look
 * up entries in detailList by adapter position, so detailList must be the same list the adapter
 * was built from.
 */
package com.quavitro.textbyvoice.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavitro.textbyvoice.Analytics.AnalyticsClass
import com.quavitro.textbyvoice.CopyText
import com.quavitro.textbyvoice.GlobalApplication
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.ShareText
import com.quavitro.textbyvoice.adapters.DetailStatusAdapter
import com.quavitro.textbyvoice.database.StatusDatabase
import com.quavitro.textbyvoice.database.StatusEntity
import com.quavitro.textbyvoice.databinding.ActivityDetailStatusBinding
import com.quavitro.textbyvoice.disableMultiClick
import com.quavitro.textbyvoice.helper.SharedPref
import com.quavitro.textbyvoice.interfaces.AdapterListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailStatusActivity : AppCompatActivity(), AdapterListener {


    val binding by lazy { ActivityDetailStatusBinding.inflate(layoutInflater) }
    private var globalClass: GlobalApplication? = null

    var sharedPref: SharedPref? = null
    /**
     * Stays null until the query finishes, so callbacks that arrive earlier pass null text.
     */
    var detailList: List<StatusEntity>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        supportActionBar?.hide()
        globalClass = GlobalApplication()
        sharedPref = SharedPref(this)
        binding.toolbar.title.text = getString(R.string.detail_status)
        binding.toolbar.back.setOnClickListener {
            onBackPressed()
            disableMultiClick(this, binding.toolbar.back)
        }

        // A missing extra leaves category null, and category.toString() then queries with the
        // literal text "null".
        val category = intent.getStringExtra("category")
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The query runs on a background dispatcher, and lifecycleScope cancels it if the activity
        // is destroyed; the results then switch to Main for view updates.
        lifecycleScope.launch(Dispatchers.Default) {

            val statusList = StatusDatabase.getDatabase(this@DetailStatusActivity)
                ?.statusDao()?.getStatusDetail(category.toString())
            withContext(Dispatchers.Main) {
                statusList?.let { statuses ->
                    // Drop entries with repeated status text, then show the list after a short pause
                    detailList = statuses.distinctBy { it.statusDetail }
                    // This suspends the coroutine without blocking the main thread, and the
                    // progress indicator stays visible meanwhile.
                    delay(2000)
                    setAdapter(detailList)
                    // If the database or DAO yields null, the let block is skipped and the
                    // progress indicator stays visible.
                    binding.progress.visibility = View.GONE
                }
            }

        }

        AnalyticsClass(this).sendScreenAnalytics(this, "status_screen")

    }

    fun setAdapter(statuses: List<StatusEntity>?) {
        // A null list sets a null adapter, so the list shows no rows.
        binding.recyclerView.adapter = statuses?.let { DetailStatusAdapter(this, it, this) }
    }

    override fun onBackPressed() {
        // Only this screen closes, so the user returns to the one below it.
        finish()
    }

    override fun speakText(v: View, position: Int) {
    }

    override fun shareText(v: View, position: Int) {
        // The position can index detailList directly because the adapter holds this same
        // deduplicated list; an out-of-range position makes get throw.
        ShareText(this, this, detailList?.get(position)?.statusDetail)
    }

    override fun copyText(v: View, position: Int) {
        CopyText(this, this, detailList?.get(position)?.statusDetail)
    }

    override fun deleteItem(v: View, position: Int) {

    }
}
