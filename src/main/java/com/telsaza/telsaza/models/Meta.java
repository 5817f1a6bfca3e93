/*
 * Gson-mapped paging data (limit, offset, next, previous, total_count) kept in private fields with
 * no accessors.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Meta implements Serializable {
    private int limit;
    private String next;
    private int offset;
    private String previous;

    @SerializedName("total_count")
    private int totalCount;
}
