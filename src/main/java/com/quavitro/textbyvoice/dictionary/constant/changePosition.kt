/*
 * Callback contract that hands an implementer one selected integer position.
 */
package com.quavitro.textbyvoice.dictionary.constant

interface changePosition {
    fun selectedPosition(pos: Int)
}
