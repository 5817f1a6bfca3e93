/*
 * Moves one post screen between three states (loading, content and error), switched by showState.
 * onCreate wires the views and the quiz observer. It then either replays a saved copy through
 * PostFetchCallback or calls loadPost, which fetches over the network and hands the raw text, with
 * this activity and the ids, to PostFetchCallback. showPost renders the HTML, rebuilds the sibling
 * rows and the previous and next buttons, binds the action buttons and subscribes to topics. Every
 * navigation method funnels into loadPost on this same activity, so the screen is refilled in
 * place rather than restarted.
 */
package com.telsaza.telsaza.ui.post;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ApiUrls;
import app.editor.HtmlBuilder;
import app.listeners.BaseActivity;
import app.listeners.ItemClickHandler;
import app.listeners.MultiActionClickListener;
import app.post.ui.AskQuestionClickListener;
import app.post.ui.PostFetchCallback;
import app.post.ui.PostQuizClickListener;
import app.post.ui.PostSaveClickListener;
import app.post.ui.QuizViewModel;
import app.post.ui.SharePostListener;
import app.post.ui.SiblingPostClickListener;
import app.post.ui.TopicSubscribeCallback;
import app.post.ui.Utf8ResponseCallback;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.SiblingPostsConversationsActivity;
import com.telsaza.telsaza.models.ConversationEnum;
import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.models.SiblingPostModel;
import com.telsaza.telsaza.quiz.QuizTopLevelModel;
import com.telsaza.telsaza.ui.quiz.QuizActivity;
import com.telsaza.telsaza.utils.ServerHit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import network.NetworkUtils;

/**
 * Shows one post (lesson) of a category: its content, the sibling posts of the category with
 * previous and next, and the actions share, save for offline reading, ask a question, quiz and
 * conversations. Extras: CATEGORY_ID, POST_ID (-1 opens the category's posts list instead),
 * TITLE, and saved_post_flag (read the copy saved for offline reading first).
 */
public class PostActivity extends BaseActivity {

    public static int REQUEST_CODE = 0;

    /**
     * Not created in this class. It is dismissed here when a save finds the post already saved,
     * and on destroy so that no dialog outlives the window.
     */
    public ProgressDialog progressDialog;
    /**
     * This screen while it is alive, so dialogs posted from other threads are shown only then.
     */
    public Activity currentActivity;
    /**
     * The three views showState switches between. Any view missing from the layout is null and
     * skipped.
     */
    public View loadingView;
    public View contentView;
    public View errorView;
    /**
     * The post last passed to showPost, null until one is shown.
     */
    public PostModel postModel;
    /**
     * The lookup runs on first use in onCreate, after the activity exists. The model is scoped to
     * this activity.
     */
    public final Lazy<QuizViewModel> quizViewModelLazy = LazyKt.lazy(
            () -> new ViewModelProvider(PostActivity.this).get(QuizViewModel.class));

    public TextView titleView;
    public WebView contentWebView;
    public LinearLayout siblingPostsLayout;
    /**
     * Comes from the TITLE extra. When that is absent, showPost fills it from the first post's
     * category name, and because it is only set while null, it keeps that name for later posts.
     */
    public String title;

    /**
     * Receives the fetched text of a post or category.
     */
    public interface ResponseCallback {
        void onResponse(String response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        currentActivity = this;

        loadingView = findViewById(R.id.postLoading);
        contentView = findViewById(R.id.postContent);
        errorView = findViewById(R.id.postError);
        titleView = findViewById(R.id.tvPostTitle);
        contentWebView = findViewById(R.id.webViewPost);
        siblingPostsLayout = findViewById(R.id.llSiblingPosts);
        // Configured before any content loads, so the first loadDataWithBaseURL already uses these
        // settings.
        HtmlBuilder.configureWebView(contentWebView);

        // Observed with this activity as owner, so results are delivered only while it is started
        // and stop on destroy.
        quizViewModelLazy.getValue().quizResult.observe(this, new Observer<Pair<String, QuizTopLevelModel.QuizPojo>>() {
            @Override
            public void onChanged(Pair<String, QuizTopLevelModel.QuizPojo> result) {
                onQuizResult(result);
            }
        });

        Intent intent = getIntent();
        // Both ids default to -1 when their extra is missing. A post id of -1 makes loadPost fetch
        // the bare category.
        int categoryId = intent.getIntExtra("CATEGORY_ID", -1);
        int postId = intent.getIntExtra("POST_ID", -1);
        title = intent.getStringExtra("TITLE");

        // A saved post is shown from its offline copy; without one it is fetched like any other.
        if (intent.getBooleanExtra("saved_post_flag", false)) {
            // A missing or unreadable saved file gives null and falls through to the normal fetch.
            String saved = readSavedPost(categoryId, postId);
            if (saved != null) {
                // The saved text is fed to PostFetchCallback as if it were a fetch reply, so it
                // renders through the same path with no network needed.
                new PostFetchCallback(this, postId, categoryId).onResponse(saved);
                return;
            }
        }
        loadPost(categoryId, postId);
    }

