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

import com.android.volley.Request;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.AnalyticsApplication;
import com.telsaza.telsaza.models.TopicBody;
import com.telsaza.telsaza.models.UserProfile;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import listeners.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

import qi.r_2;
import qi.v_2;
import qi.w_2;

import wh.p_2;
import wh.q;
import wh.t_2;
import wh.u_2;
import wh.x_2;

/**
 * Holds the endpoint proxy and a static helper for queued JSON requests. The singleton and the
 * request queue are static and created on first use.
 */
public final class ServerHit {
    public static z4.e_2 requestQueue;
    public static ServerHit instance;
    public final Context context;
    public int retries;
    public static final RequestHelper helper = new RequestHelper();
    public final EndPointService endpoints;

    public static final class RequestHelper {
        /**
         * Adds a request to the queue.
         *
         * @param request The request to be added to the queue.
         * @param context The context to be used for creating the request queue.
         * @param <T>     The type of the response.
         */
        public <T> void addToQueue(Request<T> request, Context context) {
            // Every request gets a new z4.a_2 built with 30000 before queueing, replacing whatever
            // the caller set.
            request.M = new z4.a_2(30000);
            // The queue is created once, from the application context, so it does not keep the
            // first caller's activity alive.
            if (requestQueue == null)
                requestQueue = a5.k_2.a(context.getApplicationContext());
            requestQueue.a(request);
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

            a5.g_2 request = new a5.g_2(Request.Method.POST,
                    loginIssuesUrl,
                    postBody,
                    new LoginResponseHandler(context, 1),
                    new ServerHitErrorHandler(context, 1));

            addToQueue(request, context);
        }

        /**
         * responseCode is always 0 here, both in the body field and in the text line.
         */
        public void sendSocialReport(Context context, String message, String tag,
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
            a5.g_2 request = new a5.g_2(Request.Method.POST,
                    loginIssuesUrl,
                    postBody,
                    v -> {
                        // No action needed for success
                    },
                    new LoginIssueErrorListener(context, content));

            addToQueue(request, context);
        }

        /**
         * Falls back to a newly constructed AnalyticsApplication when no application instance or
         * context exists yet. Whichever context the first call uses is kept for the rest of the
         * process.
         */
        public ServerHit getInstance() {
            if (instance == null) {
                Context context = null;
                if (AnalyticsApplication.instance != null)
                    context = AnalyticsApplication.instance.getApplicationContext();
                if (context == null) {
                    context = new AnalyticsApplication();
                }
                instance = new ServerHit(context);
            }

            Objects.requireNonNull(instance);
            return instance;
        }

    }

