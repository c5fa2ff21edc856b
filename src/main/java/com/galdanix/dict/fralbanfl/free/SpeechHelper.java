/*
 * Wraps one TextToSpeech engine for the activity, picking each word's language from its dictionary
 * number.
 */
package com.galdanix.dict.fralbanfl.free;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class SpeechHelper {

    public SpeechHelper(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        textToSpeech = new TextToSpeech(mainActivity, null);
    }

    /**
     * The locale of a dictionary number, from the speechlocales array; "none" has no speech.
     */
    public String getSpeechLocale(Integer dictNumber) {
        // dictNumber indexes the array directly; 2 reads its third entry.
        return mainActivity.getResources().getStringArray(R.array.speechlocales)[dictNumber];
    }

    public void speak(String word, Integer dictNumber) {
        textToSpeech.setLanguage(new Locale(getSpeechLocale(dictNumber)));
        // QUEUE_FLUSH drops anything still being spoken, so a new tap replaces the last word.
        textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, null);
    }

    public void onDestroy() {
        textToSpeech.shutdown();
    }

    private MainActivity mainActivity;
    private TextToSpeech textToSpeech;

}
