package com.telsaza.telsaza.models;

import ce.b_2;

import java.io.Serializable;

/**
 * id and label are primitives and read 0 when unassigned. getAdditionalLabels may return null, so
 * check it before reading its label list.
 */
public final class SiblingPostModel implements Serializable {

    @b_2("additional_label")
    private AdditionalLabel additionalLabels;
    private int id;
    private int label;

    @b_2("post_name")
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
