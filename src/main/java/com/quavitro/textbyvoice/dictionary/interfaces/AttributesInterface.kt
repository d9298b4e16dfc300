package com.quavitro.textbyvoice.dictionary.interfaces

/** Told when a part of speech in the strip is tapped. */
interface AttributesInterface {
    fun onAttributeClick(position: Int, item: String)
}
