package com.quavitro.textbyvoice.model

/**
 * One row of the speak and translate screen: isMic rows came from the right mic.
 */
data class Translation(val translateFrom: String, val translateTo: String, val isMic: Boolean)
