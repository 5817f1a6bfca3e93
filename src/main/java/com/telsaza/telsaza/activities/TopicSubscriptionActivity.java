/*
 * Shows topic groups in an expandable list and sends the user's topic choices to the server when
 * the screen is paused. onCreate shows a blocking progress dialog and asks ServerHit for the app
 * config; TopicsLoadCallback fills topicGroups and sets the adapter. hasChanges must be set
 * elsewhere for onPause to send anything, and it is cleared after each send, so the next pause
 * sends only if further changes occur.
 */
package com.telsaza.telsaza.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.Toast;

import app.callbacks.LoadingDialog;

import com.google.gson.Gson;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.TopicBody;
import com.telsaza.telsaza.models.TopicGroupItem;
import com.telsaza.telsaza.models.TopicItem;
import com.telsaza.telsaza.utils.ServerHit;

import java.util.List;

import app.listeners.BaseActivity;

import listeners.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicSubscriptionActivity extends BaseActivity {

    public static final int NO_VALUE = 0;
    public ExpandableListView topicsList;
    /**
     * Null until the config arrives; onPause reads it only when hasChanges is true.
     */
    public List<TopicGroupItem> topicGroups;


    public boolean hasChanges = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);

        topicsList = (ExpandableListView) findViewById(R.id.elvTopicsList);

        LoadingDialog loadingDialog = new LoadingDialog();
        // The dialog is skipped if the activity is already finishing, leaving progressDialog
        // unset.
        if (!isFinishing()) {
            loadingDialog.progressDialog = new ProgressDialog(this);
            loadingDialog.progressDialog.setTitle("Please wait");
            if (loadingDialog.progressDialog != null) {
                loadingDialog.progressDialog.setMessage("Loading Subscriptions");
            }
            if (loadingDialog.progressDialog != null) {
                // It cannot be cancelled by the user, so it stays until the load callback
                // dismisses it.
                loadingDialog.progressDialog.setCancelable(false);
            }
            if (loadingDialog.progressDialog != null) {
                loadingDialog.progressDialog.show();
            }
        }

        // The callback dismisses the dialog and fills topicGroups. The app config lists the topic
        // groups.
        ServerHit.helper.getInstance().fetchAppConfig(new TopicsLoadCallback(this,loadingDialog));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Sends the subscriptions only when they were changed
        if (hasChanges) {
            List<TopicGroupItem> groups = topicGroups;
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                // k counts topics across all groups so the flat array has no gaps; two groups of 3
                // and 2 topics fill indexes 0 to 4.
                int k = 0;
                for (int i = 0; i < groups.size(); i++) {
                    TopicGroupItem topicGroupItem = groups.get(i);

                    for (int j = 0; j < topicGroupItem.getTopics().size(); j++, k++) {
                        TopicItem item = topicGroupItem.getTopics().get(j);

                        // Each TopicItem is round-tripped through Gson into a JSONObject so the
                        // whole list can be rebuilt as a TopicBody below.
                        jsonArray.put(k,new JSONObject(new Gson().toJson(item,TopicItem.class)));
                    }

                }
                jsonObject.put("topics",jsonArray);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The {"topics": [...]} object is parsed back into TopicBody, so TopicBody's fields
            // must match these names. If a JSONException stops the loop, "topics" is never added
            // and the body is parsed from an empty object.
            TopicBody topicBody = new Gson().fromJson(jsonObject.toString(),TopicBody.class);

            ServerHit.helper.getInstance().submitTopic(topicBody,new ResponseListener() {
                @Override
                public final void onSuccess(String result) {
                    Log.d("TopicSubscriptionActivity", "onSuccess: "+ result);
                    Toast.makeText(getApplicationContext(), getString(R.string.subscriptions_updated),Toast.LENGTH_LONG).show();
                }

                @Override
                public final void onError(String error) {
                    Log.d("TopicSubscriptionActivity", "onFail: "+ error);
                }
            });
            // Cleared right after the request is queued, not on its result, so a failed send is
            // not resent unless more changes are made.
            hasChanges = false;
        }
    }
}
