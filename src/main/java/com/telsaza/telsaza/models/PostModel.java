package com.telsaza.telsaza.models;

import android.text.TextUtils;

import ce.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * The list getters return the stored lists and may return null. Primitive fields such as id,
 * categoryId and nextCategoryId read 0 when unassigned.
 */
public class PostModel implements Serializable {

    /**
     * One topic of a post. id reads 0 when unassigned, and name may be null.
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

    @b_2("ad_content")
    private String adContent;

    @b_2("category_id")
    private int categoryId;

    @b_2("category_name")
    private String categoryName;

    @b_2("content_with_ad_for_app")
    private String contentWithAdForApp;

    @b_2("transcript")
    private String transcript;

    @b_2("content_with_ad_for_app_ad_free")
    private String contentWithAdForAppAdFree;

    private String content;

    private List<ConversationInfo> conversations;

    @b_2("date_time_last_modified")
    private String dateTimeLastModified;

    private int id;

    private int labels;

    @b_2("next_category_id")
    private int nextCategoryId;

    @b_2("next_category_name")
    private String nextCategoryName;

    @b_2("next_category_type")
    private String nextCategoryType;
    @b_2("post_name")
    private String postName;
    @b_2("quiz_ids")
    private List<Integer> quizList;

    @b_2("sibling_posts")
    private List<SiblingPostModel> siblingPostModelList;
    @b_2("topics")
    private List<Topic> topicsList;
    private String user;

    /**
     * Never returns null: a null or an empty adContent both come back as "", so callers can use
     * the result without a check.
     */
    public final String getAdContent() {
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

    /**
     * Unlike getAdContent, this and the other String getters may return null.
     */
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
