package com.quavitro.textbyvoice.utils;

/**
 * Process-wide flags shared between screens.
 */
public class Singles {
    /** The tab last chosen on the themes screen. */
    public static int tabCurPost = 0;
    /** True while a screen was opened from the keyboard rather than from inside the app. */
    public static boolean outSide_Theme = false;

    public static void setOutSide_Theme(boolean outSide_Theme) {
        Singles.outSide_Theme = outSide_Theme;
    }
}
