/*
 * Handles the server response for a category request and decides which screen shows it. The body
 * is re-decoded and tokenized to find whether its top level is a JSON object or an array. An
 * object hands off to the sibling-posts screen; an array fills the activity's expandable list with
 * child categories. The activity's progress views, heading, list and title must already be set up,
 * since this callback writes to them directly.
 */
package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.SiblingPostsActivity;
import com.telsaza.telsaza.models.CategoryParentModel;
import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.utils.ServerHit;
import app.ui.DrawerExpandableAdapter;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class CategoryResponseListener implements ServerHit.StringCallback {

    public final CategoryActivity activity;
    public final int categoryId;

    public CategoryResponseListener(CategoryActivity activity, int categoryId) {
        this.activity = activity;
        this.categoryId = categoryId;
    }

    @Override
    public final void onResult(final String result) {
        final CategoryActivity activity = this.activity;
        final int categoryId = this.categoryId;

        String stringToReturn = result;

        try {
            // Turns the text back into its ISO-8859-1 bytes and reads those bytes as UTF-8, so
            // multi-byte characters that arrived as several single-byte chars are rejoined. If the
            // charset lookup throws, the original text is kept.
            final byte[] bytes = stringToReturn.getBytes("ISO-8859-1");
            stringToReturn = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        activity.progressBar.setVisibility(View.GONE);
        activity.progressFrame.setVisibility(View.GONE);

        Object json = null;

        try {
            // Only the first value is tokenized, to learn the top-level type. On a parse error
            // json stays null, and the final else branch logs the body.
            json = new JSONTokener(stringToReturn).nextValue();
        } catch (final JSONException e) {
            e.printStackTrace();
        }

        // An object response means the category resolves to a post. The sibling-posts screen is
        // opened with the same category id, and this screen is finished so Back does not return to
        // it.
        if (json instanceof JSONObject) {
            final PostModel postModel = new Gson().fromJson(stringToReturn, PostModel.class);
            final Intent intent = new Intent(activity.getApplicationContext(), SiblingPostsActivity.class);

            intent.putExtra("CATEGORY_ID", categoryId);
            activity.startActivity(intent);
            activity.finish();

        } else if (json instanceof JSONArray) {

            final CategoryParentModel[] categoryParentModels = new Gson().fromJson(stringToReturn, CategoryParentModel[].class);

            activity.headingText.setVisibility(View.VISIBLE);
            activity.contentsList.setVisibility(View.VISIBLE);
            activity.headingText.setText(activity.title);
            activity.headingText.setVisibility(View.VISIBLE);
            activity.contentsList.setVisibility(View.VISIBLE);
            // The adapter and both click listeners below receive the same array, which keeps group
            // positions aligned between them.
            activity.contentsList.setAdapter(new DrawerExpandableAdapter(activity.instance, categoryParentModels));

            // Example: with 2 parent groups, groups 0 and 1 are expanded; with 3 or more, all
            // groups stay collapsed.
            if (categoryParentModels.length < 3) {

                // Expand list if there are less than 3 parent nodes.
                for (int parentId = 0; parentId < categoryParentModels.length; parentId++) {
                    activity.contentsList.expandGroup(parentId);
                }
            }

            activity.contentsList.setOnGroupClickListener(new CategoryGroupClickListener(activity, categoryParentModels));
            activity.contentsList.setOnChildClickListener(new CategoryListChildClickListener(activity, categoryParentModels));

            activity.invalidateOptionsMenu();
            activity.invalidateOptionsMenu();

        } else {
            // Reached for a body that is neither an object nor an array, including one that failed
            // to parse. Nothing is shown beyond the progress views already hidden above.
            Log.d(activity.tag, "Response is not a valid JSON: " + stringToReturn);
        }
    }
}
