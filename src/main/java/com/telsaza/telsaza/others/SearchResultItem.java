/*
 * One search hit as parsed by Gson: post_id and category_id come in through their @SerializedName
 * keys, while name, parent and parent_parent are matched by field name. Being Serializable, an
 * item can be put into Intent extras.
 */
package com.telsaza.telsaza.others;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResultItem implements Serializable {
    private String name, parent, parent_parent;
    @SerializedName("post_id")
    private int postId;
    @SerializedName("category_id")
    private int categoryId;

    public int getPostId() { return postId; }

    public int getCategoryId() { return categoryId; }

    public String getParent() { return parent; }

    public String getName() {
        return name;
    }

    /**
     * parent_parent has no setter, so only Gson fills it.
     */
    public String getParentParent() { return parent_parent;}


    public void setName(String name) {
        this.name = name;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }
}
