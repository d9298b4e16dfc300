/*
 * Shows a list of Meaning objects in a RecyclerView and passes button taps to a listener.
 * setDatalist replaces the whole list and redraws every row. onCreateViewHolder inflates one
 * ItemDictionaryLayoutBinding per holder, and onBindViewHolder fills it from the meaning at that
 * position. Each bind sets new click listeners that capture that row's definition and example. A
 * recycled holder therefore never reports texts from the row it showed before.
 */
package com.quavitro.textbyvoice.dictionary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavitro.textbyvoice.databinding.ItemDictionaryLayoutBinding
import com.quavitro.textbyvoice.dictionary.model.Meaning

/**
 * One card per meaning: its part of speech, first definition and that definition's example, and
 * the meaning's synonyms in two columns. The card's buttons hand the texts to listener.
 */
class DictionaryAdapter(val context: Context, private val listener: OnDictionaryClickListener) :
    RecyclerView.Adapter<DictionaryAdapter.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 before the first setDatalist call.
     */
    private var dataList: List<Meaning> = emptyList()

    interface OnDictionaryClickListener {
        fun onDictionarySpeakClick(text: String)
        fun onDictionaryCopyClick(text: String)
        fun onDictionaryShareClick(text: String)
    }

    /**
     * A null list is stored as empty, which clears every row.
     */
    fun setDatalist(list: List<Meaning>?) {
        dataList = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's context, attached to no parent, so each row's layout params
        // are built against the RecyclerView.
        return ViewHolder(ItemDictionaryLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val meaning = dataList[position]
        // Only the first definition is shown. A meaning with no definitions yields empty strings
        // for both the definition and the example.
        val definition = meaning.definitions.firstOrNull()?.definition.orEmpty()
        val example = meaning.definitions.firstOrNull()?.example.orEmpty()
        with(holder.binding) {
            definitionHeading.text = meaning.partOfSpeech
            this.definition.text = definition
            this.example.text = example
            val exampleVisibility = if (example.isEmpty()) View.GONE else View.VISIBLE
            exampleHeading.visibility = exampleVisibility
            speakerExample.visibility = exampleVisibility
            this.example.visibility = exampleVisibility
            // The left column gets the larger half. For example, 5 synonyms give half = 3, so left
            // lists three and right two. One synonym gives 1 and 0. None gives two empty texts and
            // a hidden heading.
            val half = (meaning.synonyms.size + 1) / 2
            leftSyno.text = meaning.synonyms.take(half).joinToString("\n")
            rightSyno.text = meaning.synonyms.drop(half).joinToString("\n")
            synonymsHeading.visibility = if (meaning.synonyms.isEmpty()) View.GONE else View.VISIBLE

            speakerHeading.setOnClickListener { listener.onDictionarySpeakClick(definition) }
            speakerExample.setOnClickListener { listener.onDictionarySpeakClick(example) }
            // Copy and share always pass the definition, never the example.
            copyDic.setOnClickListener { listener.onDictionaryCopyClick(definition) }
            shareDic.setOnClickListener { listener.onDictionaryShareClick(definition) }
        }
    }

    class ViewHolder(val binding: ItemDictionaryLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
