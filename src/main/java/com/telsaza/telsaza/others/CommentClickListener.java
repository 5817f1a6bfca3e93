/*
 * Posts the text typed in a comment dialog to the server when its button is clicked. The callback
 * passed in must be a CommentCallback. Through its owner, the edit listener, onClick reaches the
 * holder's page for the context, activity and log tag, the model whose id becomes type_id, and the
 * comment whose id picks the target URL. The request goes through ServerHit's queue. A loading
 * dialog is shown and handed to the CommentDeleteCallback built here, which receives both the
 * success and the error reply.
 */
package com.telsaza.telsaza.others;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.utils.ServerHit;

import app.callbacks.ApiKeyJsonRequest;
import app.callbacks.ApiUrls;
import app.callbacks.LoadingDialog;
import app.callbacks.PrefsManager;
import app.callbacks.ResponseDispatcher;
import app.callbacks.ServerHitErrorDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import app.listeners.CommentCallback;
import app.listeners.CommentDeleteCallback;
import app.listeners.CommentEditClickListener;

/**
 * Helper class used to handle the click event of the edit text comment button
 */
public final class CommentClickListener implements View.OnClickListener {

    /**
     * EditText object whose value is to be logged as a comment
     */
    public final EditText commentInput;

    /**
     * Activity object used by different methods of this class
     */
    public final Activity activity;

    /**
     * Interface that enables a callback for this class used
     * as a bridge between this class and the class which used
     * this class
     */
    public final AppRater.RaterCallback listener;

    /**
     * Dialog object which is used to show the comment logging screen
     */
    public final AlertDialog dialog;

    public CommentClickListener(EditText commentInput, Activity activity, AppRater.RaterCallback listener,
                         AlertDialog dialog) {
        this.commentInput = commentInput;
        this.activity = activity;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Text that is empty or only whitespace is rejected with a toast and nothing is sent. Text
        // that passes is sent untrimmed, with its leading and trailing spaces.
        if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
            Toast.makeText(activity, "Enter comment", Toast.LENGTH_SHORT).show();
            return;
        }
        String comment = commentInput.getText().toString();
        // This cast throws ClassCastException unless the listener given to the constructor is a
        // CommentCallback.
        CommentCallback callback = (CommentCallback) listener;
        CommentEditClickListener editListener = callback.owner;

        // Request body for posting the comment
        JSONObject json = new JSONObject();
        // A JSONException here is only logged, so the request still goes out with whichever fields
        // were put before it.
        try {
            json.put("content", comment);
            json.put("author", PrefsManager.getInstance(editListener.holder.page.getApplicationContext()).getSocialLoginUsername());
            json.put("type_id", Integer.toString(editListener.holder.model.getId()));
        } catch (JSONException e) {
            Log.e(editListener.holder.page.logTag, "JSONException WTF??");
        }

        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showProgress(editListener.holder.page.activity, null, null);
        ServerHit.Companion serverHit = ServerHit.Companion;
        serverHit.getInstance();
        QuestionPage questionPage = editListener.holder.page.activity;
        int commentId = editListener.comment.getId();
        CommentDeleteCallback responseCallback = new CommentDeleteCallback(callback, loadingDialog);
        Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.COMMENT_OF_DETAIL_URL);
        // The comment's id and a trailing slash are appended to the detail URL, so a comment with
        // id 42 is sent to that URL followed by 42/.
        String url = ApiUrls.COMMENT_OF_DETAIL_URL + commentId + "/";
        // Both dispatchers wrap the same callback with the same argument, so success and error
        // replies reach one CommentDeleteCallback.
        ResponseDispatcher onSuccess = new ResponseDispatcher(responseCallback, 1);
        ServerHitErrorDispatcher onError = new ServerHitErrorDispatcher(responseCallback, 1);
        serverHit.addToRequestQueue(new ApiKeyJsonRequest(url, json, questionPage, onSuccess, onError), questionPage);
        // The dialog closes right after the request is queued, without waiting for the server's
        // reply.
        dialog.dismiss();
    }
}
