/*
 * Shows a category screen: a row of buttons, one per parent category, and a scrolling list in
 * which each parent's heading is followed by its child links. On creation the views are looked up
 * first. Then loadCategories draws any category JSON cached in preferences at once and asks the
 * server for fresh data through a CategoryResponseHandler that holds this activity.
 * populateCategories rebuilds both containers from a CategoryParentModel array and records each
 * heading view in parentViews, in the same order as the buttons.
 */
package com.telsaza.telsaza.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.CategoryChildModel;
import com.telsaza.telsaza.models.CategoryParentModel;
import com.telsaza.telsaza.utils.ServerHit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.callbacks.ApiUrls;
import app.callbacks.PrefsManager;

import app.listeners.AdminMenuClickListener;
import app.listeners.CategoryChildClickListener;
import app.listeners.CategoryResponseHandler;
import app.listeners.NavigationActivity;
import app.listeners.ScrollToPositionClickListener;
import app.ui.DrawerToggle;

public class MainActivity extends NavigationActivity {


    public final String TAG = "MainActivity";
    public static final int DEFAULT_INDEX = 0;
    /**
     * Buttons go in buttonsContainer, and headings and child links go in subCategoriesContainer;
     * populateCategories empties both on every call.
     */
    public ViewGroup subCategoriesContainer, buttonsContainer;
    public ScrollView scrollView;
    /**
     * Holds one heading view per parent, at the same index as that parent's button; each populate
     * call replaces it with a new list.
     */
    public ArrayList<View> parentViews;
    public LayoutInflater layoutInflater;
    public FrameLayout progressBarFrame;
    public ProgressBar progressBar;
    public MainActivity activity = this;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_common);
        subCategoriesContainer = (ViewGroup) findViewById(R.id.llSubCategories);
        buttonsContainer = (ViewGroup) findViewById(R.id.llGreenButtons);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        progressBarFrame = findViewById(R.id.progressBarFrame);
        progressBar = findViewById(R.id.progressBar);
        // This must run after the view lookups above, because loadCategories and
        // populateCategories use progressBarFrame, progressBar and both containers.
        try {
            loadCategories(225);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        findViewById(R.id.fabMoveToTop).setOnClickListener(new AdminMenuClickListener(this, 1));
    }



    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the drawer indicator with the drawer's current open state
        DrawerToggle drawerToggle = navigationHelper.drawerToggle;
        drawerToggle.syncState();
    }

    /**
     * This method shows the cached category data and requests the category data from the server
     */

    public final void loadCategories(int defaultIndex) throws UnsupportedEncodingException {
        // This is null when nothing has been cached yet; the stored text is parsed below as a JSON
        // array of parent categories.
        String categoryJson = PrefsManager.getInstance(this).prefs.getString("accounts_init_json", null);

        if (!TextUtils.isEmpty(categoryJson)) {
            // Malformed cached JSON makes Gson throw here, and then the server request below is
            // never reached.
            CategoryParentModel[] categoryParentModels = new Gson().fromJson(categoryJson, CategoryParentModel[].class);
            populateCategories(categoryParentModels);
            // Both branches show the progress views, so they are visible while the server request
            // below is pending.
            progressBarFrame.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBarFrame.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // The value sent is 225, URL-encoded as UTF-8; digits are not changed, so the server
        // receives "225". The handler gets this activity so it can act on the reply.
        ServerHit.Companion.getInstance().fetchCategory(ApiUrls.CATEGORY_URL, URLEncoder.encode(String.valueOf(225),"utf-8"), new CategoryResponseHandler(this));

    }

    /**
     * categoryParentModels and each parent's child list must be non-null, or the loops throw
     * NullPointerException. Both containers are cleared first, so a repeated call, such as cached
     * data followed by a fresh array, replaces the screen instead of appending to it.
     */
    public final void populateCategories(CategoryParentModel[] categoryParentModels) {

        buttonsContainer.removeAllViews();
        subCategoriesContainer.removeAllViews();
        parentViews = new ArrayList<>();
        View view;
        for (int i = 0; i < categoryParentModels.length; i++) {

            view = layoutInflater.inflate(R.layout.row_dynamic_green_button, null);
            Button button = (Button) view.findViewById(R.id.button);
            button.setText(categoryParentModels[i].getParent());
            // Index i is also this parent's position in parentViews, because exactly one heading
            // is added in each iteration. For example, the third button gets i = 2, and
            // parentViews.get(2) is the third heading.
            button.setOnClickListener(new ScrollToPositionClickListener(this, i));
            buttonsContainer.addView(view);
            view = layoutInflater.inflate(R.layout.row_title, null);
            TextView tvHeading = (TextView) view.findViewById(R.id.title);
            View llParent = view.findViewById(R.id.llParent);
            tvHeading.setText(categoryParentModels[i].getParent());
            subCategoriesContainer.addView(view);
            // Stores the inner llParent view, not the whole inflated row.
            parentViews.add(llParent);
            for (CategoryChildModel categoryChildModel : categoryParentModels[i].getCategoryChildModels()) {
                view = layoutInflater.inflate(R.layout.row_link_item, null);
                TextView textView = (TextView) view.findViewById(R.id.item);
                textView.setText(categoryChildModel.getName());
                subCategoriesContainer.addView(view);
                // Each link's listener keeps its own child model, so a tap needs no lookup by
                // position.
                textView.setOnClickListener(new CategoryChildClickListener(this, categoryChildModel));
            }
        }

    }


}
