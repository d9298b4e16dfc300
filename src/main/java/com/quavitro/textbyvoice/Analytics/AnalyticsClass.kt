package com.quavitro.textbyvoice.Analytics

import android.app.Activity
import android.content.Context

/**
 * Both methods have empty bodies, so calls record nothing and _context is not kept.
 */
class AnalyticsClass(_context: Context?) {

    fun sendScreenAnalytics(activity: Activity , screenName: String) {
    }

    fun sendEventAnalytics(eventName: String, eventStatus: String) {
    }
}
