/*
 * Gson-mapped conversation with its id, name, post string, ordered Chat lines, User list and a
 * recording string for the whole conversation.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Chats implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("post")
    private String post;

    /**
     * Initialised to null, as is users, so the getters return null rather than an empty list when
     * the key is absent.
     */
    @SerializedName("chats")
    private List<Chat> chats = null;

    @SerializedName("users")
    private List<User> users = null;
    @SerializedName("voice_recording_of_conversation")
    private String voiceRecordingOfConversation;

    public final List<Chat> getChats() {
        return this.chats;
    }

    public final String getName() {
        return this.name;
    }

    public final List<User> getUsers() {
        return this.users;
    }

    public final String getVoiceRecordingOfConversation() {
        return this.voiceRecordingOfConversation;
    }
}
