/*
 * Shows one question with its answers and lets the signed-in user post a new answer with a rich
 * text editor. onCreate reads the question id from the intent, looks up the views, and queues a
 * JSON request whose listeners receive this page. addAnswers renders any list of answers into
 * answersLayout and queues one comments request per answer. A posted answer comes back through an
 * AnswerPostListener, which appends it with the same addAnswers call. Successful results with
 * request codes 4 and 5 restart the activity so everything is fetched again.
 */
package com.telsaza.telsaza.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.ApiKeyJsonRequest;
import app.callbacks.ApiUrls;
import app.callbacks.CommentDownloadErrorListener;
import app.callbacks.CommentListResponseListener;
import app.callbacks.ImageLoader;
import app.callbacks.PrefsManager;
import app.callbacks.ResponseDispatcher;
import app.callbacks.ServerHitErrorDispatcher;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.ObjectModel;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.utils.ServerHit;

import app.editor.EditorController;
import app.editor.HtmlBuilder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import app.listeners.BaseActivity;
import app.listeners.CommentListRenderer;
import app.listeners.CommentSubmitListener;
import app.listeners.DeleteAnswerClickListener;
import app.listeners.EditAnswerClickListener;
import app.listeners.QuestionPageErrorListener;
import app.listeners.QuestionResponseListener;
import app.listeners.ScrollToBottomTask;

import org.json.JSONException;
import org.json.JSONObject;

import app.permissions.PermissionRequester;

import rating.RatingPrompt;

public class QuestionPage extends BaseActivity {

    /**
     * Fallback when the intent has no "id" extra; the question request then goes out for id 0.
     */
    public static final int NO_VALUE = 0;
    public final String logTag=QuestionPage.class.getSimpleName();
    /**
     * Set to this in onCreate and used as the Context and owner in addAnswers and the submit
     * handler, so it is null until onCreate runs.
     */
    public QuestionPage activity;
    public FrameLayout progressBarFrame;

    public WebView questionWebView;

    public TextView posterName;
    public TextView connectionText;
    public LinearLayout connectionLayout;
    public TextView postDate;
    public ImageView posterProfilePic;

    public RichEditor editor;
    /**
     * Built with the activity so permission results can be forwarded to it; the same instance is
     * handed to the editor setup.
     */
    public PermissionRequester permissionHelper=new PermissionRequester();
    public EditorController editorHelper;
    public View parentLayout;

    /**
     * Read once in onCreate and reused in the question URL, the posted answer body and reloadPage.
     */
    public int questionId;

    public LinearLayout answersLayout;

    public LinearLayout writeAnswerLayout;
    public Button submitAnswerButton;

    public TextView numAnswersText;
    public Button answerButton;

    public Button shareButton;

    public ProgressBar progressBar;

