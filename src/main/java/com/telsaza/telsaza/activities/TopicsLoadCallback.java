/*
 * Receives the app config response as a JSON array of topic groups and converts each element with
 * Gson into a TopicGroupItem. It stores the list on the activity and attaches a new TopicAdapter
 * to its list. The loading dialog is dismissed on both success and error.
 */
package com.telsaza.telsaza.activities;

import ui.list.TopicAdapter;

import app.callbacks.LoadingDialog;

import com.google.gson.Gson;
import com.telsaza.telsaza.models.TopicGroupItem;

import java.util.ArrayList;

import listeners.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TopicsLoadCallback implements ResponseListener {
    public final LoadingDialog loadingDialog;
    public final TopicSubscriptionActivity activity;

    public TopicsLoadCallback(TopicSubscriptionActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;

    }

    @Override
    public final void onError(String response) {
        this.loadingDialog.dismissProgress();
    }

    @Override
    public final void onSuccess(String response) {
        this.loadingDialog.dismissProgress();
        // A fresh list replaces any earlier one; if parsing fails partway, the groups read before
        // the failure are still shown.
        this.activity.topicGroups = new ArrayList<>();
        try {
            JSONArray topics = new JSONArray(response);
            for (int i = 0; i < topics.length(); i++) {

                JSONObject jsonObject = topics.getJSONObject(i);
                TopicGroupItem topicGroupItem = new Gson().fromJson(
                        jsonObject.toString(), TopicGroupItem.class);

                this.activity.topicGroups.add(topicGroupItem);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // group item
        TopicAdapter adapter = new TopicAdapter(this.activity, this.activity.topicGroups, new TopicStateCallback(this));
        this.activity.topicsList.setAdapter(adapter);
    }
}
