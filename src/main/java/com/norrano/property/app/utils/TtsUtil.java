package com.norrano.property.app.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks short texts (the check count of the RS485 check) with the system text-to-speech engine.
 * The engine is started on the first read and released by stop().
 */
public class TtsUtil {

    private static TextToSpeech sTts;
    private static boolean sReady;
    /** Text asked for before the engine finished starting; spoken once it is ready. */
    private static String sPending;

    /**
     * Speaks the text, replacing whatever is being spoken.
     */
    public static synchronized void read(Context context, String text) {
        if (sTts == null) {
            sReady = false;
            sPending = text;
            sTts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    onEngineInit(status);
                }
            });
            return;
        }
        if (sReady) {
            speak(text);
        } else {
            sPending = text;
        }
    }

    /**
     * Stops speaking and releases the engine.
     */
    public static synchronized void stop() {
        if (sTts != null) {
            sTts.stop();
            sTts.shutdown();
            sTts = null;
        }
        sReady = false;
        sPending = null;
    }

    private static synchronized void onEngineInit(int status) {
        if (sTts == null || status != TextToSpeech.SUCCESS) {
            return;
        }
        int result = sTts.setLanguage(Locale.CHINA);
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            // Falls back to the engine's default language.
            sTts.setLanguage(Locale.getDefault());
        }
        sReady = true;
        if (sPending != null) {
            speak(sPending);
            sPending = null;
        }
    }

    private static void speak(String text) {
        sTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "TtsUtil");
    }
}
