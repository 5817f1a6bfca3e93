package com.telsaza.telsaza.models;

import ce.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Holds only a list of label strings, and it can be read but not set.
 */
public final class AdditionalLabel implements Serializable {

    @b_2("labelList")
    private List<String> labelList;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up here. It may be
     * null.
     */
    public final List<String> getLabelList() {
        return this.labelList;
    }
}
