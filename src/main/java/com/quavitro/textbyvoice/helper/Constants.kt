package com.quavitro.textbyvoice.helper

/**
 * SharedPref keys of the last push: the pending flag, then its title, body and image URL.
 */
object Constants {
    const val notification = "notification"
    const val notificationTitle = "notificationTitle"
    const val notificationBody = "notificationBody"
    const val notificationImage = "notificationImage"
}
