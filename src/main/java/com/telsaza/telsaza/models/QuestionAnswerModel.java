/*
 * Gson-mapped entry pairing its own author, content, timestamp, keywords and category and post
 * links with a list of ObjectModel answers.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionAnswerModel implements Serializable {

    /**
     * answers, author, content, id and keywords map by field name; answers stays null when the key
     * is absent.
     */
    private List<ObjectModel> answers;

    private String author;

    /**
     * authorId is a primitive int that reads 0 when missing, while categoryId and postId are boxed
     * and can be null, so unboxing them needs a null check.
     */
    @SerializedName("author_id")
    private int authorId;

    @SerializedName("author_image")
    private String authorImageUrl;

    @SerializedName("category_id")
    private Integer categoryId;

    private String content;

    @SerializedName("date_time")
    private String dateTime;

    private int id;

    private String keywords;

    @SerializedName("post_id")
    private Integer postId;

    @SerializedName("post_name")
    private String postName;

    public final List<ObjectModel> getAnswers() {
        return this.answers;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final int getAuthorId() {
        return this.authorId;
    }

    public final String getAuthorImageUrl() {
        return this.authorImageUrl;
    }

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getDateTime() {
        return this.dateTime;
    }

    public final int getId() {
        return this.id;
    }

    public final Integer getPostId() {
        return this.postId;
    }

    public final String getPostName() {
        return this.postName;
    }
}