    @Override
    public void onDestroy() {
        // Cleared first, so code on other threads that checks currentActivity stops showing
        // dialogs. A dialog still showing when its activity is destroyed is reported by Android as
        // a leaked window.
        currentActivity = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches the post postId of category categoryId into this screen. A postId of -1 asks for the
     * category itself, which opens its posts list or its sub-categories.
     */
    public void loadPost(int categoryId, int postId) {
        // Loading is shown before the check, so an offline start switches straight to the error
        // view and no request is made.
        showState(loadingView);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showState(errorView);
            return;
        }
        // Only a positive post id adds the post parameter, e.g. 57 gives CATEGORY_URL +
        // "?post=57". Both 0 and -1 fetch the bare category.
        String url = postId > 0 ? ApiUrls.CATEGORY_URL + "?post=" + postId : ApiUrls.CATEGORY_URL;
        // The category id is sent as text. The reply passes through Utf8ResponseCallback before
        // reaching PostFetchCallback, which is built with the same ids as the request.
        ServerHit.helper.getInstance().fetchCategory(url, String.valueOf(categoryId),
                new Utf8ResponseCallback(new PostFetchCallback(this, postId, categoryId)));
    }

    /**
     * The "next topic" button: opens the category categoryId.
     */
    public void openPost(int categoryId, int postId) {
        // This reloads this same screen rather than starting a new activity, so Back leaves the
        // screen instead of returning to the previous post.
        loadPost(categoryId, postId);
    }

    /**
     * Previous/next and the sibling list: opens another post of the same category.
     */
    public void openSiblingPost(int categoryId, int postId) {
        loadPost(categoryId, postId);
    }

    /**
     * Shows a parsed post. postId is the id of the post shown and response its fetched text.
     */
    public void showPost(PostModel model, int postId, String response) {
        postModel = model;
        if (title == null) {
            title = model.getCategoryName();
        }
        // The toolbar always shows the current post's category, while title keeps the first
        // category name.
        setTitle(model.getCategoryName());
        titleView.setText(model.getPostName());

        // Head, content and page end are concatenated, so the post content is inserted as raw
        // HTML. The base URL lets relative links and images in it resolve.
        StringBuilder html = new StringBuilder();
        HtmlBuilder.buildHeadHtml(html);
        html.append(model.getContent());
        HtmlBuilder.buildPageEndHtml(html);
        contentWebView.loadDataWithBaseURL("https://www.learnsite.example/", html.toString(), "text/html", "UTF-8", null);

        // Rebuilt on every post, because sibling navigation reuses this screen.
        bindSiblings(model, postId);

        // Listeners are set anew on each showPost, replacing the previous post's, so taps act on
        // the current model.
        findViewById(R.id.btnShare).setOnClickListener(new SharePostListener(postId, model, this));
        findViewById(R.id.btnSavePost).setOnClickListener(new PostSaveClickListener(this, model, title, 0));
        findViewById(R.id.btnAskQuestion).setOnClickListener(new AskQuestionClickListener(this, model));

        Button nextTopic = findViewById(R.id.btnNextTopic);
        // Hidden when the next category id is 0 or less. A null name leaves the button's current
        // text unchanged.
        nextTopic.setVisibility(model.getNextCategoryId() > 0 ? View.VISIBLE : View.GONE);
        if (model.getNextCategoryName() != null) {
            nextTopic.setText(model.getNextCategoryName());
        }
        nextTopic.setOnClickListener(new MultiActionClickListener(this, model, 1));

        Button quiz = findViewById(R.id.btnQuiz);
        // A null or empty quiz list hides the button. The listener is set either way.
        boolean hasQuiz = model.getQuizList() != null && !model.getQuizList().isEmpty();
        quiz.setVisibility(hasQuiz ? View.VISIBLE : View.GONE);
        quiz.setOnClickListener(new PostQuizClickListener(this, model));

        boolean hasConversations = model.getConversations() != null && !model.getConversations().isEmpty();
        // Play and record share one visibility rule and open the same activity. Only the
        // ConversationEnum passed with the model tells them apart.
        bindConversationButton(R.id.btnPlayConversation, model, ConversationEnum.FROM_PLAY_BUTTON_ON_POST, hasConversations);
        bindConversationButton(R.id.btnRecordConversation, model, ConversationEnum.FROM_RECORD_BUTTON_ON_POST, hasConversations);
        subscribeTopics(model);

        showState(contentView);
    }

