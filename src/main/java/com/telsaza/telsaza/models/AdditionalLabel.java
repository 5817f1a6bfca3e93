/*
 * Gson-mapped holder for the JSON "labelList" array of strings; getLabelList returns the stored
 * list itself, or null when the key was absent.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class AdditionalLabel implements Serializable {

    @SerializedName("labelList")
    private List<String> labelList;

    public final List<String> getLabelList() {
        return this.labelList;
    }
}
