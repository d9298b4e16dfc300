/*
 * Robolectric tests of the ad flow. AdsActivity must finish at once after starting ShowAdsActivity
 * as a new task, and ShowAdsActivity must then finish too, both with the default network and with
 * none. showAds drives both activities for each test.
 */
package com.quavitro.textbyvoice

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.Lantavel.AmharicvoiceKeyboard.ads.AdsActivity
import com.Lantavel.AmharicvoiceKeyboard.ads.ShowAdsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.stopKoin

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Stops the Koin context after each test so none carries over into the next one.
     */
    @After
    fun stopApp() = stopKoin()

    private fun showAds(): ShowAdsActivity {
        val ads = Robolectric.buildActivity(AdsActivity::class.java).setup().get()
        assertTrue(ads.isFinishing)
        val show = shadowOf(app).nextStartedActivity
        assertEquals(ShowAdsActivity::class.java.name, show.component!!.className)
        // A non-zero AND shows that the NEW_TASK bit is among the intent's flags, whatever other
        // flags are set.
        assertTrue(show.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        // The recorded intent is passed in so ShowAdsActivity starts with the same extras and
        // flags.
        return Robolectric.buildActivity(ShowAdsActivity::class.java, show).setup().get()
    }

    @Test
    fun adScreenFindsNoAdAndFinishesWithANetwork() {
        assertTrue(showAds().isFinishing)
    }

    @Test
    fun adScreenFinishesWithoutANetworkToo() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network info makes the connectivity shadow report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertTrue(showAds().isFinishing)
    }
}
