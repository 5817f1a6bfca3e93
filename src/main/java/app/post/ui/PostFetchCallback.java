/*
 * Routes a fetched post response by the shape of its JSON. An object is parsed into the activity's
 * postModel and is either shown or, when postId is -1, turned into a redirect to the sibling-post
 * list. An array redirects to the category screen for categoryId, and anything else shows the
 * error view. Both redirects finish the PostActivity after starting the next screen. Every view
 * toggle goes through the activity's loadingView, contentView and errorView and skips any that are
 * null.
 */
package app.post.ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.SiblingPostsActivity;
import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class PostFetchCallback implements PostActivity.ResponseCallback {
    public final PostActivity activity;
    /**
     * Compared with -1 in onResponse: that value turns a parsed post into a redirect to its
     * siblings instead of displaying it.
     */
    public final int postId;
    /**
     * Sent as CATEGORY_ID only when the response is an array; an object response uses the parsed
     * post's own category instead.
     */
    public final int categoryId;

    public PostFetchCallback(PostActivity postActivity, int postId, int categoryId) {
        this.activity = postActivity;
        this.postId = postId;
        this.categoryId = categoryId;
    }

    @Override
    public final void onResponse(String response) {
        PostActivity postActivity = this.activity;
        // Starts in the loading state: the loading view is visible, and the content and error
        // views are gone.
        View loadingView = postActivity.loadingView;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        View contentView = postActivity.contentView;
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        View errorView = postActivity.errorView;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        Object obj = null;
        // Unparseable or non-container text (an error page, a failure message, "null") leaves obj
        // unmatched and shows the error view.
        try {
            obj = new JSONTokener(response).nextValue();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (obj instanceof JSONObject) {
            // Assigned before branching, so the sibling redirect and showPost both read this
            // model. A later array response on the same activity reads it again for its title.
            postActivity.postModel = new Gson().fromJson(response, PostModel.class);
            int postId = this.postId;
            Integer id = null;
            if (postId == -1) {
                Intent intent = new Intent(postActivity.getApplicationContext(), SiblingPostsActivity.class);
                PostModel postModel = postActivity.postModel;
                // Boxed, so a null model sends a null extra instead of failing.
                intent.putExtra("CATEGORY_ID", postModel != null ? Integer.valueOf(postModel.getCategoryId()) : null);
                PostModel postModel2 = postActivity.postModel;
                intent.putExtra("TITLE", postModel2 != null ? postModel2.getCategoryName() : null);
                postActivity.startActivity(intent);
                postActivity.finish();
            } else if (response != null) {
                PostModel postModel3 = postActivity.postModel;
                if (postModel3 != null) {
                    // The id shown comes from the parsed body, not from the postId passed in;
                    // showPost also receives the raw response text.
                    id = Integer.valueOf(postModel3.getId());
                }
                if (id != null) {
                    postActivity.showPost(postActivity.postModel, id.intValue(), response);
                }
            }
        } else if (obj instanceof JSONArray) {
            Intent categoryIntent = new Intent(postActivity.getApplicationContext(), CategoryActivity.class);
            categoryIntent.putExtra("CATEGORY_ID", this.categoryId);
            PostModel postModel4 = postActivity.postModel;
            // TITLE is the next-category name of an earlier post (this branch doesn't assign
            // postModel), else the title this screen was opened with.
            if (!(postModel4 == null || (postModel4 != null && postModel4.getNextCategoryName() == null))) {
                PostModel postModel5 = postActivity.postModel;
                categoryIntent.putExtra("TITLE", postModel5 != null ? postModel5.getNextCategoryName() : null);
            } else {
                categoryIntent.putExtra("TITLE", postActivity.title);
            }
            postActivity.startActivity(categoryIntent);
            postActivity.finish();
        } else {
            // The content view has been gone since the start of this method, so only the error
            // view ends up visible.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }
}
