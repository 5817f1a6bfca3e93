/*
 * Holds the server endpoints as strings built once from BASE_URL when the class loads, plus
 * helpers that log and return two of them and build the authentication query. Endpoints ending in
 * "?" or "q=" expect the caller to append a query string or search term, for example
 * QUESTION_ID_URL followed by buildAuthQuery's result.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

public final class ApiUrls {
    /**
     * These fields are public and not final, so any code can replace an endpoint after the static
     * block has set it.
     */
    public static String ANSWER_DETAIL_URL = null;
    public static String ANSWER_URL = null;
    /**
     * Every endpoint is appended directly after this value, so it must keep its trailing slash.
     * The system property telsaza.api.base replaces it when set (e.g. "http://127.0.0.1:8080/api/").
     */
    public static final String BASE_URL = System.getProperty("telsaza.api.base", "https://www.api-host.example/" + "api/");
    public static String CATEGORY_URL = null;
    public static String COMMENTS_URL = null;
    public static String COMMENT_OF_DETAIL_URL = null;
    public static String COMMENT_OF_URL = null;
    public static String DELETE_ANSWER_URL = null;
    public static String DELETE_COMMENT_URL = null;
    public static String DELETE_QUESTION_URL = null;
    public static String LOGIN_ISSUES_URL = null;
    public static String NOTIFICATION_URL = null;
    public static String PREMIUM_USER_MATHS_URL = null;
    public static String PREMIUM_USER_URL = null;
    public static String QUESTION_DETAIL_URL = null;
    public static String QUESTION_ID_URL = null;
    public static String QUESTION_URL = null;
    public static String SAVED_POST_LIMIT_URL = null;
    public static String SEARCH_URL = null;
    public static String SOCIAL_LOGIN_URL = null;
    public static final String TAG = ApiUrls.class.getSimpleName();

    static {
        // Runs once at class load, so the telsaza.api.base property must be set before ApiUrls is
        // first used; later changes to the property have no effect.
        SOCIAL_LOGIN_URL = BASE_URL + "v1/social-login-app/";
        CATEGORY_URL = BASE_URL + "v1/category/for-app-updated-new/";
        COMMENT_OF_URL = BASE_URL + "v1/comment-of/";
        COMMENTS_URL = BASE_URL + "v1/comments/?";
        QUESTION_URL = BASE_URL + "v1/question/";
        QUESTION_ID_URL = BASE_URL + "v1/question/?";
        ANSWER_URL = BASE_URL + "v1/answer/";
        SEARCH_URL = BASE_URL + "search/?q=";
        NOTIFICATION_URL = BASE_URL + "v1/user-notification/?";
        LOGIN_ISSUES_URL = BASE_URL + "v1/android-login-issues-new/";
        SAVED_POST_LIMIT_URL = BASE_URL + "v1/saved-post-limit-exceeded/";
        // Same string as QUESTION_URL, just as ANSWER_DETAIL_URL equals ANSWER_URL and
        // COMMENT_OF_DETAIL_URL equals COMMENT_OF_URL.
        QUESTION_DETAIL_URL = BASE_URL + "v1/question/";
        ANSWER_DETAIL_URL = BASE_URL + "v1/answer/";
        COMMENT_OF_DETAIL_URL = BASE_URL + "v1/comment-of/";
        DELETE_QUESTION_URL = BASE_URL + "v1/delete-question/";
        DELETE_ANSWER_URL = BASE_URL + "v1/delete-answer/";
        DELETE_COMMENT_URL = BASE_URL + "v1/delete-comment/";
        PREMIUM_USER_URL = BASE_URL + "v1/premium-user/";
        PREMIUM_USER_MATHS_URL = BASE_URL + "v1/premium-user-maths/";
    }

    /**
     * Logs the endpoint at debug level on every call and returns the field's current value.
     */
    public static String getQuestionUrl() {
        StringBuilder builder = new StringBuilder("URL HIT: ");
        builder.append(QUESTION_URL);
        Log.d(TAG, builder.toString());
        return QUESTION_URL;
    }

    public static String getSocialLoginUrl() {
        StringBuilder builder = new StringBuilder("URL HIT: ");
        builder.append(SOCIAL_LOGIN_URL);
        Log.d(TAG, builder.toString());
        return SOCIAL_LOGIN_URL;
    }

    /**
     * Builds "username=U&api_key=K&format=json" from the stored login. The values are appended
     * without URL encoding, and a key that was never stored appears as the text "null".
     */
    public static String buildAuthQuery(Context context) {
        StringBuilder builder = new StringBuilder("username=");
        PrefsManager prefsManager = PrefsManager.getInstance(context);
        builder.append(prefsManager.getSocialLoginUsername());
        builder.append("&api_key=");
        PrefsManager prefsManager2 = PrefsManager.getInstance(context);
        builder.append(prefsManager2.getSocialLoginApiKey());
        builder.append("&format=json");
        return builder.toString();
    }
}
