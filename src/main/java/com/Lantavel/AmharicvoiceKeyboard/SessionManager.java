package com.Lantavel.AmharicvoiceKeyboard;

import android.content.Context;

import com.quavitro.textbyvoice.GlobalApplication;
import com.quavitro.textbyvoice.activities.SplashScreenActivity;

/**
 * Tells the keyboard whether the app's own screens are in use, and records which screen a keyboard
 * shortcut asked for.
 */
public class SessionManager {

    public SessionManager(Context context) {
    }

    /** True while one of the app's activities is visible. */
    public boolean isSessionActive() {
        return GlobalApplication.Companion.isForegrounded();
    }

    /** Mode 2 is speech to text, mode 3 speak and translate. */
    public void setMode(int mode) {
        SplashScreenActivity.Companion.setSpeechToText(mode == 2);
        SplashScreenActivity.Companion.setSpeakTranslator(mode == 3);
    }
}
