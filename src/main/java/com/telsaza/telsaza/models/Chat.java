/*
 * Gson-mapped line of a conversation: text in the language to learn, text and meaning in the known
 * language, a voice-recording string for the to-learn text and an associated User.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Chat implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("to_learn_language_text")
    private String toLearnLanguageText;

    @SerializedName("known_language_text")
    private String knownLanguageText;

    @SerializedName("known_language_meaning")
    private String knownLanguageMeaning;

    @SerializedName("voice_recording_of_to_learn_text")
    private String voiceRecordingOfToLearnText;

    private String voiceRecordingOfflinePath;
    @SerializedName("user")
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
