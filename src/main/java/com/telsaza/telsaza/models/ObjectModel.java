/*
 * Gson-mapped entry used as the element type of QuestionModel objects and QuestionAnswerModel
 * answers, carrying author details, category and post links, content, timestamp and topics. Every
 * numeric field is a boxed Integer, so a missing key reads as null rather than 0 and callers must
 * check before unboxing.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ObjectModel implements Serializable {

    @SerializedName("author")
    private String author;

    @SerializedName("author_id")
    private Integer authorId;

    @SerializedName("author_image")
    private String authorImage;

    @SerializedName("category_id")
    private Integer categoryId;

    @SerializedName("content")
    private String content;

    @SerializedName("date_time")
    private String dateTime;

    @SerializedName("id")
    private Integer id;

    @SerializedName("post_id")
    private Integer postId;

    @SerializedName("post_name")
    private String postName;

    /**
     * Typed List<Object>, so Gson fills it with generic values such as maps for JSON objects and
     * doubles for numbers, not model classes; null when the key is absent.
     */
    @SerializedName("topics")
    private List<Object> topics = null;

    public final String getAuthor() {
        return this.author;
    }

    public final Integer getAuthorId() {
        return this.authorId;
    }

    public final String getAuthorImage() {
        return this.authorImage;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final Integer getId() {
        return this.id;
    }

    /**
     * Wraps string fields in single quotes but leaves numbers and topics bare, e.g. author='x',
     * authorId=5; a null string still appears inside quotes as 'null'.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ObjectModel{");
        sb.append("author='");
        sb.append(this.author);
        sb.append('\'');
        sb.append(", authorId=");
        sb.append(this.authorId);
        sb.append(", authorImage='");
        sb.append(this.authorImage);
        sb.append('\'');
        sb.append(", categoryId=");
        sb.append(this.categoryId);
        sb.append(", content='");
        sb.append(this.content);
        sb.append('\'');
        sb.append(", dateTime='");
        sb.append(this.dateTime);
        sb.append('\'');
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", postId=");
        sb.append(this.postId);
        sb.append(", postName='");
        sb.append(this.postName);
        sb.append('\'');
        sb.append(", topics=");
        sb.append(this.topics);
        sb.append('}');
        return sb.toString();
    }
}
