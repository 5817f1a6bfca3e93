/*
 * Gson-mapped category entry with an id, a name and an external link, compared and hashed as a
 * value over exactly those three fields. Gson builds it through the no-arg constructor, which
 * presets id to 0, so JSON without an "id" key yields 0, while an explicit JSON null still
 * replaces it with null.
 */
package com.telsaza.telsaza.models;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class CategoryChildModel implements Serializable {

    @SerializedName("externalLink")
    private String externalLink;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    public CategoryChildModel() {
        this.id = 0;
    }

    /**
     * Prints every field, e.g. CategoryChildModel(id=0, name=null, externalLink=null) for an
     * object whose JSON carried no keys.
     */
    public final String toString() {
        StringBuilder builder = new StringBuilder("CategoryChildModel(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", externalLink=");
        builder.append(this.externalLink);
        builder.append(')');
        return builder.toString();
    }

    public final String getExternalLink() {
        return this.externalLink;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Null-safe per field, so two nulls match; it returns false at the first differing field, and
     * instanceof rejects null or other types.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryChildModel)) {
            return false;
        }
        CategoryChildModel categoryChildModel = (CategoryChildModel) obj;
        if (!Intrinsics.areEqual(this.id, categoryChildModel.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, categoryChildModel.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.externalLink, categoryChildModel.externalLink)) {
            return false;
        }
        return true;
    }

    /**
     * Computes (idHash*31 + nameHash)*31 + linkHash with 0 for nulls, so it stays consistent with
     * equals; example: id=1, name "a" (hash 97), no link gives (31+97)*31 = 3968.
     */
    public final int hashCode() {
        Integer id = this.id;
        int externalLinkHash = 0;
        int idHash = (id == null ? 0 : id.hashCode()) * 31;
        String name = this.name;
        int idAndNameHash = (idHash + (name == null ? 0 : name.hashCode())) * 31;
        String externalLink = this.externalLink;
        if (externalLink != null) {
            externalLinkHash = externalLink.hashCode();
        }
        return idAndNameHash + externalLinkHash;
    }
}
