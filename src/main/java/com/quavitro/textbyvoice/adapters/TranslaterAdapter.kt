/*
 * Renders a list of Translation records as rows, each showing one of two mirrored cards, and
 * passes taps on a row's delete, share, copy and speak buttons to an optional AdapterListener
 * along with the row's position. onCreateViewHolder inflates row_item into a MyViewHolder, and
 * onBindViewHolder fills the visible card and attaches the click handlers. After each forwarded
 * tap, disableClick locks all eight buttons of that row for a moment. The adapter only reads
 * dataList, so the caller decides when the list and the views are refreshed.
 */
package com.quavitro.textbyvoice.adapters

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.quavitro.textbyvoice.R
import com.quavitro.textbyvoice.interfaces.AdapterListener
import com.quavitro.textbyvoice.model.Translation

/**
 * onClickListener can be assigned after construction; while it is null, a tap does nothing except
 * lock the row's buttons.
 */
class TranslaterAdapter(
    val dataList: ArrayList<Translation>,
    val context: Context,
    var onClickListener: AdapterListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.row_item,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds a MyViewHolder for every view type.
        val holder = viewHolder as MyViewHolder

        holder.bindItems(dataList[position])

        // Each handler captures the position from this bind, so the index passed to the listener
        // matches dataList only if the row was rebound after the last change to the list.
        holder.deleteLeft.setOnClickListener { view ->
            onClickListener?.deleteItem(view, position)
            // The left and right buttons share the same callbacks because only one card is visible
            // at a time, and both cards report the same position.
            holder.disableClick()
        }
        holder.deleteRight.setOnClickListener { view ->
            onClickListener?.deleteItem(view, position)
            holder.disableClick()
        }

        holder.shareLeft.setOnClickListener { view ->
            onClickListener?.shareText(view, position)
            holder.disableClick()
        }

        holder.shareRight.setOnClickListener { view ->
            onClickListener?.shareText(view, position)
            holder.disableClick()
        }
        holder.copyLeft.setOnClickListener { view ->
            onClickListener?.copyText(view, position)
            holder.disableClick()

        }
        holder.copyRight.setOnClickListener { view ->
            onClickListener?.copyText(view, position)
            holder.disableClick()

        }
        holder.speakLeft.setOnClickListener { view ->
            onClickListener?.speakText(view, position)
            holder.disableClick()
        }

        holder.speakRight.setOnClickListener { view ->
            onClickListener?.speakText(view, position)
            holder.disableClick()

        }
    }


    /**
     * The button lookups run once per inflated view, and RecyclerView then reuses that view for
     * other positions.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deleteLeft = itemView.findViewById<View>(R.id.deleteLeft) as ImageButton
        val deleteRight = itemView.findViewById<View>(R.id.deleteRight) as ImageButton
        val copyLeft = itemView.findViewById<View>(R.id.copyLeft) as ImageButton
        val copyRight = itemView.findViewById<View>(R.id.copyRight) as ImageButton
        val speakLeft = itemView.findViewById<View>(R.id.speakLeft) as ImageButton
        val speakRight = itemView.findViewById<View>(R.id.speakRight) as ImageButton
        val shareLeft = itemView.findViewById<View>(R.id.shareLeft) as ImageButton
        val shareRight = itemView.findViewById<View>(R.id.shareRight) as ImageButton

        /**
         * Both cards get their visibility set on every bind because a recycled view keeps the
         * state from its previous item. For example, a row with isMic true shows only the right
         * card, holding translateFrom and translateTo.
         */
        fun bindItems(translationData: Translation) {
            val cardLayoutLeft = itemView.findViewById<View>(R.id.cardLayoutLeft) as CardView
            val cardLayoutRight = itemView.findViewById<View>(R.id.cardLayoutRight) as CardView
            val inputTextLeft = itemView.findViewById<View>(R.id.inputTextLeft) as TextView
            val inputTextRight = itemView.findViewById<View>(R.id.inputTextRight) as TextView
            val outputTextLeft = itemView.findViewById<View>(R.id.outputTextLeft) as TextView
            val outputTextRight = itemView.findViewById<View>(R.id.outputTextRight) as TextView

            if (!translationData.isMic) {
                cardLayoutLeft.visibility = View.VISIBLE
                cardLayoutRight.visibility = View.GONE

                inputTextLeft.text = translationData.translateFrom
                outputTextLeft.text = translationData.translateTo
            } else {
                cardLayoutLeft.visibility = View.GONE
                cardLayoutRight.visibility = View.VISIBLE

                inputTextRight.text = translationData.translateFrom
                outputTextRight.text = translationData.translateTo

            }
        }

        // Blocks repeated taps by disabling all buttons for one second.
        fun disableClick() {
            deleteLeft.isEnabled = false
            deleteRight.isEnabled = false
            copyLeft.isEnabled = false
            copyRight.isEnabled = false
            speakLeft.isEnabled = false
            speakRight.isEnabled = false
            shareLeft.isEnabled = false
            shareRight.isEnabled = false

            // The delayed task re-enables this holder's buttons on the main thread after 1000 ms.
            // If the holder is rebound to another item within that time, the new row's buttons
            // stay disabled until the task runs.
            Handler(Looper.getMainLooper()).postDelayed({
                deleteLeft.isEnabled = true
                deleteRight.isEnabled = true
                copyLeft.isEnabled = true
                copyRight.isEnabled = true
                speakLeft.isEnabled = true
                speakRight.isEnabled = true
                shareLeft.isEnabled = true
                shareRight.isEnabled = true
            }, 1000)
        }
    }

}
