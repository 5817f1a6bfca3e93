/*
 * Gson-mapped paging block with limit, offset, next, previous and total_count; getters expose only
 * next, offset and the total, and the int fields read 0 when absent.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaModel implements Serializable {

    private int limit;

    private String next;

    private int offset;

    @SerializedName("total_count")
    private int totalCount;

    private String previous;

    public final String getNext() {
        return this.next;
    }

    public final int getOffset() {
        return this.offset;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }
}
