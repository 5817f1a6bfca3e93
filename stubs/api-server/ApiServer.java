/*
 * Stand-in for the app's API server, which is not available here: one plain program on 127.0.0.1 that
 * serves every path the app calls under ApiUrls.BASE_URL, plus the remote-config document. It keeps what
 * is posted and answers from it, starting from the data in seed.json beside this file.
 *
 * Run alone: java -cp <gson.jar> stubs/api-server/ApiServer.java [port]   (prints the port it listens on)
 * Tests and the start command call ApiServer.startOnce(), which also points the app at it.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers HTTP requests on the loopback address from one shared JSON tree. handle() makes the path
 * end in '/', reads the query and, for methods other than GET and DELETE, the body. Then, holding
 * a lock on that tree, it tries the routes for paths below API_ROOT in the order the constructor
 * registers them. A route that fails to match, or whose handler returns null, passes the request
 * on; when no route answers, the path itself is the key of a stored resource, which GET reads,
 * DELETE removes and other methods append to, merge into or create. Routes take the signed-in user
 * from the username and api_key query fields, overridden by an "ApiKey name:key" header.
 * startOnce() starts one instance per JVM and publishes its address in system properties.
 */
public class ApiServer {
    /** Path prefix of the REST API, as in ApiUrls.BASE_URL. */
    public static final String API_ROOT = "/api/";

    /**
     * Everything the server knows: keys starting with "/" are stored resources answered by path alone
     * (the generic store); the others ("users", ...) are the collections the routes below work on.
     */
    private final JsonObject resources;
    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();

    public ApiServer(JsonObject seed, int port) throws IOException {
        resources = seed;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        frameRoutes();
        otpLoginRoutes();
        socialLoginRoutes();
        categoryAndPostRoutes();
        savedPostAndSearchRoutes();
        questionRoutes();
        quizRoutes();
        conversationRoutes();
        notificationAndTopicRoutes();
        profileAndPremiumRoutes();
        toolRoutes();
    }

    /** One request as a route sees it: the path below API_ROOT, the query, the body and the signed-in user. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final JsonElement body;
        /** The user named by the Authorization header ("ApiKey name:key") or the query (username, api_key). */
        final JsonObject user;
        /** The groups of the route's pattern ({id} and the like). */
        final Matcher match;

