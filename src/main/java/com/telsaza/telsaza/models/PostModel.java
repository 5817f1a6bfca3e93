/*
 * Gson-mapped post with its content and ad variants, transcript, category and next-category data,
 * conversations, quiz ids, sibling posts and topics. Only getAdContent adjusts its value; every
 * other getter returns the stored field, so strings and lists may be null when the JSON omits
 * them.
 */
package com.telsaza.telsaza.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostModel implements Serializable {

    /**
     * Element type of topicsList; id and name map by field name, and id stays 0 when absent.
     */
    public static class Topic implements Serializable {
        private int id;

        private String name;

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }
    }

    @SerializedName("ad_content")
    private String adContent;

    /**
     * Primitive int, as are id, labels and nextCategoryId, so an absent key leaves 0 rather than
     * null.
     */
    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("content_with_ad_for_app")
    private String contentWithAdForApp;

    @SerializedName("transcript")
    private String transcript;

    @SerializedName("content_with_ad_for_app_ad_free")
    private String contentWithAdForAppAdFree;

    private String content;

    private List<ConversationInfo> conversations;

    @SerializedName("date_time_last_modified")
    private String dateTimeLastModified;

    private int id;

    private int labels;

    @SerializedName("next_category_id")
    private int nextCategoryId;

    @SerializedName("next_category_name")
    private String nextCategoryName;

    @SerializedName("next_category_type")
    private String nextCategoryType;
    @SerializedName("post_name")
    private String postName;
    /**
     * Quiz ids arrive as Integer objects in the order of the JSON array.
     */
    @SerializedName("quiz_ids")
    private List<Integer> quizList;

    @SerializedName("sibling_posts")
    private List<SiblingPostModel> siblingPostModelList;
    @SerializedName("topics")
    private List<Topic> topicsList;
    private String user;

    public final String getAdContent() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so this getter always
        // returns a non-null string that callers can display or concatenate without a check.
        if (TextUtils.isEmpty(this.adContent)) {
            return "";
        }
        return this.adContent;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getContent() {
        return this.content;
    }

    public final List<ConversationInfo> getConversations() {
        return this.conversations;
    }

    public final int getId() {
        return this.id;
    }

    public final int getNextCategoryId() {
        return this.nextCategoryId;
    }

    public final String getNextCategoryName() {
        return this.nextCategoryName;
    }

    public final String getPostName() {
        return this.postName;
    }

    public final List<Integer> getQuizList() {
        return this.quizList;
    }

    public final List<SiblingPostModel> getSiblingPostModelList() {
        return this.siblingPostModelList;
    }

    public final List<Topic> getTopicsList() {
        return this.topicsList;
    }

    public final String getTranscript() {
        return this.transcript;
    }
}
