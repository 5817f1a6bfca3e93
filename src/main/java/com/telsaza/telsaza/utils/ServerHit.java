package com.telsaza.telsaza.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import api.EndPointService;

import app.callbacks.ApiUrls;
import app.callbacks.JsonStringResponseListener;
import app.callbacks.LoginIssueErrorListener;
import app.callbacks.LoginResponseHandler;
import app.callbacks.PrefsManager;
import app.callbacks.ServerHitErrorHandler;
import app.callbacks.UserNotificationErrorListener;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.AnalyticsApplication;
import com.telsaza.telsaza.models.ObjectModel;
import com.telsaza.telsaza.models.QuestionAnswerModel;
import com.telsaza.telsaza.models.TopicBody;
import com.telsaza.telsaza.models.UserProfile;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import listeners.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request.Builder;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the endpoint proxy and a static helper for queued JSON requests. The singleton and the
 * request queue are static and created on first use. The helper is reached as ServerHit.Companion
 * (also under the name helper); getInstance() is also static on ServerHit.
 */
public final class ServerHit {
    public static RequestQueue requestQueue;
    public static ServerHit instance;
    public final Context context;
    public int retries;
    public static final Companion Companion = new Companion();
    public static final Companion helper = Companion;
    public final EndPointService endpoints;

    public static final class Companion {
        /**
         * Adds a request to the queue.
         *
         * @param request The request to be added to the queue.
         * @param context The context to be used for creating the request queue.
         * @param <T>     The type of the response.
         */
        public <T> void addToRequestQueue(Request<T> request, Context context) {
            // Every request gets a 30000 ms timeout policy before queueing, replacing whatever
            // the caller set.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            getRequestQueue(context).add(request);
        }

        /**
         * The app's one Volley queue.
         */
        public RequestQueue getRequestQueue(Context context) {
            // The queue is created once, from the application context, so it does not keep the
            // first caller's activity alive.
            if (requestQueue == null)
                requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            return requestQueue;
        }

        /**
         * Sends an error report to the server.
         *
         * @param context      The context from which the error report is being sent.
         * @param message      The error message to be sent.
         * @param responseCode The response code associated with the error.
         */
        public void sendErrorReport(Context context, String message, int responseCode) {
            // If a put throws, the report is still sent with the fields set so far.
            String loginIssuesUrl = ApiUrls.LOGIN_ISSUES_URL;
            JSONObject postBody = new JSONObject();

            try {
                postBody.put("content", message);
                postBody.put("response_code", responseCode);
                postBody.put("user_app", context.getResources().getString(R.string.user_app));
            } catch (JSONException e) {
                Log.e("ServerHit", "JSONException WTF??");
            }

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    loginIssuesUrl,
                    postBody,
                    new LoginResponseHandler(context, 1),
                    new ServerHitErrorHandler(context, 1));

            addToRequestQueue(request, context);
        }

        /**
         * responseCode is always 0 here, both in the body field and in the text line.
         */
        public void sendLoginReport(Context context, String message, String tag,
                                     String detail, String serverMessage, String internalError) {
            int responseCode = 0;
            String loginIssuesUrl = ApiUrls.LOGIN_ISSUES_URL;
            JSONObject postBody = new JSONObject();
            // Lines are joined with the platform separator. Null arguments appear as the text
            // "null". Launch count is 0 when never stored.
            String content = "Social Login: " + tag + System.getProperty("line.separator") + message + System.getProperty("line.separator") +
                    detail + System.getProperty("line.separator") +
                    " Server response code: " + responseCode + System.getProperty("line.separator") +
                    " Server message : " + serverMessage + System.getProperty("line.separator") +
                    " App Internal Error : " + internalError + System.getProperty("line.separator") +

                    " Application Type: accounts" + System.getProperty("line.separator") +
                    " Application Code: 171" + System.getProperty("line.separator") +
                    " Application Version: v6.2.233" + System.getProperty("line.separator") +
                    " Application PackageName: com.learnapp.accounts" + System.getProperty("line.separator") +
                    " Launch count: " + context.getSharedPreferences("apprater", Context.MODE_PRIVATE).getLong("launch_count", 0) + System.getProperty("line.separator");

            try {
                postBody.put("content", content);
                postBody.put("response_code", responseCode);
                postBody.put("user_app", context.getResources().getString(R.string.user_app));
            } catch (JSONException e) {
                Log.e("ServerHit", "JSONException WTF??");
            }

            // Success is ignored. Failures go to LoginIssueErrorListener with the same content
            // text.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                    loginIssuesUrl,
                    postBody,
                    v -> {
                        // No action needed for success
                    },
                    new LoginIssueErrorListener(context, content));

