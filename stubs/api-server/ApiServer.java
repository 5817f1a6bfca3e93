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
    }

    /** The profile fields of a user, as GET v1/profile/ answers them. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        for (String field : new String[] {"user_id", "name", "email", "mobile_no", "user_image_url", "user_app", "user_type"}) {
            if (user.has(field)) {
                profile.add(field, user.get(field));
            }
        }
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
            return json(200, loginAnswer("success", "OTP sent to " + number));
        });
        // no SMS goes out here: the one trying the login reads the code last sent to the number
        route("GET", "v1/send-otp/", r -> {
            JsonObject otp = find(list("otp_codes"), "mobile_number", r.query.get("mobile_number"));
            return otp == null ? error(404, "No OTP sent to this number") : json(200, otp);
        });
        // the right code logs in, creating the user at the first login; a code is used once
        route("POST", "v1/verify-otp/", r -> {
            JsonObject otp = find(list("otp_codes"), "mobile_number", mobileNumber(r));
            if (otp == null || !otp.get("otp").equals(r.json().get("otp"))) {
                return json(400, loginAnswer("failed", "Invalid OTP"));
            }
            list("otp_codes").remove(otp);
            JsonObject user = find(list("users"), "mobile_no", mobileNumber(r));
            if (user == null) {
                user = new JsonObject();
                int id = nextId(list("users"), "user_id");
                user.addProperty("user_id", id);
                user.addProperty("username", "user" + id);
                user.addProperty("api_key", java.util.UUID.randomUUID().toString());
                user.addProperty("mobile_no", mobileNumber(r));
                list("users").add(user);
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

    /** Copies the fields that from has into to; returns to. */
    private static JsonObject copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
        return to;
    }

    // ---- Job 5, 6: Google and Facebook sign-in, the login-problem report ----

    private void socialLoginRoutes() {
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
                JsonObject sibling = new JsonObject();
                for (String field : new String[] {"id", "post_name", "label", "additional_label"}) {
                    if (other.has(field)) {
                        sibling.add(field, other.get(field));
                    }
                }
                siblings.add(sibling);
            }
        }
        answer.add("sibling_posts", siblings);
        return answer;
    }

    // ---- Job 12, 13: saved posts, search ----

    private void savedPostAndSearchRoutes() {
    }

    // ---- Job 14, 15, 16, 17: questions, answers, comments ----

    private void questionRoutes() {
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
            JsonObject meta = new JsonObject();
            meta.addProperty("limit", QUIZ_PAGE);
            meta.addProperty("offset", offset);
            meta.addProperty("total_count", all.size());
            meta.addProperty("next", offset + QUIZ_PAGE < all.size() ? API_ROOT + "v1/quiz/?offset=" + (offset + QUIZ_PAGE) : null);
            JsonObject page = new JsonObject();
            page.add("meta", meta);
            page.add("objects", objects);
            return json(200, page);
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
        for (JsonElement item : list("quiz_answers")) {
            JsonObject own = item.getAsJsonObject();
            if (own.get("user_id").equals(user.get("user_id")) && own.get("quiz_id").equals(quiz.get("id"))) {
                return own;
            }
        }
        return null;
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
    }

    // ---- Job 22, 23, 24: notifications and topics ----

    private void notificationAndTopicRoutes() {
        // the topic groups of an app, each topic with the signed-in user's flag (the seed's until the user sends one)
        route("GET", "v1/topic-groups/", r -> {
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
        for (JsonElement item : list("topic_subscriptions")) {
            JsonObject own = item.getAsJsonObject();
            if (user != null && own.get("user_id").equals(user.get("user_id")) && own.get("topic_id").equals(topicId)) {
                return own;
            }
        }
        return null;
    }

    // ---- Job 25..28: profile, premium, registration ----

    private void profileAndPremiumRoutes() {
    }

    // ---- Job 29..32: admin, the screens nothing starts ----

    private void toolRoutes() {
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