    /**
     * Subscribes to the post's push topics (names mapped as the topic sync maps them), at the
     * launches the remote-config counter picks, as CategoryActivity picks those of the topic sync.
     */
    private void subscribeTopics(PostModel model) {
        long counter = RemConfigModel.INSTANCE.getTopicSubscribeCounter();
        long launchCount = getSharedPreferences("apprater", MODE_PRIVATE).getLong("launch_count_subscription", 0);
        // A counter of 0 turns subscribing off and also keeps the modulo from dividing by zero.
        // Otherwise only launch counts that are multiples subscribe, e.g. counter 5 subscribes at
        // counts 0, 5 and 10 and skips 7.
        if (model.getTopicsList() == null || counter == 0 || launchCount % counter != 0) {
            return;
        }
        for (PostModel.Topic topic : model.getTopicsList()) {
            // One callback per topic, built before the request, so each completion reports for its
            // own topic id.
            TopicSubscribeCallback callback = new TopicSubscribeCallback(topic.getId());
            // The name is lower-cased with spaces turned into underscores, e.g. "Daily Quiz" gives
            // "daily_quiz". Locale.ROOT keeps the lower-casing the same on every device locale.
            FirebaseMessaging.getInstance().subscribeToTopic(topic.getName().replace(" ", "_").toLowerCase(Locale.ROOT))
                    .addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            callback.onSuccess(topic.getName());
                        } else {
                            // String.valueOf gives "null" when the failed task carries no
                            // exception.
                            callback.onFail(String.valueOf(task.getException()));
                        }
                    });
        }
    }

    /**
     * The save task found this post already saved.
     */
    public void onPostAlreadySaved() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void bindSiblings(PostModel model, int postId) {
        siblingPostsLayout.removeAllViews();
        // Held as List<Object> because that is the form the row and step listeners take. Each
        // element is cast back to SiblingPostModel.
        List<Object> siblings = new ArrayList<>();
        if (model.getSiblingPostModelList() != null) {
            siblings.addAll(model.getSiblingPostModelList());
        }
        // Stays -1 when postId is not in the list. If ids repeat, the last match wins.
        int current = -1;
        for (int i = 0; i < siblings.size(); i++) {
            SiblingPostModel sibling = (SiblingPostModel) siblings.get(i);
            if (sibling.getId() == postId) {
                current = i;
            }
            View row = getLayoutInflater().inflate(R.layout.sibling_list_item, siblingPostsLayout, false);
            ((TextView) row.findViewById(R.id.item_text)).setText(sibling.getPostName());
            // Each row gets the whole list and its own index, not just its post.
            row.setOnClickListener(new SiblingPostClickListener(this, siblings, i, model));
            siblingPostsLayout.addView(row);
        }
        // For example, a current index of 2 in 5 siblings gives previous 1 and next 3. The first
        // post has no previous (index -1) and the last has no next (index equal to the size). An
        // unknown current hides both.
        bindStepButton(R.id.btnPreviousPost, model, siblings, current - 1, current != -1);
        bindStepButton(R.id.btnNextPost, model, siblings, current + 1, current != -1);
    }

    private void bindStepButton(int id, PostModel model, List<Object> siblings, int index, boolean known) {
        View button = findViewById(id);
        boolean exists = known && index >= 0 && index < siblings.size();
        button.setVisibility(exists ? View.VISIBLE : View.GONE);
        // A hidden button keeps any listener from an earlier post, but cannot be tapped while
        // GONE.
        if (exists) {
            button.setOnClickListener(new ItemClickHandler(this, model, siblings, index));
        }
    }

    private void bindConversationButton(int id, final PostModel model, final ConversationEnum type, boolean visible) {
        View button = findViewById(id);
        // The click listener is attached even when the button is hidden.
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostActivity.this, SiblingPostsConversationsActivity.class);
                intent.putExtra("postModel", model);
                intent.putExtra("ConversationEnum", type);
                startActivity(intent);
            }
        });
    }

    /**
     * The quiz result asked for by the quiz button: a quiz opens the quiz screen with it, an error
     * is shown as a toast.
     */
    private void onQuizResult(Pair<String, QuizTopLevelModel.QuizPojo> result) {
        if (result == null) {
            return;
        }
        // The pair holds message first and quiz second. A null quiz marks a failure whose message
        // is the toast text.
        QuizTopLevelModel.QuizPojo quiz = result.getSecond();
        if (quiz == null) {
            Toast.makeText(this, result.getFirst(), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, QuizActivity.class);
        // Wrapped as a one-quiz top-level model with null as its first argument, and passed under
        // TOP_MODEL.
        intent.putExtra("TOP_MODEL", new QuizTopLevelModel(null, Collections.singletonList(quiz)));
        startActivity(intent);
    }

    /**
     * The copy written when the post was saved, or null when there is none.
     */
    private String readSavedPost(int categoryId, int postId) {
        // The file lives in the app's private files folder, named by the two ids joined with a
        // dash, e.g. category 3 and post 57 give "3-57".
        File file = new File(getFilesDir(), categoryId + "-" + postId);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. Reading loops because a single read may
            // return fewer bytes, and an early end (-1) keeps only what was read.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read error gives null, and the caller then fetches from the network.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Leaves exactly one of the three views visible. Passing any other view hides all three.
     */
    private void showState(View visible) {
        for (View view : new View[]{loadingView, contentView, errorView}) {
            if (view != null) {
                view.setVisibility(view == visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