            addToRequestQueue(request, context);
        }

        /**
         * Uses the running application instance as the context. Whichever context the first call
         * uses is kept for the rest of the process.
         */
        public ServerHit getInstance() {
            if (instance == null) {
                Context context = null;
                if (AnalyticsApplication.instance != null)
                    context = AnalyticsApplication.instance.getApplicationContext();
                if (context == null) {
                    context = AnalyticsApplication.instance;
                }
                instance = new ServerHit(context);
            }

            Objects.requireNonNull(instance);
            return instance;
        }

    }

    public static ServerHit getInstance() {
        return Companion.getInstance();
    }

    /**
     * Builds the client, the Retrofit instance and the EndPointService proxy once. All three stay
     * fixed for this instance.
     */
    public ServerHit(final Context context) {
        this.context = context;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // Connect, read and write timeouts: 30 s, like the Volley queue's policy.
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
        // Stetho interceptor for debugging, logs requests, headers etc.
        clientBuilder.addNetworkInterceptor(new StethoInterceptor());
        // Add an interceptor to add custom headers
        Interceptor headerInterceptor = chain -> {
            // Get request
            okhttp3.Request originalRequest = chain.request();
            // Build new request: same url, method, body and tags plus the headers below.
            Builder headers = originalRequest.newBuilder();
            final String authHeader = "Authorization";
            // if keys are not there, don't add those to header.
            if (!getAuthorization(this).contains("null:null")) {
                headers.addHeader(authHeader, getAuthorization(this)); // add request headers
            }
            // Content-Type is supplied on every request, with or without a body.
            headers.addHeader("Content-Type", "application/json");
            okhttp3.Request newRequest = headers.build();
            // Proceed with the modified request
            return chain.proceed(newRequest);
        };
        // Every outgoing request is rebuilt with the same url, method, body and tags plus the
        // headers above. Preferences are read on each request, so changed credentials apply to the
        // next call.
        clientBuilder.addInterceptor(headerInterceptor);
        OkHttpClient okHttpClient = clientBuilder.build();

        // Retrofit setup with a Gson converter on the base url
        // BASE_URL must be non-null and end in "/". For example "/api/" has segments ["api", ""]
        // and passes, while "/api" has ["api"] and throws.
        String baseUrl = ApiUrls.BASE_URL;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        Gson gson = new Gson();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                // Callbacks touch views: deliver them on the main thread on every platform
                .callbackExecutor(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // Every EndPointService call goes through this proxy.
        endpoints = retrofit.create(EndPointService.class);
    }

    /**
     * Generates the authorization header value from the stored social login credentials.
     *
     * @return The generated authorization header value.
     */
    public static String getAuthorization(ServerHit serverHit) {
        // Format is "ApiKey <username>:<key>". User u1 and key k1 give "ApiKey u1:k1", and two
        // nulls give "ApiKey null:null".
        String apiKey = PrefsManager.getInstance(serverHit.context).getSocialLoginApiKey();
        String username = PrefsManager.getInstance(serverHit.context).getSocialLoginUsername();
        return "ApiKey " + username + ":" + apiKey;
    }

    // Callback interface
    public interface SuccessCallback {
        void onSuccess(boolean success);
    }

    public interface UserProfileCallback {
        void onUserProfile(UserProfile userProfile);
    }

    public interface StatusCallback {
        void onStatus(boolean status);
    }

    public interface StringCallback {
        void onResult(String jsonString);
    }

    public interface BooleanCallback {
        void onBoolean(boolean value);
    }

    public interface FlagCallback {
        void onFlag(boolean status);
    }

    /**
     * Outcome of a comment request: the three comment callbacks below are this one.
     */
    public interface ResultListener {
        void onResult(boolean status);
    }

    public interface NewCommentListener extends ResultListener {
    }

    public interface EditCommentListener extends ResultListener {
    }

    public interface DeleteCommentListener extends ResultListener {
    }

    /**
     * Implemented by the renderer of an answer's comments.
     */
    public interface CommentsListener {
    }

    public interface AnswerPostListener {
        void onAnswerPosted(boolean isPosted, ObjectModel answer);
    }

    /**
     * Outcome of asking or editing a question or an answer: the three callbacks below are this one.
     */
    public interface QuestionAnswerListener {
        void onResult(boolean isSuccess, QuestionAnswerModel model);
    }

    public interface AskQuestionCallback extends QuestionAnswerListener {
    }

    public interface UpdateQuestionCallback extends QuestionAnswerListener {
    }

    public interface UpdateAnswerCallback extends QuestionAnswerListener {
    }

    /**
     * These interfaces declare no methods.
     */
    public interface CompletionListener {
    }

    public interface UpdateListener {
    }

    public interface RequestListener {
    }

    public interface ActionListener {
    }

    public interface LoadListener {
    }

    public interface ChangeListener {
    }

    /**
     * The format argument is always "json". Both success and failure reach callback.onResult
     * through JsonCallback.
     */
    public void fetchCategory(String url, String category, StringCallback callback) {
        endpoints.getCategory(url, category, "json").enqueue(new JsonCallback(callback));
    }

    public void fetchAppConfig(ResponseListener callback) {
        // app code of this app type
        String appCode = String.valueOf(43);
        endpoints.getAppConfig(appCode).enqueue(new StringBodyCallback(callback));
    }

    public void submitTopic(TopicBody topicBody, ResponseListener callback) {
        endpoints.submitTopic(topicBody).enqueue(new JsonLogCallback(callback));
    }

    public void fetchUserNotifications(Context context, ResponseListener callback) {
        String url = null;
        try {
            String lastNotificationTime = PrefsManager.getInstance(context).getSharedPreferences()
                    .getString("LAST_NOTIFICATION_TIME", null);
            // Only time-from is URL-encoded. The default "2010-07-03 19:54:29" becomes
            // "2010-07-03+19%3A54%3A29". The default is used when nothing is stored or the stored
            // value is empty. The limit is fixed at 1000.
            url = ApiUrls.NOTIFICATION_URL + ApiUrls.buildAuthQuery(context) +
                    "&time-from=" +
                    URLEncoder.encode(TextUtils.isEmpty(lastNotificationTime) ? "2010-07-03 19:54:29" : lastNotificationTime, "UTF-8") +
                    "&user=" + PrefsManager.getInstance(context).getUserId() +
                    "&limit=" + 1000;

            Log.d(ApiUrls.TAG, "getUserNotificationUrl: " + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        JsonObjectRequest userNotificationRequest =
                new JsonObjectRequest(url,
                        new JsonStringResponseListener(callback),
                        new UserNotificationErrorListener(callback));
        helper.addToRequestQueue(userNotificationRequest, context);
    }

    /**
     * instanceId is always the empty string. The annotated fields carry the snake_case names.
     */
    public static final class FCMPojo implements Serializable {
        @SerializedName("registration_id")
        private final String registrationId;
        private final String user;
        @SerializedName("instance_id")
        private final String instanceId;

        public FCMPojo(String registrationId, String user) {
            this.registrationId = registrationId;
            this.user = user;
            this.instanceId = "";
        }


        /**
         * Two instances are equal only when all three fields match, with nulls compared by
         * Objects.equals.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FCMPojo)) {
                return false;
            } else {
                FCMPojo pojo = (FCMPojo) other;
                if (!Objects.equals(this.registrationId, pojo.registrationId)) {
                    return false;
                } else if (!Objects.equals(this.user, pojo.user)) {
                    return false;
                } else if (!Objects.equals(this.instanceId, pojo.instanceId)) {
                    return false;
                } else {
                    return true;
                }
            }
        }


        /**
         * Computes (h(registrationId) * 31 + h(user)) * 31 + h(instanceId), where a null
         * field counts as 0 (as equals lets each be null) and the empty instanceId hashes to 0.
         */
        public int hashCode() {
            int result = (this.registrationId == null ? 0 : this.registrationId.hashCode()) * 31;
            result = result + (this.user == null ? 0 : this.user.hashCode());
            result = result * 31 + (this.instanceId == null ? 0 : this.instanceId.hashCode());
            return result;
        }


        public String toString() {
            return "FCMPojo(registrationId=" + this.registrationId + ", user=" + this.user + ", instanceId=" + this.instanceId + ')';

        }
    }

}
