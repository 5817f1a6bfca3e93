/*
 * Read-only speaker record filled by Gson, with every getter final. Being Serializable, it can be
 * put whole into an Intent or Bundle.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A speaker of a recorded conversation, with the audio of that speaker's part.
 */
public class User implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("username")
    private String username;
    @SerializedName("name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("audio_url")
    private String audioUrl;
    /**
     * Gson parses date_time_last_modified with its configured date format, so a server date in
     * another form fails to parse.
     */
    @SerializedName("date_time_last_modified")
    private Date modifiedTime;

    public final int getId() {
        return this.id;
    }

    public final String getUsername() {
        return this.username;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final Date getModifiedTime() {
        return this.modifiedTime;
    }
}
