/*
 * Holds five nullable reply fields and compares, hashes and prints instances by all five, so two
 * replies with the same values count as equal.
 */
package com.telsaza.telsaza.loginflow.data;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * The server's reply to an OTP verification, filled by Gson; a fresh instance has every field null.
 */
public final class LoginData implements Serializable {
    /**
     * Field names use the reply's snake_case spelling, which Gson matches to JSON keys under its
     * default naming.
     */
    private final String api_key;
    private final String message;
    private final String status;
    private final Integer user_id;
    private final String username;

    public String toString() {
        return "LoginData(api_key=" + this.api_key + ", status=" + this.status + ", user_id=" + this.user_id + ", username=" + this.username + ", message=" + this.message + ')';
    }

    /**
     * No argument is checked, so any field, the user id included, may be null.
     */
    public LoginData(String api_key, String status, Integer user_id, String username, String message) {
        this.api_key = api_key;
        this.status = status;
        this.user_id = user_id;
        this.username = username;
        this.message = message;
    }

    public final String getApiKey() {
        return this.api_key;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getUserId() {
        return this.user_id;
    }

    public final String getUsername() {
        return this.username;
    }

    /**
     * Compares api_key, status, user_id, username and message in that order, each with a null-safe
     * check, so two nulls match and the boxed user id is compared by value.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoginData)) {
            return false;
        }
        LoginData loginData = (LoginData) o;
        if (!Intrinsics.areEqual(this.api_key, loginData.api_key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, loginData.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.user_id, loginData.user_id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.username, loginData.username)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, loginData.message)) {
            return false;
        }
        return true;
    }

    /**
     * Each field adds its hash, or 0 when null, before a multiply by 31; with only message set to
     * a, the result is 97, the hash of that one-letter string.
     */
    public int hashCode() {
        int messageHash = 0;
        int result = (((((((this.api_key == null ? 0 : this.api_key.hashCode()) * 31) + (this.status == null ? 0 : this.status.hashCode())) * 31) + (this.user_id == null ? 0 : this.user_id.hashCode())) * 31) + (this.username == null ? 0 : this.username.hashCode())) * 31;
        if (this.message != null) {
            messageHash = this.message.hashCode();
        }
        return result + messageHash;
    }

    /**
     * Gson uses a no-argument constructor when one exists, so it can build an instance here before
     * writing in the parsed fields.
     */
    public LoginData() {
        this(null, null, null, null, null);
    }
}
