package com.telsaza.telsaza.models;

import ce.b_2;

import java.io.Serializable;
import java.util.List;

public class Chats implements Serializable {

    @b_2("id")
    private int id;

    @b_2("name")
    private String name;

    @b_2("post")
    private String post;

    /**
     * chats and users start as null, not as empty lists, so getChats and getUsers return null
     * until the fields are filled.
     */
    @b_2("chats")
    private List<Chat> chats = null;

    @b_2("users")
    private List<User> users = null;
    @b_2("voice_recording_of_conversation")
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
