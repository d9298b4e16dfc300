/*
 * Shows a list of status texts, one row per StatusEntity, each with a copy icon and a share icon.
 * onBindViewHolder puts the entity's statusDetail into the row's text and wires both icons to the
 * AdapterListener, passing the position the row was bound with. After any icon tap, that icon is
 * disabled and turned back on one second later on the main thread, so a quick double tap reaches
 * the listener once.
 */
package com.quavitro.textbyvoice.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.database.StatusEntity
import com.quavitro.textbyvoice.interfaces.AdapterListener

class DetailStatusAdapter(private val mContext: Context, data: List<StatusEntity>, var onClickListener: AdapterListener?) : RecyclerView.Adapter<DetailStatusAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val mData: List<StatusEntity> = data
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.detail_status_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details: StatusEntity = mData[position]
        holder.statusName?.text = details.statusDetail
        if (holder.share != null) {
            // The lambda captures position at bind time. When the holder is rebound for another
            // row, this listener is replaced and reports the new index.
            holder.share!!.setOnClickListener(View.OnClickListener { view ->
                if (onClickListener != null) {
                    onClickListener!!.shareText(view, position)
                }
                // This runs even when onClickListener is null, so the icon is still disabled for a
                // second.
                disableClick(holder.share!!)
            })
        }

        if (holder.copy != null) {
            holder.copy!!.setOnClickListener(View.OnClickListener { v ->
                if (onClickListener != null) {
                    onClickListener!!.copyText(v, position)
                }
                disableClick(holder.copy!!)
            })
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var statusName: TextView?
        var copy: ImageView?
        var share: ImageView?

        init {
            statusName = itemView.findViewById(R.id.statusName)
            copy = itemView.findViewById(R.id.copy)
            share = itemView.findViewById(R.id.share)
        }
    }

    // Blocks repeated taps for one second
    private fun disableClick(view: View) {
        view.isEnabled = false
        // The Handler posts to the main looper, so the view is re-enabled on the UI thread 1000 ms
        // later, even if it has since been rebound.
        Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 1000L)
    }

    init {
        mInflater = LayoutInflater.from(mContext)
    }
}