        Request(String method, String path, Map<String, String> query, JsonElement body, JsonObject user, Matcher match) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.user = user;
            this.match = match;
        }

        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** An answer: JSON, or bytes of a content type (files). */
    static final class Response {
        final int status;
        final byte[] bytes;
        final String type;

        Response(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    interface Handler {
        /** The answer, or null to leave the request to the generic store. */
        Response handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    /** Adds a route; in the pattern (a path below API_ROOT) "{id}" stands for a number, a group of the match. */
    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, Pattern.compile(Pattern.quote(path).replace("{id}", "\\E(\\d+)\\Q")), handler));
    }

    static Response json(int status, JsonElement body) {
        return new Response(status, new Gson().toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static Response error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(status, body);
    }

    /** The collection stored under name (created empty when missing). */
    JsonArray list(String name) {
        if (!resources.has(name)) {
            resources.add(name, new JsonArray());
        }
        return resources.getAsJsonArray(name);
    }

    /** The first object of a collection whose field has the value, or null. */
    static JsonObject find(JsonArray list, String field, Object value) {
        for (JsonElement item : list) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(String.valueOf(value))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the highest "id" field of the collection. */
    static int nextId(JsonArray list, String field) {
        int max = 0;
        for (JsonElement item : list) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull()) {
                max = Math.max(max, own.getAsInt());
            }
        }
        return max + 1;
    }

    /** Copies the fields that from has into to; returns to. */
    private static JsonObject copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
        return to;
    }

    /** A field of a posted object as a string, or null. */
    static String text(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The items of a collection whose field reads the value. */
    JsonArray where(String name, String field, String value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : list(name)) {
            JsonElement own = item.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                items.add(item);
            }
        }
        return items;
    }

    /** A new user (the next user id, a name of prefix and that id, a new key), added to "users". */
    private JsonObject newUser(String prefix) {
        JsonObject user = new JsonObject();
        int id = nextId(list("users"), "user_id");
        user.addProperty("user_id", id);
        user.addProperty("username", prefix + id);
        user.addProperty("api_key", java.util.UUID.randomUUID().toString());
        list("users").add(user);
        return user;
    }

    /** The http URL of a path below API_ROOT on this server's own address. */
    private String ownUrl(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + API_ROOT + path;
    }

    /** A page of a list as tastypie answers it: {meta: {limit, offset, total_count, next, previous}, objects}. */
    static JsonObject listPage(JsonArray objects, int limit, int offset, int total, String next, String previous) {
        JsonObject meta = new JsonObject();
        meta.addProperty("limit", limit);
        meta.addProperty("offset", offset);
        meta.addProperty("total_count", total);
        meta.addProperty("next", next);
        meta.addProperty("previous", previous);
        JsonObject page = new JsonObject();
        page.add("meta", meta);
        page.add("objects", objects);
        return page;
    }

    /** The user whose name and key the request carries, or null. */
    private JsonObject signedIn(HttpExchange exchange, Map<String, String> query) {
        String name = query.get("username");
        String key = query.get("api_key");
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("ApiKey ") && header.indexOf(':') > 0) {
            name = header.substring("ApiKey ".length(), header.indexOf(':'));
            key = header.substring(header.indexOf(':') + 1);
        }
        JsonObject user = find(list("users"), "username", name);
        return user != null && key != null && key.equals(user.get("api_key").getAsString()) ? user : null;
    }

    // ---- Job 2, 3, 8: the frame, the drawer and the home screen ----

    private void frameRoutes() {
        route("GET", "v1/profile/", r -> r.user == null ? error(401, "Not signed in") : json(200, profile(r.user)));
        // each login-problem report is kept, in the order they come
        route("POST", "v1/android-login-issues-new/", r -> {
            list("login_issues").add(r.body);
            return json(201, r.body);
        });
        route("GET", "v1/android-login-issues-new/", r -> json(200, list("login_issues")));
        route("GET", "v1/user-notification/", this::userNotifications);
    }

    /**
     * The signed-in user's notifications created after time-from (times are "yyyy-MM-dd HH:mm:ss",
     * so they sort as text), at most limit of them.
     */
    private Response userNotifications(Request r) {
        if (r.user == null) {
            return error(401, "Not signed in");
        }
        String from = r.query.getOrDefault("time-from", "");
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "1000"));
        JsonArray objects = new JsonArray();
        for (JsonElement item : list("notifications")) {
            JsonObject notification = item.getAsJsonObject();
            if (objects.size() < limit && notification.get("user").equals(r.user.get("user_id"))
                    && notification.get("date_time_created").getAsString().compareTo(from) > 0) {
                objects.add(notification);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("objects", objects);
        return json(200, answer);
    }

    /** The profile fields of a user, as GET v1/profile/ answers them. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = copy(user, new JsonObject(), "user_id", "name", "email", "mobile_no", "user_image_url", "user_app", "user_type");
        profile.add("token", user.get("api_key"));
        return profile;
    }

    // ---- Job 4, 7: phone OTP login and personal details ----

    private void otpLoginRoutes() {
        // a six-digit code (first digit not 0: the app sends it back as an int), kept for the number
        route("POST", "v1/send-otp/", r -> {
            String number = mobileNumber(r);
            JsonObject otp = find(list("otp_codes"), "mobile_number", number);
            if (otp == null) {
                otp = new JsonObject();
                otp.addProperty("mobile_number", number);
                list("otp_codes").add(otp);
            }
            otp.addProperty("otp", java.util.concurrent.ThreadLocalRandom.current().nextInt(100000, 1000000));
            otp.addProperty("wrong_tries", 0);
            return json(200, loginAnswer("success", "OTP sent to " + number));
        });
        // no SMS goes out here: the one trying the login reads the code last sent to the number
        route("GET", "v1/send-otp/", r -> {
            JsonObject otp = find(list("otp_codes"), "mobile_number", r.query.get("mobile_number"));
            return otp == null ? error(404, "No OTP sent to this number") : json(200, otp);
        });
        // the right code logs in, creating the user at the first login; a code is used once; after three
        // wrong codes the number is refused until a new code is sent, with a plain-text page as a front
        // server gives it
        route("POST", "v1/verify-otp/", r -> {
            JsonObject otp = find(list("otp_codes"), "mobile_number", mobileNumber(r));
            if (otp != null && otp.get("wrong_tries").getAsInt() >= 3) {
                return new Response(429, "Too many wrong codes. Ask for a new one.".getBytes(StandardCharsets.UTF_8), "text/plain");
            }
            if (otp == null || !otp.get("otp").equals(r.json().get("otp"))) {
                if (otp != null) {
                    otp.addProperty("wrong_tries", otp.get("wrong_tries").getAsInt() + 1);
                }
                return json(400, loginAnswer("failed", "Invalid OTP"));
            }
            list("otp_codes").remove(otp);
            JsonObject user = find(list("users"), "mobile_no", mobileNumber(r));
            if (user == null) {
                user = newUser("user");
                user.addProperty("mobile_no", mobileNumber(r));
            }
            JsonObject answer = loginAnswer("success",
                    user.has("details_done") ? "No profile updating needed" : "Profile updating needed");
            return json(200, copy(user, answer, "user_id", "username", "api_key"));
        });
        // the personal details asked after the first login go on the signed-in user's record
        route("POST", "v1/profile-details/", r -> {
            if (r.user == null) {
                return error(401, "Not signed in");
            }
            copy(r.json(), r.user, DETAILS).addProperty("details_done", true);
            return json(200, profile(r.user));
        });
        route("GET", "v1/profile-details/", r ->
                r.user == null ? error(401, "Not signed in") : json(200, copy(r.user, new JsonObject(), DETAILS)));
    }

    /** The fields of v1/profile-details/ (UpdateProfileV2). */
    private static final String[] DETAILS = {"name", "email", "school_or_not", "which_class", "which_stream", "want_to_learn", "pin_code"};

    private static String mobileNumber(Request r) {
        return r.json().has("mobile_number") ? r.json().get("mobile_number").getAsString() : "";
    }

    /** The status and message the login endpoints answer with. */
    private static JsonObject loginAnswer(String status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("message", message);
        return body;
    }

    // ---- Job 5, 6: Google and Facebook sign-in, the login-problem report ----

    private void socialLoginRoutes() {
        route("POST", "v1/social-login-app/", this::socialLogin);
        // the push token of the signed-in user's device, kept once per token
        route("POST", "v1/fcm-device/", r -> {
            String token = text(r.json(), "registration_id");
            if (r.user == null || token == null) {
                return r.user == null ? error(401, "Not signed in") : error(400, "registration_id is needed");
            }
            JsonArray devices = list("fcm_devices");
            JsonObject device = find(devices, "registration_id", token);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("registration_id", token);
                devices.add(device);
            }
            device.add("user_id", r.user.get("user_id"));
            return json(201, device);
        });
        route("GET", "v1/fcm-device/", r -> r.user == null ? error(401, "Not signed in")
                : json(200, where("fcm_devices", "user_id", r.user.get("user_id").getAsString())));
        // the app the signed-in user uses, by its code
        route("POST", "v1/user-app/", r -> {
            String app = text(r.json(), "user_app");
            if (r.user == null || app == null || !app.matches("\\d+")) {
                return r.user == null ? error(401, "Not signed in") : error(400, "user_app must be an app code");
            }
            r.user.addProperty("user_app", Integer.parseInt(app));
            return json(201, r.json());
        });
    }

    /**
     * The user of a Google or Facebook token (in "social_logins"), a new user for a token not known yet:
     * 202 {api_key, username, user_id}. A token with blanks is none a provider gives: 401 without a body.
     */
    private Response socialLogin(Request r) {
        String token = text(r.json(), "access_token");
        String provider = text(r.json(), "provider");
        if (token == null || token.isEmpty() || !"google".equals(provider) && !"facebook".equals(provider)) {
            return error(400, "access_token and provider (google or facebook) are needed");
        }
        if (!token.matches("\\S+")) {
            return new Response(401, new byte[0], "application/json");
        }
        JsonObject user = null;
        for (JsonElement item : list("social_logins")) {
            JsonObject login = item.getAsJsonObject();
            if (login.get("provider").getAsString().equals(provider) && login.get("access_token").getAsString().equals(token)) {
                user = find(list("users"), "user_id", login.get("user_id").getAsInt());
            }
        }
        if (user == null) {
            user = newUser(provider);
            JsonObject login = new JsonObject();
            login.addProperty("provider", provider);
            login.addProperty("access_token", token);
            login.add("user_id", user.get("user_id"));
            list("social_logins").add(login);
        }
        return json(202, copy(user, new JsonObject(), "api_key", "username", "user_id"));
    }

    // ---- Job 9, 10, 11: categories, a category's posts, the post ----

    private void categoryAndPostRoutes() {
        route("GET", "v1/category/for-app-updated-new/", this::category);
    }

    /**
     * With post=M that post; else the category of category_id: its groups (225 is the home tree), or for a
     * category that holds posts, its first post.
     */
    private Response category(Request r) {
        if (r.query.containsKey("post")) {
            JsonObject post = find(list("posts"), "id", r.query.get("post"));
            return post == null ? error(404, "No such post") : json(200, postObject(post));
        }
        JsonObject category = find(list("categories"), "id", r.query.get("category_id"));
        if (category == null) {
            return error(404, "No such category");
        }
        if (category.has("groups")) {
            return json(200, category.get("groups"));
        }
        JsonObject first = find(list("posts"), "category_id", category.get("id").getAsInt());
        return first == null ? json(200, new JsonArray()) : json(200, postObject(first));
    }

    /**
     * A post as the post screen reads it: its own fields, its category's name, the category that follows
     * (next_category_id of the category) and the posts beside it.
     */
    private JsonObject postObject(JsonObject post) {
        JsonObject answer = post.deepCopy();
        JsonObject category = find(list("categories"), "id", post.get("category_id").getAsInt());
        answer.addProperty("category_name", category == null ? null : category.get("name").getAsString());
        JsonObject next = category == null || !category.has("next_category_id") ? null
                : find(list("categories"), "id", category.get("next_category_id").getAsInt());
        if (next != null) {
            answer.add("next_category_id", next.get("id"));
            answer.add("next_category_name", next.get("name"));
        }
        JsonArray siblings = new JsonArray();
        for (JsonElement item : list("posts")) {
            JsonObject other = item.getAsJsonObject();
            if (other.get("category_id").equals(post.get("category_id"))) {
                siblings.add(copy(other, new JsonObject(), "id", "post_name", "label", "additional_label"));
            }
        }
        answer.add("sibling_posts", siblings);
        return answer;
    }

    // ---- Job 12, 13: saved posts, search ----

    private void savedPostAndSearchRoutes() {
        // v1/saved-post-limit-exceeded/ is a list in seed.json: the generic store appends each report.
        route("GET", "search/", this::search);
    }

    /** Results a search page holds. */
    private static final int SEARCH_PAGE_SIZE = 3;

    /**
     * The categories, then the posts, whose names hold every word of q (case aside), a page of them
     * (page from 1) with num_pages. A result names its category (parent) and that one's (parent_parent);
     * post_id is 0 for a category. The store holds one app's content, so topic (the app) picks nothing.
     */
    private Response search(Request r) {
        String[] words = r.query.getOrDefault("q", "").trim().toLowerCase().split("\\s+");
        JsonArray found = new JsonArray();
        for (String kind : new String[] {"categories", "posts"}) {
            for (JsonElement item : list(kind)) {
                JsonObject own = item.getAsJsonObject();
                boolean post = kind.equals("posts");
                String name = own.get(post ? "post_name" : "name").getAsString();
                if (!words[0].isEmpty() && java.util.Arrays.stream(words).allMatch(name.toLowerCase()::contains)) {
                    int categoryId = own.get(post ? "category_id" : "id").getAsInt();
                    JsonObject parent = post ? find(list("categories"), "id", categoryId) : searchContainer(categoryId);
                    JsonObject parentParent = parent == null ? null : searchContainer(parent.get("id").getAsInt());
                    JsonObject result = new JsonObject();
                    result.addProperty("name", name);
                    result.add("parent", parent == null ? null : parent.get("name"));
                    result.add("parent_parent", parentParent == null ? null : parentParent.get("name"));
                    result.addProperty("post_id", post ? own.get("id").getAsInt() : 0);
                    result.addProperty("category_id", categoryId);
                    found.add(result);
                }
            }
        }
        int page = Integer.parseInt(r.query.getOrDefault("page", "1"));
        int pages = (found.size() + SEARCH_PAGE_SIZE - 1) / SEARCH_PAGE_SIZE;
        if (page < 1 || page > Math.max(pages, 1)) {
            return error(404, "Invalid page");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("num_pages", pages);
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * SEARCH_PAGE_SIZE; i < Math.min(found.size(), page * SEARCH_PAGE_SIZE); i++) {
            results.add(found.get(i));
        }
        answer.add("results", results);
        return json(200, answer);
    }

    /** The category whose groups list the category id, or null. */
    private JsonObject searchContainer(int id) {
        for (JsonElement item : list("categories")) {
            for (JsonElement group : item.getAsJsonObject().has("groups") ? item.getAsJsonObject().getAsJsonArray("groups") : new JsonArray()) {
                if (find(group.getAsJsonObject().getAsJsonArray("childs"), "id", id) != null) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- Job 14, 15, 16, 17: questions, answers, comments ----

    private void questionRoutes() {
        route("GET", "v1/question/", this::questionPage);
        route("GET", "v1/question/{id}/", r -> {
            JsonObject question = find(list("questions"), "id", r.match.group(1));
            return question == null ? error(404, "No such question") : json(200, questionObject(question));
        });
        route("POST", "v1/answer/", r -> create(r, "answers", "question", "questions"));
        route("GET", "v1/comments/", r -> json(200, where("comments", "type_id", r.query.get("answer_id"))));
        route("POST", "v1/comment-of/", r -> create(r, "comments", "type_id", "answers"));
        route("POST", "v1/answer/{id}/", r -> owned(r, "answers", false));
        route("POST", "v1/comment-of/{id}/", r -> owned(r, "comments", false));
        route("POST", "v1/delete-question/{id}/", r -> owned(r, "questions", true));
        route("POST", "v1/delete-answer/{id}/", r -> owned(r, "answers", true));
        route("POST", "v1/delete-comment/{id}/", r -> owned(r, "comments", true));
        route("POST", "v1/question/", this::ask);
        route("POST", "v1/question/{id}/", r -> owned(r, "questions", false));
        // The Firebase Storage stand-in's files (the photos of questions and answers): kept by name, served by id.
        route("POST", "v1/upload/", this::upload);
        route("GET", "v1/upload/", r -> {
            JsonObject file = find(list("uploads"), "name", r.query.get("name"));
            return file == null ? error(404, "Object does not exist at location: /" + r.query.get("name")) : json(200, uploadLink(file));
        });
        route("GET", "v1/upload/{id}/", r -> {
            JsonObject file = find(list("uploads"), "id", r.match.group(1));
            return file == null ? error(404, "No such file") : new Response(200,
                    java.util.Base64.getDecoder().decode(file.get("data").getAsString()), file.get("content_type").getAsString());
        });
    }

    /** A new question of the signed-in user, with what the app sends of it; answered whole (answers: []). */
    private Response ask(Request r) {
        if (r.user == null) {
            return error(401, "Not signed in");
        }
        JsonObject question = copy(r.json(), authored(r.user, list("questions")), "content", "topics", "post_id", "category_id", "post_name");
        list("questions").add(question);
        return json(201, questionObject(question));
    }

    /** Keeps a file the storage stand-in sends ({name, content_type, data: base64}), replacing one of the same name. */
    private Response upload(Request r) {
        JsonObject file = find(list("uploads"), "name", r.json().get("name").getAsString());
        if (file == null) {
            file = new JsonObject();
            file.addProperty("id", nextId(list("uploads"), "id"));
            list("uploads").add(file);
        }
        return json(201, uploadLink(copy(r.json(), file, "name", "content_type", "data")));
    }

    /** A kept file's name and the http URL, on this server's own address, that serves it. */
    private JsonObject uploadLink(JsonObject file) {
        JsonObject link = new JsonObject();
        link.add("name", file.get("name"));
        link.addProperty("url", ownUrl("v1/upload/" + file.get("id") + "/"));
        return link;
    }

    /**
     * The questions, newest first, of the topic asked (topic=N: those whose topics name /api/v1/topic/N/),
     * one page of limit from offset, with the links to the pages beside it (tastypie's meta).
     */
    private Response questionPage(Request r) {
        JsonArray matching = new JsonArray();
        JsonArray all = list("questions");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonElement topics = all.get(i).getAsJsonObject().get("topics");
            if (!r.query.containsKey("topic") || topics != null && topics.getAsJsonArray()
                    .contains(new com.google.gson.JsonPrimitive("/api/v1/topic/" + r.query.get("topic") + "/"))) {
                matching.add(all.get(i));
            }
        }
        int limit = Integer.parseInt(r.query.getOrDefault("limit", "20"));
        int offset = Integer.parseInt(r.query.getOrDefault("offset", "0"));
        JsonArray objects = new JsonArray();
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
            objects.add(matching.get(i));
        }
        // Tastypie's paginator gives a previous link only when offset is at least limit, and then
        // links to offset minus limit. Here any offset above 0 links back, clamped to 0: offset 5
        // with limit 20 gets a previous link to offset 0, where tastypie gives null. Tastypie's
        // links also always carry both limit and offset. pageLink keeps the request's own query,
        // so limit appears in the link only if the request sent it.
        return json(200, listPage(objects, limit, offset, matching.size(),
                offset + limit < matching.size() ? pageLink(r, offset + limit) : null,
                offset > 0 ? pageLink(r, Math.max(0, offset - limit)) : null));
    }

    /** The path and query of the same request at another offset. */
    private static String pageLink(Request r, int offset) {
        Map<String, String> query = new java.util.TreeMap<>(r.query);
        query.put("offset", String.valueOf(offset));
        StringBuilder link = new StringBuilder(API_ROOT + r.path + "?");
        query.forEach((name, value) -> link.append(name).append('=')
                .append(java.net.URLEncoder.encode(value, StandardCharsets.UTF_8)).append('&'));
        return link.substring(0, link.length() - 1);
    }

    /** A question as its page reads it: its own fields and its answers. */
    private JsonObject questionObject(JsonObject question) {
        JsonObject answer = question.deepCopy();
        answer.add("answers", where("answers", "question", question.get("id").getAsString()));
        return answer;
    }

    /**
     * A new item of the signed-in user: the content posted, under the id of the item of parents it belongs to
     * (named by the field link), with the id, author and time the server gives it.
     */
    private Response create(Request r, String name, String link, String parents) {
        if (r.user == null) {
            return error(401, "Not signed in");
        }
        JsonElement parent = r.json().get(link);
        if (parent == null || find(list(parents), "id", parent.getAsString()) == null) {
            return error(400, "No such " + link);
        }
        JsonObject item = authored(r.user, list(name));
        item.add("content", r.json().get("content"));
        item.addProperty(link, parent.getAsInt());
        list(name).add(item);
        return json(201, item);
    }

    /** A new item's own fields: the next id of its collection, the user as its author, the time now. */
    static JsonObject authored(JsonObject user, JsonArray items) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId(items, "id"));
        item.add("author", user.get("name"));
        item.add("author_id", user.get("user_id"));
        item.add("author_image", user.get("user_image_url"));
        item.addProperty("date_time", java.time.LocalDateTime.now()
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return item;
    }

    /** Edits the content of the item {id} (or removes it), for its author only; answers the item. */
    private Response owned(Request r, String name, boolean remove) {
        JsonObject item = find(list(name), "id", r.match.group(1));
        if (item == null) {
            return error(404, "No such item");
        }
        if (r.user == null || !item.get("author_id").equals(r.user.get("user_id"))) {
            return error(403, "Only its author may change it");
        }
        if (remove) {
            list(name).remove(item);
        } else {
            item.add("content", r.json().get("content"));
        }
        return json(200, item);
    }

    // ---- Job 18: quizzes ----

    private void quizRoutes() {
        // a page of the quizzes (QUIZ_PAGE from offset), each with the signed-in user's answers
        route("GET", "v1/quiz/", r -> {
            if (r.user == null) {
                return error(401, "Not signed in");
            }
            JsonArray all = list("quizzes");
            int offset = Integer.parseInt(r.query.getOrDefault("offset", "0"));
            JsonArray objects = new JsonArray();
            for (int i = offset; i < Math.min(all.size(), offset + QUIZ_PAGE); i++) {
                objects.add(quizOfUser(all.get(i).getAsJsonObject(), r.user));
            }
            // Unlike tastypie, whose paginator gives a previous link once offset reaches limit,
            // previous is always null here, and the next link carries only offset, not limit. With
            // QUIZ_PAGE 2 and five quizzes, offset 2 gives next "?offset=4" and no previous, where
            // tastypie would also link back to offset 0 with limit 2.
            return json(200, listPage(objects, QUIZ_PAGE, offset, all.size(),
                    offset + QUIZ_PAGE < all.size() ? API_ROOT + "v1/quiz/?offset=" + (offset + QUIZ_PAGE) : null, null));
        });
        route("GET", "v1/quiz/{id}/", r -> {
            JsonObject quiz = find(list("quizzes"), "id", r.match.group(1));
            return r.user == null ? error(401, "Not signed in")
                    : quiz == null ? error(404, "No such quiz") : json(200, quizOfUser(quiz, r.user));
        });
        // the user's answers (question id -> answer id) go into that user's copy of the quiz
        route("POST", "v1/quiz-score/", r -> {
            if (r.user == null) {
                return error(401, "Not signed in");
            }
            JsonObject quiz = r.json().has("quiz_id") ? find(list("quizzes"), "id", r.json().get("quiz_id").getAsString()) : null;
            if (quiz == null || !r.json().has("user_answers")) {
                return error(400, "No such quiz or no answers");
            }
            JsonObject own = quizAnswersOf(r.user, quiz);
            if (own == null) {
                own = new JsonObject();
                own.add("user_id", r.user.get("user_id"));
                own.add("quiz_id", quiz.get("id"));
                own.add("answers", new JsonObject());
                list("quiz_answers").add(own);
            }
            for (Map.Entry<String, JsonElement> answer : r.json().getAsJsonObject("user_answers").entrySet()) {
                own.getAsJsonObject("answers").add(answer.getKey(), answer.getValue());
            }
            return json(200, quizOfUser(quiz, r.user));
        });
    }

    /** Quizzes in a page of v1/quiz/. */
    private static final int QUIZ_PAGE = 2;

    /** The answers a user sent for a quiz ({user_id, quiz_id, answers}), or null. */
    private JsonObject quizAnswersOf(JsonObject user, JsonObject quiz) {
        return find(where("quiz_answers", "user_id", user.get("user_id").getAsString()), "quiz_id", quiz.get("id").getAsString());
    }

    /** A copy of the quiz whose questions carry the user's answer (-1 where there is none). */
    private JsonObject quizOfUser(JsonObject quiz, JsonObject user) {
        JsonObject copy = quiz.deepCopy();
        JsonObject own = quizAnswersOf(user, quiz);
        JsonObject answers = own == null ? new JsonObject() : own.getAsJsonObject("answers");
        for (JsonElement item : copy.getAsJsonArray("questions")) {
            JsonObject question = item.getAsJsonObject();
            question.addProperty("user_answer", -1);
            if (answers.has(question.get("id").getAsString())) {
                question.add("user_answer", answers.get(question.get("id").getAsString()));
            }
        }
        return copy;
    }

    // ---- Job 19, 20, 21: conversations and their audio ----

    private void conversationRoutes() {
        // a conversation, with the URLs of its audio on this server: the whole talk, each speaker's
        // one-sided track (the others' lines, to record against) and each line
        route("GET", "v1/conversation/{id}/", r -> {
            if (r.user == null) {
                return error(401, "Not signed in");
            }
            JsonObject talk = find(list("conversations"), "id", r.match.group(1));
            if (talk == null) {
                return error(404, "No such conversation");
            }
            String audio = ownUrl("v1/conversation/" + r.match.group(1) + "/");
            JsonObject answer = talk.deepCopy();
            answer.addProperty("voice_recording_of_conversation", audio + "audio/");
            for (JsonElement user : answer.getAsJsonArray("users")) {
                user.getAsJsonObject().addProperty("audio_url", audio + "user/" + user.getAsJsonObject().get("id") + "/audio/");
            }
            for (JsonElement chat : answer.getAsJsonArray("chats")) {
                chat.getAsJsonObject().addProperty("voice_recording_of_to_learn_text", audio + "chat/" + chat.getAsJsonObject().get("id") + "/audio/");
            }
            return json(200, answer);
        });
        route("GET", "v1/conversation/{id}/audio/", r -> conversationAudio(r, null, 0));
        route("GET", "v1/conversation/{id}/user/{id}/audio/", r -> conversationAudio(r, r.match.group(2), 0));
        route("GET", "v1/conversation/{id}/chat/{id}/audio/", r -> conversationAudio(r, null, Integer.parseInt(r.match.group(2))));
    }

    /**
     * The audio of a conversation as a WAV file (8 kHz, 8-bit mono): half a second per line, a tone
     * pitched by speaker for each line spoken, silence for the lines of the silent speaker; with a
     * chat id, that line alone.
     */
    private Response conversationAudio(Request r, String silent, int chatId) {
        JsonObject talk = find(list("conversations"), "id", r.match.group(1));
        if (talk == null || chatId > 0 && find(talk.getAsJsonArray("chats"), "id", chatId) == null) {
            return error(404, "No such audio");
        }
        java.io.ByteArrayOutputStream samples = new java.io.ByteArrayOutputStream();
        for (JsonElement item : talk.getAsJsonArray("chats")) {
            JsonObject chat = item.getAsJsonObject();
            int speaker = chat.getAsJsonObject("user").get("id").getAsInt();
            if (chatId == 0 || chat.get("id").getAsInt() == chatId) {
                for (int i = 0; i < 4000; i++) {
                    boolean spoken = !String.valueOf(speaker).equals(silent);
                    samples.write(spoken ? 128 + (int) (60 * Math.sin(2 * Math.PI * (300 + 100 * speaker) * i / 8000)) : 128);
                }
            }
        }
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples.size()).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples.size()).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples.size()).put(samples.toByteArray());
        return new Response(200, wav.array(), "audio/wav");
    }

    // ---- Job 22, 23, 24: notifications and topics ----

    private void notificationAndTopicRoutes() {
        // the topic groups of an app, each topic with the signed-in user's flag (the seed's until the user sends one)
        route("GET", "v1/topic-groups/", r -> {
            if (r.user == null) {
                return error(401, "Not signed in");
            }
            JsonArray groups = new JsonArray();
            for (JsonElement item : list("topic_groups")) {
                JsonObject group = item.getAsJsonObject().deepCopy();
                if (group.remove("app").getAsString().equals(r.query.get("app"))) {
                    for (JsonElement topic : group.getAsJsonArray("topics")) {
                        JsonObject own = subscription(r.user, topic.getAsJsonObject().get("id"));
                        if (own != null) {
                            topic.getAsJsonObject().add("subscribed", own.get("subscribed"));
                        }
                    }
                    groups.add(group);
                }
            }
            return json(200, groups);
        });
        // the user's flags, kept per topic
        route("POST", "v1/topic-subscriptions/", r -> {
            if (r.user == null) {
                return error(401, "Not signed in");
            }
            if (!r.json().has("topics")) {
                return error(400, "No topics");
            }
            for (JsonElement item : r.json().getAsJsonArray("topics")) {
                JsonObject topic = item.getAsJsonObject();
                JsonObject own = subscription(r.user, topic.get("id"));
                if (own == null) {
                    own = new JsonObject();
                    own.add("user_id", r.user.get("user_id"));
                    own.add("topic_id", topic.get("id"));
                    list("topic_subscriptions").add(own);
                }
                own.add("subscribed", topic.get("subscribed"));
            }
            return json(200, r.body);
        });
    }

    /** The stored flag of a user for a topic, or null. */
    private JsonObject subscription(JsonObject user, JsonElement topicId) {
        return find(where("topic_subscriptions", "user_id", user.get("user_id").getAsString()), "topic_id", topicId.getAsString());
    }

    // ---- Job 25..28: profile, premium, registration ----

    private void profileAndPremiumRoutes() {
        // the profile screen's email, mobile number and app code, saved onto the signed-in user's record
        route("PUT", "v1/profile/", r -> {
            String app = text(r.json(), "user_app");
            if (r.user == null || app != null && !app.matches("\\d+")) {
                return r.user == null ? error(401, "Not signed in") : error(400, "user_app must be an app code");
            }
            copy(r.json(), r.user, "email", "mobile_no");
            if (app != null) {
                r.user.addProperty("user_app", Integer.parseInt(app));
            }
            return json(200, profile(r.user));
        });
        // course and maths-class registrations, each kept in the list that GET of the same path answers
        route("POST", "v1/premium-user/", r -> premiumRegistration(r, "name", "email", "mobile_number", "location", "courses"));
        route("POST", "v1/premium-user-maths/", r ->
                premiumRegistration(r, "name", "email", "mobile_number", "classes", "type_of_class", "topics"));
    }

    /** Keeps the signed-in user's registration (with an id) under its path; one with an empty required field is refused. */
    private Response premiumRegistration(Request r, String... required) {
        if (r.user == null) {
            return error(401, "Not signed in");
        }
        for (String field : required) {
            JsonElement value = r.json().get(field);
            if (value == null || value.isJsonNull()
                    || (value.isJsonArray() ? value.getAsJsonArray().size() == 0 : value.getAsString().trim().isEmpty())) {
                return error(400, field + " is required");
            }
        }
        JsonArray kept = list(API_ROOT + r.path);
        JsonObject registration = r.json().deepCopy();
        registration.addProperty("id", nextId(kept, "id"));
        registration.add("user_id", r.user.get("user_id"));
        kept.add(registration);
        return json(201, registration);
    }

    // ---- Job 29..32: admin, the screens nothing starts ----

    private void toolRoutes() {
        // OTPPage: a new code for the number, kept and "sent" to the phone's inbox (GET /sms/); it ends the earlier ones
        route("POST", "regenerate_otp/", r -> {
            JsonObject otp = new JsonObject();
            otp.add("mobile", r.json().get("mobile"));
            otp.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
            otp.addProperty("made", System.currentTimeMillis());
            list("otps").add(otp);
            JsonObject sms = new JsonObject();
            sms.add("mobile", otp.get("mobile"));
            sms.addProperty("text", "Your OTP is " + otp.get("code").getAsString());
            list("/sms/").add(sms);
            return json(200, sms);
        });
        route("POST", "verify_otp/", this::verifyOtp);
    }

    /** The codes of the app's res/values/integers.xml: CODE_SUCCESS, CODE_OTP_EXPIRED, and one for a wrong code. */
    static final int CODE_SUCCESS = 0, CODE_OTP_WRONG = 1, CODE_OTP_EXPIRED = 2;
    static final long OTP_LIFETIME_MS = 10 * 60 * 1000;

    /** The number's latest code, under ten minutes old, is right; an earlier or older one has expired. */
    private Response verifyOtp(Request r) {
        JsonArray codes = where("otps", "mobile", text(r.json(), "mobile"));
        int code = CODE_OTP_WRONG;
        for (int i = 0; i < codes.size(); i++) {
            JsonObject sent = codes.get(i).getAsJsonObject();
            if (sent.get("code").equals(r.json().get("otp"))) {
                boolean live = i == codes.size() - 1 && System.currentTimeMillis() - sent.get("made").getAsLong() < OTP_LIFETIME_MS;
                code = live ? CODE_SUCCESS : CODE_OTP_EXPIRED;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        return json(200, answer);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * Starts one server for this JVM (on a free port) and points the app at it through the system
     * properties that ApiUrls and the remote-config stand-in read. Returns the base URL.
     */
    public static synchronized String startOnce() throws IOException {
        String base = System.getProperty("telsaza.api.base");
        if (base == null) {
            int port = new ApiServer(loadSeed(), 0).start();
            String host = "http://127.0.0.1:" + port;
            base = host + API_ROOT;
            System.setProperty("telsaza.remoteconfig.url", host + "/remote-config/");
            System.setProperty("telsaza.api.base", base);
            System.setProperty("telsaza.otp.base", base);
            System.setProperty("telsaza.storage.url", base + "v1/upload/");
        }
        return base;
    }

    static JsonObject loadSeed() throws IOException {
        Path seed = Paths.get(System.getProperty("telsaza.api.seed", "stubs/api-server/seed.json"));
        return JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The stored resource for a request path: the path without query, always ending in '/'. */
    static String key(String path) {
        return path.endsWith("/") ? path : path + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String key = key(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        JsonElement body = method.equals("GET") || method.equals("DELETE") ? null : readBody(exchange.getRequestBody());
        Map<String, String> query = readForm(exchange.getRequestURI().getRawQuery());
        JsonElement answer;
        int status;
        synchronized (resources) {
            if (key.startsWith(API_ROOT)) {
                String path = key.substring(API_ROOT.length());
                JsonObject user = signedIn(exchange, query);
                for (Route route : routes) {
                    Matcher match = route.pattern.matcher(path);
                    Response response = route.method.equals(method) && match.matches()
                            ? route.handler.handle(new Request(method, path, query, body, user, match)) : null;
                    if (response != null) {
                        send(exchange, response);
                        return;
                    }
                }
            }
            JsonElement stored = resources.get(key);
            if (method.equals("GET")) {
                answer = stored;
                status = stored == null ? 404 : 200;
            } else if (method.equals("DELETE")) {
                answer = resources.remove(key);
                status = answer == null ? 404 : 204;
            } else {
                answer = store(key, stored, body);
                status = stored == null ? 201 : 200;
            }
        }
        byte[] bytes = answer == null || status == 204 ? new byte[0]
                : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        send(exchange, new Response(status, bytes, "application/json"));
    }

    private static void send(HttpExchange exchange, Response response) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, response.bytes.length == 0 ? -1 : response.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.bytes);
        }
    }

    /** A posted body is appended to a stored list, merged into a stored object, else stored as it is. */
    private JsonElement store(String key, JsonElement stored, JsonElement body) {
        if (stored != null && stored.isJsonArray()) {
            stored.getAsJsonArray().add(body);
            return body;
        }
        if (stored != null && stored.isJsonObject() && body.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : body.getAsJsonObject().entrySet()) {
                stored.getAsJsonObject().add(field.getKey(), field.getValue());
            }
            return stored;
        }
        resources.add(key, body);
        return body;
    }

    /** JSON bodies as they are; form bodies (a=1&b=2) as an object of strings. */
    private static JsonElement readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) {
            return JsonParser.parseString(text);
        }
        JsonObject form = new JsonObject();
        readForm(text).forEach(form::addProperty);
        return form;
    }

    /** A query string or form body (a=1&b=2) as a map of decoded strings. */
    private static Map<String, String> readForm(String text) {
        Map<String, String> form = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        System.out.println("API server on http://127.0.0.1:" + new ApiServer(loadSeed(), port).start() + API_ROOT);
    }
}