    /**
     * Builds the client, the Retrofit instance and the EndPointService proxy once. All three stay
     * fixed for this instance.
     */
    public ServerHit(final Context context) {
        this.context = context;
        t_2.a_2 clientBuilder = new t_2.a_2();
        clientBuilder.r = xh.c_2.b();
        clientBuilder.s = xh.c_2.b();
        clientBuilder.t = xh.c_2.b();
        // Stetho interceptor for debugging, logs requests, headers etc.
        clientBuilder.d.add(new StethoInterceptor());
        // Added to c ahead of the header interceptor, so it stays earlier in that list.
        clientBuilder.c.add(new b6.a_2(context));
        // Add an interceptor to add custom headers
        q headerInterceptor = chain -> {
            bi.g_2 realChain = (bi.g_2) chain;
            // Get request
            u_2 originalRequest = realChain.f;
            // Build new request
            p_2 url = originalRequest.b;
            String method = originalRequest.c;
            x_2 body = originalRequest.e;
            Map tags;
            // Tags are copied so the rebuilt request does not share the original's map.
            if (originalRequest.f_3.isEmpty()) {
                tags = new LinkedHashMap<>();
            } else {
                tags = new LinkedHashMap<>(originalRequest.f_3);
            }
            wh.o_2.a_2 headers = originalRequest.d.g();
            final String authHeader = "Authorization";
            // if keys are not there, don't add those to header.
            if (!getAuthorization(this).contains("null:null")) {
                headers.a(authHeader, getAuthorization(this)); // add request headers
            }
            // Content-Type is supplied on every request, with or without a body.
            headers.a("Content-Type", "application/json");
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            Map requestTags;
            // Empty tags become the shared empty map. Otherwise an unmodifiable copy is used, so
            // later edits to tags cannot reach the request.
            if (tags.isEmpty()) {
                requestTags = Collections.emptyMap();
            } else {
                requestTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
            }

            u_2 newRequest = new u_2(url, method, headers.c(), body, requestTags);
            // Proceed with the modified request
            return realChain.a(newRequest);
        };
        // Every outgoing request is rebuilt with the same url, method, body and tags plus the
        // headers above. Preferences are read on each request, so changed credentials apply to the
        // next call.
        clientBuilder.c.add(headerInterceptor);
        t_2 okHttpClient = new t_2(clientBuilder);

        // Retrofit setup with a Gson converter on the base url
        r_2 platform = r_2.c;
        ArrayList converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // BASE_URL must be non-null and end in "/". For example "/api/" has segments ["api", ""]
        // and passes, while "/api" has ["api"] and throws.
        String baseUrl = ApiUrls.BASE_URL;
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        p_2.a_2 urlBuilder = new p_2.a_2();
        urlBuilder.d(null, baseUrl);
        p_2 httpUrl = urlBuilder.a();
        List<String> pathSegments = httpUrl.g;
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
        }
        Gson gson = new Gson();
        converterFactories.add(new ri.a_2(gson));
        Executor callbackExecutor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        qi.i_2 defaultCallAdapterFactory = new qi.i_2(callbackExecutor);
        // When platform.a is true, qi.e_2.a is placed before the default factory. Earlier entries
        // come first in the list.
        adapterFactories.addAll(platform.a
                ? Arrays.asList(new qi.c_2.a_2[]{qi.e_2.a, defaultCallAdapterFactory})
                : Collections.singletonList(defaultCallAdapterFactory));
        // Capacity is the Gson factory plus qi.a_2, plus qi.n_2.a when platform.a is true: 3 in
        // that case, 2 otherwise.
        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.a ? 1 : 0));
        // Order is fixed: qi.a_2 first, then the Gson factory, then the optional qi.n_2.a.
        allConverterFactories.add(new qi.a_2());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.a ? Collections.singletonList(qi.n_2.a) : Collections.emptyList());
        w_2 retrofit = new w_2(okHttpClient, httpUrl, Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(adapterFactories), callbackExecutor);

        // Validate the service interface and create its proxy
        if (!EndPointService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks EndPointService and every interface it extends, breadth-first. Any of them with
        // type parameters fails construction.
        ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
        deque.add(EndPointService.class);
        while (!deque.isEmpty()) {
            Class<?> candidate = deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                builder.append(candidate.getName());
                if (candidate != EndPointService.class) {
                    builder.append(" which is an interface of ");
                    builder.append(EndPointService.class.getName());
                }
                throw new IllegalArgumentException(builder.toString());
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }
        // When retrofit.g is set, each declared non-static method that currentPlatform.c rejects
        // is passed to retrofit.b here, during construction.
        if (retrofit.g) {
            r_2 currentPlatform = r_2.c;
            for (Method method : EndPointService.class.getDeclaredMethods()) {
                if (!currentPlatform.c(method) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }
        // Every EndPointService call goes through this proxy and its v_2 handler.
        Object service = Proxy.newProxyInstance(EndPointService.class.getClassLoader(),
                new Class[]{EndPointService.class}, new v_2(retrofit));
        endpoints = (EndPointService) service;
    }

    /**
     * Generates the authorization header value from the stored social login credentials.
     *
     * @return The generated authorization header value.
     */
    public static String getAuthorization(ServerHit serverHit) {
        // Format is "ApiKey <key>:<username>". Key k1 and user u1 give "ApiKey k1:u1", and two
        // nulls give "ApiKey null:null".
        String apiKey = PrefsManager.getInstance(serverHit.context).getSocialLoginApiKey();
        String username = PrefsManager.getInstance(serverHit.context).getSocialLoginUsername();
        return "ApiKey " + apiKey + ":" + username;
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
        void onBoolean(boolean boolean1);
    }

    public interface FlagCallback {
        void onFlag(boolean status);
    }

    /**
     * These interfaces declare no methods.
     */
    public interface CompletionListener {
    }

    public interface ResultListener {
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
        endpoints.getCategory(url, category, "json").w(new JsonCallback(callback));
    }

    public void fetchAppConfig(ResponseListener callback) {
        // app code of this app type
        String appCode = String.valueOf(43);
        endpoints.getAppConfig(appCode).w(new StringBodyCallback(callback));
    }

    public void submitTopic(TopicBody jsonString, ResponseListener callback) {
        endpoints.submitTopic(jsonString).w(new JsonLogCallback(callback));
    }

    public void fetchUserNotifications(Context context, ResponseListener callback) {
        String url = null;
        try {
            String lastNotificationTime = PrefsManager.getInstance(context).sharedPreferences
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

        a5.g_2 userNotificationRequest =
                new a5.g_2(url,
                        new JsonStringResponseListener(callback),
                        new UserNotificationErrorListener(callback));
        helper.addToQueue(userNotificationRequest, context);
    }

    /**
     * instanceId is always the empty string. The annotated fields carry the snake_case names.
     */
    public static final class FCMPojo implements Serializable {
        @ce.b_2("registration_id")
        private final String registrationId;
        private final String user;
        @ce.b_2("instance_id")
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
         * registrationId counts as 0 and the empty instanceId hashes to 0.
         */
        public int hashCode() {
            int result = (this.registrationId == null ? 0 : this.registrationId.hashCode()) * 31;
            result = result + this.user.hashCode();
            result = result * 31 + this.instanceId.hashCode();
            return result;
        }


        public String toString() {
            return "FCMPojo(registrationId=" + this.registrationId + ", user=" + this.user + ", instanceId=" + this.instanceId + ')';

        }
    }

}