    /**
     * Appends one inflated answer_item per list entry, in list order, to the end of answersLayout.
     * An empty list adds nothing, and a one-item list adds a single answer below the rest. Each
     * view gets its own WebView page, author image, comment submit listener and comment request.
     */
    public static void addAnswers(QuestionPage page, List<ObjectModel> answers) {
        for (int i = 0; i < answers.size(); i++) {
            ObjectModel answer = answers.get(i);
            // Inflated with no parent; the view joins the screen only through addView at the end
            // of this iteration.
            View answerView = LayoutInflater.from(page.activity).inflate(R.layout.answer_item, null);
            ((TextView) answerView.findViewById(R.id.txtPosterName)).setText(answer.getAuthor());
            ((TextView) answerView.findViewById(R.id.txtPostDate)).setText(answer.getDateTime());
            // Only the author of an answer may edit or delete it
            if (answer.getAuthorId().intValue() == PrefsManager.getInstance(page.activity).getUserId()) {
                ((Button) answerView.findViewById(R.id.btnEdit))
                        .setOnClickListener(new EditAnswerClickListener(page, answer));
                ((Button) answerView.findViewById(R.id.btnDelete))
                        .setOnClickListener(new DeleteAnswerClickListener(page, answer));
            } else {
                ((Button) answerView.findViewById(R.id.btnEdit)).setVisibility(View.GONE);
                ((Button) answerView.findViewById(R.id.btnDelete)).setVisibility(View.GONE);
            }
            WebView answerWebView = (WebView) answerView.findViewById(R.id.webViewAnswer);
            HtmlBuilder.configureWebView(answerWebView);
            StringBuilder html = new StringBuilder();
            // The answer HTML sits between the shared head and page-end markup, so every answer
            // WebView gets the same page frame.
            HtmlBuilder.buildHeadHtml(html);
            html.append(answer.getContent());
            HtmlBuilder.buildPageEndHtml(html);
            // The fixed https base URL lets relative links and images inside the answer resolve
            // against the site; no history URL is kept.
            answerWebView.loadDataWithBaseURL("https://www.learnsite.example/", html.toString(), "text/html", "UTF-8", null);
            new ImageLoader()
                    .loadImageFromPath(page, answer.getAuthorImage(),
                    (ImageView) answerView.findViewById(R.id.imgAnswerPosterProfilePic));
            ((Button) answerView.findViewById(R.id.btnSubmitComment))
                    .setOnClickListener(new CommentSubmitListener(page, answerView, answer));

            // Fetches the comments of this answer
            ServerHit.Companion helper = ServerHit.helper;
            helper.getInstance();
            int answerId = answer.getId();
            // One renderer is shared by the success and error listeners, so both act on this
            // answer's view and model.
            CommentListRenderer renderer = new CommentListRenderer(page, answerView, answer);
            Log.d(ApiUrls.TAG, new StringBuilder("URL HIT: ").append(ApiUrls.COMMENTS_URL).append(ApiUrls.buildAuthQuery(page)).toString());
            String commentsUrl = ApiUrls.COMMENTS_URL + ApiUrls.buildAuthQuery(page);
            // The answer id follows the auth query as one more parameter; for answer 42 the URL
            // ends in "&answer_id=42".
            String url = commentsUrl + "&answer_id=" + answerId;
            helper.addToRequestQueue(new StringRequest(url, new CommentListResponseListener(renderer), new CommentDownloadErrorListener(renderer)), page);
            // Added after the request is queued; the comments arrive later through the listeners.
            page.answersLayout.addView(answerView);
        }
    }

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // The editor helper sees every result first, whatever its code or outcome.
        editorHelper.handleActivityResult(request,result,data,QuestionPage.this,editor);
        // Only RESULT_OK with code 4 or 5 reloads; other codes and cancelled results leave the
        // page as it is.
        if (result == RESULT_OK) {
            switch (request) {
                case 4:
                    reloadPage();
                    break;
                case 5:
                    reloadPage();
                    break;
            }
        }
    }

    /**
     * Finishes this instance and starts a new QuestionPage with the same id, so onCreate runs
     * again and refetches the question, answers and comments. finish takes effect after this
     * method returns, so startActivity still runs.
     */
    public final void reloadPage() {
        finish();
        startActivity(new Intent(this,QuestionPage.class).putExtra("id",questionId));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // The rating prompt appears only when the stored launch count is strictly greater than
        // RemConfigModel's count. With a count of 5, it shows from the sixth launch. RatingPrompt is
        // created once and then reused.
        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        // A missing key reads as 0.
        Long currentLaunchCount = prefs.getLong("launch_count", 0);
        if (currentLaunchCount > RemConfigModel.INSTANCE.getLaunchCount()) {
            if (RatingPrompt.instance == null)
                RatingPrompt.instance = new RatingPrompt();

            RatingPrompt.instance.show(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_page);
        activity = this;

        questionId = getIntent().getIntExtra("id", NO_VALUE);

        progressBarFrame = (FrameLayout) findViewById(R.id.progressBarFrame);
        progressBar= (ProgressBar) findViewById(R.id.progressBar);
        // SRC_IN keeps the spinner's shape and paints it in the theme color.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN);
        posterProfilePic = (ImageView) findViewById(R.id.imgPosterProfilePic);
        posterName = (TextView) findViewById(R.id.txtPosterName);
        connectionText= findViewById(R.id.tvQuestionConnection);
        connectionLayout= findViewById(R.id.llQuestionConnection);
        postDate = (TextView) findViewById(R.id.txtPostDate);
        questionWebView = (WebView) findViewById(R.id.webViewQuestion);
        LinearLayout attachmentsLayout= findViewById(R.id.layoutAttachments);
        ImageButton previousButton= findViewById(R.id.btnSwipeLeft);
        ImageButton nextButton = findViewById(R.id.btnSwipeRight);
        ImageView attachmentImage= findViewById(R.id.imgAttachment);

        answerButton= findViewById(R.id.btnAnswer);
        shareButton= findViewById(R.id.btnShare);

        numAnswersText = (TextView) findViewById(R.id.txtNumAnswers);
        answersLayout= findViewById(R.id.layoutAnswers);

        writeAnswerLayout= findViewById(R.id.layoutWriteAnswer);
        EditText writeAnswerEditText= findViewById(R.id.editWriteAnswer);
        submitAnswerButton= findViewById(R.id.btnSubmitAnswer);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Loads the question and its answers
        int id = questionId;
        // Shown while the question loads; nothing in this class hides them again.
        progressBarFrame.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        // For id 17 the URL is the question URL, then "17/?", then the auth query.
        String questionUrl = ApiUrls.getQuestionUrl() + Integer.toString(id) + "/?" + ApiUrls.buildAuthQuery(getApplicationContext());
        Log.d(logTag, "getAndShowQuestionAndAnswers: QuestionUrl = " + questionUrl);
        Request request = new JsonObjectRequest(questionUrl, new QuestionResponseListener(this), new QuestionPageErrorListener(this));
        RequestQueue requestQueue = ServerHit.helper.getRequestQueue(activity);
        // Each attempt may take 30 000 ms before timing out, with Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

        submitAnswerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // TextUtils.isEmpty treats null and "" alike, so either one shows the toast and
                // nothing is sent.
                final String html = EditorController.getCleanHtml(editor);
                if(TextUtils.isEmpty(html) ) {
                    Toast.makeText(getApplicationContext(), getString(R.string.answer_cant_be_empty),Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Disabled while the post is in flight to block duplicate submits. It is
                    // re-enabled when the post succeeds or fails, so a failed answer can be sent
                    // again.
                    submitAnswerButton.setEnabled(false);
                    JSONObject answerObject = new JSONObject();

                    try {
                        answerObject.put("content", html);
                        // The author is the stored social-login username, and the question id goes
                        // as a string.
                        answerObject.put("author", PrefsManager.getInstance(getApplicationContext()).getSocialLoginUsername());
                        answerObject.put("question", Integer.toString(questionId));
                    } catch (JSONException e) {
                        Log.e(logTag,"JSONException WTF??");
                    }
                    Log.d(logTag, answerObject.toString());
                    ServerHit.Companion helper = ServerHit.helper;
                    helper.getInstance();
                    // The activity field is passed both to the request and to addToRequestQueue.
                    QuestionPage page = QuestionPage.this.activity;
                    // On success the new answer is appended at the bottom and the editor is
                    // cleared; on failure the editor keeps its text. Both paths hide the write
                    // area and enable the button again.
                    ServerHit.AnswerPostListener listener = new ServerHit.AnswerPostListener() {
                        @Override
                        public final void onAnswerPosted(boolean isPosted, ObjectModel answer) {
                            if(isPosted){
                                submitAnswerButton.setEnabled(true);
                                writeAnswerLayout.setVisibility(View.GONE);
                                // The double-brace ArrayList subclass builds a one-element list,
                                // so addAnswers adds only this answer.
                                QuestionPage.addAnswers(QuestionPage.this, new ArrayList<ObjectModel>(1){{add(answer);}});
                                editor.setHtml("");
                            }
                            else{
                                submitAnswerButton.setEnabled(true);
                                writeAnswerLayout.setVisibility(View.GONE);
                            }

                        }
                    };
                    Log.d(ApiUrls.TAG, new StringBuilder("URL HIT: ").append(ApiUrls.ANSWER_URL).toString());
                    String url = ApiUrls.ANSWER_URL;
                    ResponseDispatcher responseListener = new ResponseDispatcher(listener, 0);
                    ServerHitErrorDispatcher errorListener = new ServerHitErrorDispatcher(listener, 0);
                    // The JSON body is posted to the answer URL; both dispatchers were built
                    // around the listener above.
                    helper.addToRequestQueue(new ApiKeyJsonRequest(url, answerObject, page, responseListener, errorListener), page);
                }

            }
        });

        answerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The scroll is posted to the ScrollView's queue so it runs after the layout pass
                // caused by the visibility change, when the new bottom is known.
                writeAnswerLayout.setVisibility(View.VISIBLE);
                ScrollView scrollView= findViewById(R.id.scrollView);
                scrollView.post(new ScrollToBottomTask(QuestionPage.this));
            }
        });


        parentLayout = findViewById(R.id.parentLayoutViewGroup);
        // The editor and its helper are assigned last; the submit handler and onActivityResult
        // read them, which can only happen after onCreate returns.
        editor = (RichEditor) findViewById(R.id.editor);

        editorHelper=new EditorController();
        editorHelper.setUp(QuestionPage.this,editor,parentLayout,permissionHelper);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards every permission result to the helper the editor was set up with.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
