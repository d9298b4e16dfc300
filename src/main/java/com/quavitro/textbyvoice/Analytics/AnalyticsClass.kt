package com.quavitro.textbyvoice.Analytics

import android.app.Activity
import android.content.Context

/**
 * Both methods have empty bodies, so calls record nothing and context is not kept.
 */
class AnalyticsClass(context: Context?) {

    fun sendScreenAnalytics(activity: Activity , screenName: String) {
    }

    fun sendEventAnalytics(eventName: String, eventStatus: String) {
    }
}
