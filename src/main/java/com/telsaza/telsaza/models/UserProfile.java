/*
 * Mutable profile record. Every field has a setter except the plan code, so values from
 * preferences can be copied in one by one. userTypeCode comes only from Gson and stays 0 on a
 * profile built from preferences. int fields default to 0 when the server omits their key.
 */
package com.telsaza.telsaza.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile as the server returns it; also filled from preferences to show
 * the stored values before the server answers.
 */
public class UserProfile {
    @SerializedName("user_id")
    private int userId;
    @SerializedName("token")
    private String token;
    @SerializedName("name")
    private String name;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile_no")
    private String mobileNo;
    @SerializedName("user_image_url")
    private String userImageUrl;
    /**
     * An int code here, 0 when "user_app" is absent from the reply.
     */
    @SerializedName("user_app")
    private int userApp;
    /**
     * Kept as the raw server code. Mapping it to a plan type is left to the caller.
     */
    @SerializedName("user_type")
    private int userTypeCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public int getUserApp() {
        return userApp;
    }

    public void setUserApp(int userApp) {
        this.userApp = userApp;
    }

    /**
     * The server's code of the user's plan, mapped to UserType by PrefsManager.saveUserProfile.
     */
    public int getUserTypeCode() {
        return userTypeCode;
    }
}
