/*
 * Lists status categories as tappable rows, one per StatusEntity, each showing its statusCatagory.
 * The whole row is the click target: ViewHolder registers itself as the row's listener and
 * forwards each tap, with the holder's current position, to the ItemClickListener. It then
 * disables the row for one second.
 */
package com.quavitro.textbyvoice.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.database.StatusEntity
import com.quavitro.textbyvoice.interfaces.ItemClickListener

class StatusAdapter(private val mContext: Context, data: List<StatusEntity>?, private val mItemClickListener: ItemClickListener?) : RecyclerView.Adapter<StatusAdapter.ViewHolder>() {
    private val mInflater: LayoutInflater
    private val mData: List<StatusEntity>? = data
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = mInflater.inflate(R.layout.status_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val details: StatusEntity? = mData?.get(position)
        holder.statusName?.text = details?.statusCatagory
    }

    override fun getItemCount(): Int {
        // The data list may be declared null, but it must be non-null by the time RecyclerView
        // asks for the count. A null list makes this line throw NullPointerException.
        return mData!!.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var statusName: TextView?
        override fun onClick(view: View) {
            // adapterPosition is read at tap time, so it reflects moves since binding. It is -1
            // (RecyclerView.NO_POSITION) if the item has been removed.
            mItemClickListener?.onItemClick(view, adapterPosition)
            disableClick(view)
        }

        init {
            statusName = itemView.findViewById(R.id.statusName)
            itemView.setOnClickListener(this)
        }
    }

    // Blocks repeated taps for one second
    private fun disableClick(view: View) {
        view.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ view.isEnabled = true }, 1000L)
    }

    init {
        mInflater = LayoutInflater.from(mContext)
    }
}
