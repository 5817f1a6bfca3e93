/*
 * Collects rich-text HTML from a RichEditor and sends it as a JSON request that either creates a
 * question or updates an existing question or answer. onCreate wires the topic spinner, the submit
 * listener and the editor, then reads the mode and any existing HTML from the intent extras, and
 * may show a rating prompt. The submit listener reads the editor, editType and intent extras when
 * clicked, builds one JSON payload, and queues an ApiKeyJsonRequest through ServerHit.helper. That
 * request's listeners report back to a callback for the current mode, which dismisses the loading
 * dialog and then either leaves the screen or shows an error toast.
 */
package com.telsaza.telsaza.activities;

import app.editor.EditorController;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import network.NetworkUtils;

import app.callbacks.AlertDialogs;
import app.callbacks.ApiUrls;
import app.callbacks.AskQuestionErrorListener;
import app.callbacks.ApiKeyJsonRequest;
import app.callbacks.QuestionAnswerListener;
import app.callbacks.LoadingDialog;
import app.callbacks.PrefsManager;
import app.callbacks.UpdateQuestionResponseListener;
import app.callbacks.ServerHitQuestionAnswerListener;
import app.listeners.BaseActivity;
import android.text.TextUtils;
import app.permissions.PermissionRequester;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.billing.UserType;
import com.telsaza.telsaza.models.QuestionAnswerModel;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.utils.ServerHit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rating.RatingPrompt;
import rating.AppRaterHelper;

/**
 * Single screen for three modes: asking a new question, editing a question, or editing an answer.
 * The mode comes from the "EDIT_DELETE_TYPE" extra, which onCreate reads into editType; without
 * it the screen asks a new question. When editType is unrecognised, the submit click builds the
 * payload but sends no request.
 */
public class AskQuestionActivity extends BaseActivity {

    /**
     * Assigned near the end of onCreate; the submit listener reads it only when clicked, so the
     * later assignment is already in place by then.
     */
    public RichEditor editor;
    /**
     * onActivityResult uses this without a null check, so it relies on onCreate having created it
     * before any result arrives.
     */
    public EditorController questionHelper;
    public Button submitButton;
    public android.view.View parentLayout;
    public final String TAG = AskQuestionActivity.class.getSimpleName();
    /**
     * The same instance is passed to questionHelper.setUp and receives the results in
     * onRequestPermissionsResult, so both share one requester.
     */
    public PermissionRequester permissionHelper = new PermissionRequester();
    /**
     * A new question unless onCreate reads another mode from the extras.
     */
    public String editType = "ASK_NEW_QUESTION";
    /**
     * Loaded into the editor in both edit modes, and taken from the QUESTION_HTML extra even when
     * an answer is being edited.
     */
    public String questionHtml;
    /**
     * When true, the submit payload leaves out the topics field.
     */
    public boolean comingFromPost;
    /**
     * Gives the anonymous listeners a reference to the activity, because inside them "this" means
     * the listener itself.
     */
    public AskQuestionActivity activity;

