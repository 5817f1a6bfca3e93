/*
 * Opens the conversation screen for one entry of a post's conversation list. It builds the
 * conversation's absolute URL from the API base and the entry's resource URI, passes the entry's
 * id, and carries forward the launching intent's ConversationEnum.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.activities.SiblingPostsConversationsActivity;
import com.telsaza.telsaza.models.ConversationInfo;
import com.telsaza.telsaza.models.PostModel;

import java.net.URI;

import app.callbacks.ApiUrls;

public final class ConversationClickListener implements View.OnClickListener {

    public final SiblingPostsConversationsActivity activity;
    public final PostModel postModel;
    public final int position;

    public ConversationClickListener(SiblingPostsConversationsActivity activity, PostModel postModel, int position) {
        this.activity = activity;
        this.postModel = postModel;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        final Intent intent = new Intent(activity.getApplicationContext(), ConversationActivity.class);
        // The URL is built by resolving "/" against BASE_URL to get the server origin, then
        // resolving the resource URI against that origin. For example, a base ending in /api/ and
        // a resource of /c/5/ give the origin followed by /c/5/.
        final Bundle bundle = new Bundle();

        // the resource_uri is a path on the API server's origin
        bundle.putString("conversation_url", URI.create(ApiUrls.BASE_URL).resolve("/").resolve(((ConversationInfo) postModel.getConversations().get(position)).getResourceUri()).toString());
        // position indexes the post's conversation list, whose entries are cast to
        // ConversationInfo; the same entry supplies both the URL and the id.
        bundle.putInt("conversationId", ((ConversationInfo) postModel.getConversations().get(position)).getId());
        // ConversationEnum is copied only when the launching intent carried extras, so the
        // conversation screen sees how this screen was opened.
        if (activity.getIntent().getExtras() != null) {
            bundle.putSerializable("ConversationEnum", activity.getIntent().getExtras().getSerializable("ConversationEnum"));
        }

        activity.startActivity(intent.putExtras(bundle));
    }
}
