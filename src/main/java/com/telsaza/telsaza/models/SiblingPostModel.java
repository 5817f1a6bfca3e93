/*
 * Gson-mapped summary of another post: id, post name, an integer label and optional extra labels.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SiblingPostModel implements Serializable {

    /**
     * Null when "additional_label" is absent; even when present, its label list can itself be
     * null.
     */
    @SerializedName("additional_label")
    private AdditionalLabel additionalLabels;
    private int id;
    private int label;

    @SerializedName("post_name")
    private String postName;

    public final AdditionalLabel getAdditionalLabels() {
        return this.additionalLabels;
    }

    public final int getId() {
        return this.id;
    }

    public final int getLabel() {
        return this.label;
    }

    public final String getPostName() {
        return this.postName;
    }
}
