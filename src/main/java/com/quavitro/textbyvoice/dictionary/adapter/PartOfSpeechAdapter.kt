/*
 * Shows each Meaning's partOfSpeech as a selectable chip and keeps one index marked. setDatalist
 * swaps the list and moves the mark back to the first chip. A tap moves the mark, rebinds every
 * row and only then reports the new position and text to the listener.
 */
package com.quavitro.textbyvoice.dictionary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.databinding.ItemsDictionaryAttributesLayoutBinding
import com.quavitro.textbyvoice.dictionary.interfaces.AttributesInterface
import com.quavitro.textbyvoice.dictionary.model.Meaning

/**
 * The strip of parts of speech above the meaning cards. The item at selected is marked; a tap
 * marks the tapped item and tells attributesInterface its position.
 */
class PartOfSpeechAdapter(
    private var selected: Int,
    private val attributesInterface: AttributesInterface,
    val context: Context
) : RecyclerView.Adapter<PartOfSpeechAdapter.ViewHolder>() {
    /**
     * Empty until setDatalist runs, so getItemCount is 0 and nothing is bound before then.
     */
    private var dataList: List<Meaning> = emptyList()

    fun setDatalist(list: List<Meaning>?) {
        dataList = list ?: emptyList()
        // A new list always starts with its first chip marked, whatever was selected before. With
        // an empty list, index 0 marks nothing.
        selected = 0
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemsDictionaryAttributesLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position].partOfSpeech
        holder.binding.txtVewItems.text = item
        // Only the row whose position equals selected is drawn selected; with selected 2, only the
        // third chip is.
        holder.binding.layout.isSelected = position == selected
        holder.binding.layout.setOnClickListener {
            // Read at tap time rather than taken from the bind-time position, so the index matches
            // where the holder sits now.
            selected = holder.adapterPosition
            // Rebinds all rows so the previously marked chip loses its state before the listener
            // is told.
            notifyDataSetChanged()
            attributesInterface.onAttributeClick(selected, item)
        }
    }

    class ViewHolder(val binding: ItemsDictionaryAttributesLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)
}
