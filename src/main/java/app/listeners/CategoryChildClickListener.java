/*
 * Handles a tap on a category tile on the home screen. It logs the tap to analytics, then routes
 * it to a fixed in-app screen, an outside link, or the category's post list. The choice comes from
 * the model alone: an id of -1 with a non-empty external link marks a special tile, and every
 * other tile opens CategoryActivity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telsaza.telsaza.AnalyticsApplication;
import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.activities.QuestionsListPage;
import com.telsaza.telsaza.activities.RegisterActivity;
import com.telsaza.telsaza.models.CategoryChildModel;

import analytics.AnalyticsLogger;

public final class CategoryChildClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final CategoryChildModel model;

    public CategoryChildClickListener(MainActivity activity, CategoryChildModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Logged before routing, so every tap is counted whichever branch follows.
        AnalyticsLogger.logEvent(((AnalyticsApplication) activity.getApplication()).getTracker(), "Home", "Bottom nav", "click", model.getName());
        // Both conditions are needed: a tile with id -1 but an empty link falls to the else branch
        // and opens CategoryActivity with id -1.
        if (model.getId() == -1 && !TextUtils.isEmpty(model.getExternalLink())) {
            // Keywords match case-insensitively, so "Premium" and "PREMIUM" both open
            // RegisterActivity.
            if (model.getExternalLink().equalsIgnoreCase("premium")) {
                Intent intent = new Intent(activity.activity, RegisterActivity.class);
                activity.activity.startActivity(intent);
            } else if (model.getExternalLink().equalsIgnoreCase("question_list")) {
                Intent intent = new Intent(activity.activity, QuestionsListPage.class);
                activity.activity.startActivity(intent);
            } else if (model.getExternalLink().equalsIgnoreCase("create_question")) {
                Intent intent = new Intent(activity.activity, AskQuestionActivity.class);
                Bundle bundle = new Bundle();
                // The mode goes in a Bundle merged into the intent's extras, so the receiver finds
                // it under EDIT_DELETE_TYPE.
                bundle.putString("EDIT_DELETE_TYPE", "ASK_NEW_QUESTION");
                intent.putExtras(bundle);
                activity.activity.startActivity(intent);
            } else {
                // Any other link is parsed as a URI and handed to whatever app handles ACTION_VIEW
                // for it, for example a browser for an https address. This branch uses the clicked
                // view's context rather than activity.activity.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(model.getExternalLink()));
                v.getContext().startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity.activity, CategoryActivity.class);
            // Id and name travel as CATEGORY_ID and TITLE, the same keys
            // AdminCategoryClickListener uses.
            intent.putExtra("CATEGORY_ID", model.getId());
            intent.putExtra("TITLE", model.getName());
            activity.activity.startActivity(intent);
        }
    }
}
