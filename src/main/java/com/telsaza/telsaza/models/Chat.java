package com.telsaza.telsaza.models;

import ce.b_2;

import java.io.Serializable;

/**
 * Has only getters. id is a primitive and reads 0 when unassigned, while the text getters and
 * getUser may return null.
 */
public class Chat implements Serializable {

    @b_2("id")
    private int id;

    @b_2("to_learn_language_text")
    private String toLearnLanguageText;

    @b_2("known_language_text")
    private String knownLanguageText;

    @b_2("known_language_meaning")
    private String knownLanguageMeaning;

    @b_2("voice_recording_of_to_learn_text")
    private String voiceRecordingOfToLearnText;

    private String voiceRecordingOfflinePath;
    @b_2("user")
    private User user;

    public final String getKnownLanguageMeaning() {
        return this.knownLanguageMeaning;
    }

    public final String getKnownLanguageText() {
        return this.knownLanguageText;
    }

    public final String getToLearnLanguageText() {
        return this.toLearnLanguageText;
    }

    public final User getUser() {
        return this.user;
    }
}
