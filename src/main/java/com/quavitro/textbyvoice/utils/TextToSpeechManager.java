package com.quavitro.textbyvoice.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * One text-to-speech engine for the whole app, made when the app starts.
 */
public class TextToSpeechManager {
    private static TextToSpeechManager instance;
    private final TextToSpeech textToSpeech;

    private TextToSpeechManager(Context context) {
        textToSpeech = new TextToSpeech(context, status -> { });
    }

    public static void initialize(Context context) {
        instance = new TextToSpeechManager(context.getApplicationContext());
    }

    /**
     * Null until initialize has run.
     */
    public static TextToSpeechManager getInstance() {
        return instance;
    }

    /**
     * Drops whatever is still being spoken and reads text.
     */
    public void speak(String text) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TextToSpeechManager");
    }
}
