/*
 * Has no screen of its own. On creation it starts ShowAdsActivity in a new task and finishes at
 * once, handing control to that activity.
 */
package com.Lantavel.AmharicvoiceKeyboard.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class AdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent showAds=new Intent(this,ShowAdsActivity.class);
        showAds.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(showAds);
        finish();
    }
}
