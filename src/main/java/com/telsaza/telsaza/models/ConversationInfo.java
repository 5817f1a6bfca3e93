/*
 * Gson-mapped conversation reference with id, name and "resource_uri"; only resourceUri needs an
 * annotation, since the other keys match field names.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConversationInfo implements Serializable {
    private int id;

    @SerializedName("resource_uri")
    private String resourceUri;

    private String name;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getResourceUri() {
        return this.resourceUri;
    }
}