    public Spinner topicSpinner;
    /**
     * Starts at -1, which matches the placeholder entry at spinner position 0. The submit payload
     * does not read it.
     */
    public int selectedTopicId = -1;
    /**
     * Kept in insertion order so that spinner positions map onto its keys: 0 Select Topic (-1), 1
     * Maths (42), 2 Account Tax GST (43), 3 English (44).
     */
    public LinkedHashMap<String, Integer> topicIds;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first, and then the controller receives every result along with this
        // activity and the editor, whatever the request code.
        questionHelper.handleActivityResult(requestCode, resultCode, data, this, editor);
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation only when the editor holds non-empty HTML; otherwise back behaves
        // as usual.
        if (editor != null && !android.text.TextUtils.isEmpty(editor.getHtml())) {
            AlertDialogs.showConfirmDialog(this, getString(R.string.changes_discard_message),
                    getString(R.string.yes), getString(R.string.no),
                    new AlertDialogs.DialogActionListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {
                            // Only this branch continues the default back handling and closes the
                            // screen, while onPositive leaves it open. The qualified super is
                            // needed because a plain super here would refer to the anonymous
                            // listener's superclass.
                            AskQuestionActivity.super.onBackPressed();
                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_question_page);
        activity = this;

        // Both cases end as false when the extra is absent, because getBooleanExtra also defaults
        // to false.
        if (getIntent().hasExtra("COMING_FROM_POST")) {
            comingFromPost = getIntent().getBooleanExtra("COMING_FROM_POST", false);
        } else {
            comingFromPost = false;
        }

        submitButton = (Button) findViewById(R.id.btnSubmitQuestion);
        topicSpinner = findViewById(R.id.spinnerTopic);

        topicIds = new LinkedHashMap<>();
        topicIds.put("Select Topic", -1);
        topicIds.put("Maths", 42);
        topicIds.put("Account Tax GST", 43);
        topicIds.put("English", 44);

        // Names are copied in map order, so one spinner position indexes both this list and the
        // map; for example, position 3 gives English and then id 44.
        List<String> topicNames = new ArrayList<>(topicIds.keySet());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item, topicNames);
        topicSpinner.setAdapter(adapter);
        topicSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedTopic = topicNames.get(position);
                selectedTopicId = topicIds.get(selectedTopic);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Handle nothing selected
            }
        });

        topicSpinner.setVisibility(View.GONE);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final android.view.View view) {

                // Checked first, so while offline no loading dialog appears and nothing is queued.
                if (!NetworkUtils.isNetworkAvailable(AskQuestionActivity.this)) {
                    AlertDialogs.showInfoDialog(activity, getString(R.string.no_internet), getString(R.string.no_internet_saved_post_message), getString(R.string.show_all_saved), getString(R.string.dismiss), null);
                    return;
                }

                // An empty result after cleaning stops the submit with a prompt, before any dialog
                // is shown or request is built.
                final String html = EditorController.getCleanHtml(editor);
                if (TextUtils.isEmpty(html)) {
                    Toast.makeText(getApplicationContext(), getString(R.string.enter_question), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Shown before the request is queued; each callback below dismisses it before it
                // acts on the result.
                final LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.showProgress(AskQuestionActivity.this, null, null);

                JSONObject data = new JSONObject();
                try {

                    data.put("content", html);
                    // The author is the stored social-login username and is sent in every mode.
                    data.put("author", PrefsManager.getInstance(getApplicationContext()).getSocialLoginUsername());


                    // Post context extras are copied only when present, so the payload carries no
                    // -1 placeholders for keys that are missing.
                    if (getIntent().hasExtra("POST_ID"))
                        data.put("post_id", getIntent().getIntExtra("POST_ID", -1));
                    if (getIntent().hasExtra("CATEGORY_ID"))
                        data.put("category_id", getIntent().getIntExtra("CATEGORY_ID", -1));
                    if (getIntent().hasExtra("POST_NAME"))
                        data.put("post_name", getIntent().getStringExtra("POST_NAME"));

                    // Answer edits also name their question, sent as a string: an id extra of 57
                    // becomes "57".
                    if ("EDIT_ANSWER".equals(editType) && getIntent().hasExtra("id")) {
                        data.put("question", "" + getIntent().getIntExtra("id", -1));
                    }

                    // Topics is a fixed one-item array holding an API path, and it is added only
                    // when the screen was not opened from a post.
                    if (!comingFromPost) {
                        data.put("topics", new JSONArray("[\"/api/v1/topic/43/\"]"));
                    }

                } catch (JSONException e) {
                    // The exception is logged and ignored, so the request below still goes out
                    // with whatever fields were put before the failure.
                    Log.e(TAG, "JSONException WTF??");
                }

                Log.d(TAG, data.toString());

                // editType is read when the button is clicked, so the mode that onCreate later
                // reads from the extras applies here.
                if (editType != null) {
                    if (editType.equals("ASK_NEW_QUESTION")) {
                        ServerHit.Companion companion = ServerHit.helper;
                        companion.getInstance();
                        ServerHit.AskQuestionCallback callback = new ServerHit.AskQuestionCallback() {
                            @Override
                            public void onResult(boolean isSuccess, QuestionAnswerModel model) {
                                loadingDialog.dismissProgress();
                                // Opens the new question by the id the server returned, then
                                // finishes so that back does not return to this form.
                                if (isSuccess) {
                                    Intent intent = new Intent(getApplicationContext(), QuestionPage.class);
                                    intent.putExtra("id", model.getId());
                                    intent.putExtra("writeAnswer", false);
                                    startActivity(intent);
                                    Toast.makeText(activity, getString(R.string.question_posted), Toast.LENGTH_LONG)
                                            .show();
                                    finish();
                                } else {
                                    Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                        };
                        String url = ApiUrls.getQuestionUrl();
                        QuestionAnswerListener responseListener = new QuestionAnswerListener(callback);
                        AskQuestionErrorListener errorListener = new AskQuestionErrorListener(callback);
                        companion.addToRequestQueue(
                                new ApiKeyJsonRequest(url, data, activity, responseListener, errorListener), activity);
                    } else if (editType.equals("EDIT_QUESTION")) {
                        // When onCreate has set this mode, getExtras is non-null, because editType
                        // only leaves its default when a bundle exists. A missing EDIT_QUESTION_ID
                        // gives -1, and then no request is sent.
                        int questionID = getIntent().getExtras().getInt("EDIT_QUESTION_ID", -1);
                        Log.d(TAG, "onClick: QuestionID: " + questionID);
                        if (questionID != -1) {
                            ServerHit.Companion companion = ServerHit.helper;
                            companion.getInstance();
                            ServerHit.UpdateQuestionCallback callback = new ServerHit.UpdateQuestionCallback() {
                                @Override
                                public void onResult(boolean isSuccess, QuestionAnswerModel model) {
                                    loadingDialog.dismissProgress();
                                    if (isSuccess) {
                                        // The result intent carries the updated id back to the
                                        // caller before the screen finishes.
                                        setResult(RESULT_OK, new Intent().putExtra("id", model.getId()));
                                        finish();
                                        Toast.makeText(activity, getString(R.string.question_updated), Toast.LENGTH_LONG)
                                                .show();
                                    } else {
                                        Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            };
                            Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.QUESTION_DETAIL_URL);
                            // The id is appended as a path segment, for example questionID 57
                            // gives QUESTION_DETAIL_URL + "57/".
                            String url = ApiUrls.QUESTION_DETAIL_URL + questionID + "/";
                            UpdateQuestionResponseListener responseListener = new UpdateQuestionResponseListener(callback);
                            AskQuestionErrorListener errorListener = new AskQuestionErrorListener(callback);
                            companion.addToRequestQueue(new ApiKeyJsonRequest(url, data, activity,
                                    responseListener, errorListener), activity);
                        }
                    } else if (editType.equals("EDIT_ANSWER")) {
                        // Follows the same rules as the question branch, using the ANSWER_ID
                        // extra: -1 sends nothing.
                        int answerID = getIntent().getExtras().getInt("ANSWER_ID", -1);
                        Log.d(TAG, "onClick: AnswerID: " + answerID);
                        if (answerID != -1) {
                            ServerHit.Companion companion = ServerHit.helper;
                            companion.getInstance();
                            ServerHit.UpdateAnswerCallback callback = new ServerHit.UpdateAnswerCallback() {
                                @Override
                                public void onResult(boolean isSuccess, QuestionAnswerModel model) {
                                    loadingDialog.dismissProgress();
                                    if (isSuccess) {
                                        setResult(RESULT_OK, new Intent().putExtra("id", model.getId()));
                                        finish();
                                        Toast.makeText(activity, getString(R.string.answer_updated), Toast.LENGTH_LONG)
                                                .show();
                                    } else {
                                        Toast.makeText(activity, getString(R.string.something_went_wrong), Toast.LENGTH_LONG)
                                                .show();
                                    }
                                }
                            };
                            Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.ANSWER_DETAIL_URL);
                            // Same path shape as question edits, for example answerID 12 gives
                            // ANSWER_DETAIL_URL + "12/".
                            String url = ApiUrls.ANSWER_DETAIL_URL + answerID + "/";
                            ServerHitQuestionAnswerListener responseListener = new ServerHitQuestionAnswerListener(callback);
                            AskQuestionErrorListener errorListener = new AskQuestionErrorListener(callback);
                            companion.addToRequestQueue(
                                    new ApiKeyJsonRequest(url, data, activity, responseListener, errorListener), activity);
                        }
                    }
                }
            }
        });
        // Initialize editor support
        parentLayout = findViewById(R.id.parentLayoutViewGroup);
        editor = (RichEditor) findViewById(R.id.editor);
        questionHelper = new EditorController();
        questionHelper.setUp(AskQuestionActivity.this, editor, parentLayout, permissionHelper);


        TextView heading = (TextView) findViewById(R.id.tvAskYourQuestion);


        // Read after the editor is set up, because the edit modes load HTML into it.
        Bundle bundle = getIntent().getExtras();
        // Without the mode extra, editType stays a new question.
        if (bundle != null) {
            // Bundle.getString with a default keeps editType unchanged when the key is missing or
            // maps to null.
            editType = bundle.getString("EDIT_DELETE_TYPE", editType);
            questionHtml = bundle.getString("QUESTION_HTML", null);
        }
        if (editType != null) {
            if (editType.equals("EDIT_QUESTION")) {
                heading.setText(R.string.edit_question);
                // Loads the existing text; when QUESTION_HTML is absent, questionHtml stays null.
                editor.setHtml(questionHtml);
            } else if (editType.equals("EDIT_ANSWER")) {
                heading.setText(R.string.edit_answer);
                editor.setHtml(questionHtml);
            } else if (editType.equals("ASK_NEW_QUESTION")) {
                heading.setText(R.string.ask_your_question);
            }
        } else {
            heading.setText(R.string.ask_your_question);
        }


        int count = PrefsManager.getInstance(this).prefs.getInt("ASK_A_QUESTION_COUNT", 0);

        RemConfigModel remoteConfig = RemConfigModel.INSTANCE;
        // The rating prompt needs three things: the remote flag, a launch count strictly above the
        // configured one, and a user type other than AD_FREE. For example, with a threshold of 5,
        // a launch_count of 6 shows the prompt and 5 does not.
        if (remoteConfig.isQuestionButtonPressAd()) {
            SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
            long launch_count = prefs.getLong("launch_count", 0);
            if (launch_count > remoteConfig.getLaunchCount()) {
                // Creates the shared RatingPrompt on first use so that its mode can be read below.
                if (RatingPrompt.instance == null) {
                    RatingPrompt.instance = new RatingPrompt();
                }
                RatingPrompt ratingPrompt = RatingPrompt.instance;
                if (PrefsManager.getInstance(this).getUserType() != UserType.AD_FREE) {
                    long mode = ratingPrompt.mode;
                    // Modes 1 and 2 both show the same rater; any other mode shows nothing.
                    if (mode == 1L) {
                        AppRaterHelper.Companion.getInstance(this).show();
                    } else if (mode == 2L) {
                        AppRaterHelper.Companion.getInstance(this).show();
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes results on to the requester that questionHelper.setUp received, so the permission
        // requests it started can complete.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
