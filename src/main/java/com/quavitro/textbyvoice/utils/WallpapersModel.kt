package com.quavitro.textbyvoice.utils

/**
 * One entry of the themes list: drawable names the theme's preview drawable and its theme file.
 */
data class WallpapersModel(val drawable: String)
