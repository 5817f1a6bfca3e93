/*
 * Immutable request body built in one constructor call. All three values are sent as strings, and
 * with Gson's default settings a null one is left out of the JSON rather than sent as null.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a profile update from the profile screen: the e-mail and mobile number typed there
 * and the app the user uses.
 */
public final class UserProfileModel {
    @SerializedName("email")
    private final String email;
    @SerializedName("mobile_no")
    private final String mobileNo;
    @SerializedName("user_app")
    private final String userApp;

    public UserProfileModel(String email, String mobileNo, String userApp) {
        this.email = email;
        this.mobileNo = mobileNo;
        this.userApp = userApp;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getUserApp() {
        return userApp;
    }
}
