/*
 * Callback contract whose single argument-free method signals a change.
 */
package com.quavitro.textbyvoice.interfaces

interface InputChangeListener {
    fun onChange()
}
