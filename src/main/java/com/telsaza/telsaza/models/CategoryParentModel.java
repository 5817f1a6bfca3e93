/*
 * Gson-mapped parent category holding an id, a name, a parent string and the CategoryChildModel
 * list read from the JSON key "childs". Equality and hashing cover all four fields; since list
 * equality compares elements in order through CategoryChildModel.equals, two parents match only
 * when their children match pairwise in the same order. The constructor presets id to 0 for JSON
 * lacking "id".
 */
package com.telsaza.telsaza.models;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class CategoryParentModel implements Serializable {

    /**
     * Null when "childs" is absent and empty when it is an empty array; equals treats those two
     * cases as different.
     */
    @SerializedName("childs")
    private List<CategoryChildModel> categoryChildModels;

    @SerializedName("id")
    private Integer id;

    @SerializedName("parent")
    private String parent;

    @SerializedName("name")
    private String name;

    public CategoryParentModel() {
        this.id = 0;
    }

    /**
     * The child list prints through each CategoryChildModel.toString, so the output grows with the
     * number of children.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("CategoryParentModel(categoryChildModels=");
        builder.append(this.categoryChildModels);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", parent=");
        builder.append(this.parent);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(')');
        return builder.toString();
    }

    public final List<CategoryChildModel> getCategoryChildModels() {
        return this.categoryChildModels;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getParent() {
        return this.parent;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryParentModel)) {
            return false;
        }
        CategoryParentModel categoryParentModel = (CategoryParentModel) obj;
        if (!Intrinsics.areEqual(this.categoryChildModels, categoryParentModel.categoryChildModels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, categoryParentModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.parent, categoryParentModel.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, categoryParentModel.name)) {
            return false;
        }
        return true;
    }

    /**
     * Folds children, id, parent and name, multiplying by 31 between steps and using 0 for nulls;
     * example: no children, id=1, no parent, name "a" gives (0+1)*31 = 31, then (31+0)*31 = 961,
     * then 961+97 = 1058.
     */
    public final int hashCode() {
        List<CategoryChildModel> children = this.categoryChildModels;
        int nameHash = 0;
        int childrenHash = (children == null ? 0 : children.hashCode()) * 31;
        Integer id = this.id;
        int childrenAndIdHash = (childrenHash + (id == null ? 0 : id.hashCode())) * 31;
        String parent = this.parent;
        int childrenIdAndParentHash = (childrenAndIdHash + (parent == null ? 0 : parent.hashCode())) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return childrenIdAndParentHash + nameHash;
    }
}
