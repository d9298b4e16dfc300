package com.quavitro.textbyvoice.utils;

/**
 * Process-wide flags shared between screens.
 */
public class Singles {
    /** The tab last chosen on the themes screen. */
    public static int currentTabPosition = 0;
    /** True while a screen was opened from the keyboard rather than from inside the app. */
    public static boolean openedFromKeyboard = false;

    public static void setOpenedFromKeyboard(boolean openedFromKeyboard) {
        Singles.openedFromKeyboard = openedFromKeyboard;
    }
}
