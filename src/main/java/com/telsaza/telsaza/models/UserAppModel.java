/*
 * Immutable one-field request body. With Gson's default settings, a null userApp is left out of
 * the JSON.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body that tells the server which app the signed-in user uses.
 */
public final class UserAppModel {
    @SerializedName("user_app")
    private final String userApp;

    public UserAppModel(String userApp) {
        this.userApp = userApp;
    }

    public String getUserApp() {
        return userApp;
    }
}
