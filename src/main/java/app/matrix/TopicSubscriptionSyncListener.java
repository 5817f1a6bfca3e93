/*
 * Brings the device's push-topic subscriptions in line with a server response. onSuccess first
 * parses the whole response into TopicGroupItem objects. It then walks every topic of every group,
 * subscribing to those marked 1 and unsubscribing from the rest, so each listed topic ends in one
 * state or the other. onError changes no subscription.
 */
package app.matrix;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.telsaza.telsaza.models.TopicGroupItem;
import com.telsaza.telsaza.models.TopicItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicSubscriptionSyncListener implements ResponseListener {

    @Override
    public void onError(String response) {
    }

    @Override
    public void onSuccess(String response) {
        List<TopicGroupItem> groups = new ArrayList();
        try {
            // A parse failure at any element skips every topic, because the topic loop runs only
            // after all groups parse.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject groupJson = jsonArray.getJSONObject(i);
                // Each element is turned back into JSON text and mapped by a new Gson instance, so
                // no Gson state carries over between elements; Gson's own unchecked errors are not
                // caught by the JSONException handler below.
                groups.add(new Gson().fromJson(groupJson.toString(), TopicGroupItem.class));
            }
            for (TopicGroupItem group : groups) {
                for (TopicItem topic : group.getTopics()) {
                    // Any value other than 1, such as 0 or 2, takes the unsubscribe branch.
                    if (topic.getSubscribed() == 1) {
                        // Tag: spaces become underscores, then lowercase in the root locale (not the
                        // device's). Example: "Class 10 Maths" becomes "class_10_maths". Both
                        // branches build the same tag, so they act on the same topic name.
                        String topicTag = topic.getName().replace(" ", "_").toLowerCase(Locale.ROOT);
                        // The call only starts the change; the task it returns is not waited on.
                        FirebaseMessaging.getInstance().subscribeToTopic(topicTag);
                    } else {
                        String topicTag = topic.getName().replace(" ", "_").toLowerCase(Locale.ROOT);
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(topicTag);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
