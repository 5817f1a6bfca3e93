/*
 * Gson-mapped comment with id, author id, author name strings, author image URL, content,
 * timestamp and a type id.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentModel implements Serializable {
    @SerializedName("author_id")
    private int authorId;
    private String author;
    private String authorName;
    @SerializedName("author_image")
    private String authorImageUrl;
    private String content;
    @SerializedName("date_time")
    private String dateTime;
    private int id;
    @SerializedName("type_id")
    private int typeId;

    public final String getAuthor() {
        return this.author;
    }

    public final int getAuthorId() {
        return this.authorId;
    }

    public final String getAuthorImageUrl() {
        return this.authorImageUrl;
    }

    public final String getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }
}
