/*
 * Shows the contents of one category. onCreate may first trigger an app config fetch for topic
 * subscription sync, then reads CATEGORY_ID and TITLE from the intent and calls loadCategory.
 * loadCategory hides the heading and list, shows the progress views, and fetches the category
 * through ServerHit, passing a CategoryResponseListener built from this activity and the id.
 */
package com.telsaza.telsaza.activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.ApiUrls;
import app.listeners.BaseActivity;
import app.listeners.CategoryResponseListener;
import app.matrix.TopicSubscriptionSyncListener;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.utils.ServerHit;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CategoryActivity extends BaseActivity   {

    public static final int DEFAULT_CATEGORY_ID = 0;
    public final String tag = CategoryActivity.class.getSimpleName();

    public android.view.ViewGroup parentLayout;
    public FrameLayout progressFrame;
    public ProgressBar progressBar;
    public TextView headingText;
    public ExpandableListView contentsList;
    public CategoryActivity instance;
    public String title;

    /**
     * The id is sent as its decimal string, URL-encoded, so 12 stays "12". The checked exception
     * comes from URLEncoder.encode, and UTF-8 is a charset every Java platform supports.
     */
    public void loadCategory(int id) throws UnsupportedEncodingException {
        headingText.setVisibility(View.GONE);
        contentsList.setVisibility(View.GONE);
        progressFrame.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        ServerHit.helper.getInstance().fetchCategory(ApiUrls.CATEGORY_URL, URLEncoder.encode(id + "", "utf-8"),
                new CategoryResponseListener(this, id));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contents_page);
        SharedPreferences prefs = getSharedPreferences("apprater", MODE_PRIVATE);
        long launchCountSubscription = prefs.getLong("launch_count_subscription", 0);
        long topicsForceUpdateCounter = RemConfigModel.INSTANCE.getTopicsForceUpdateCounter();
        // A counter of 0 turns the sync off and also keeps the modulo below from dividing by zero.
        // With a counter of 5, launch counts of 0, 5 and 10 trigger a fetch, while 7 does not.
        if (topicsForceUpdateCounter != 0) {
            if (launchCountSubscription == 0 || launchCountSubscription % topicsForceUpdateCounter == 0) {
                ServerHit.helper.getInstance().fetchAppConfig(new TopicSubscriptionSyncListener());
            }
        }
        instance = CategoryActivity.this;

        progressFrame = (FrameLayout) findViewById(R.id.progressBarFrame);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        headingText = (TextView) findViewById(R.id.txtPostHeading);
        contentsList = (ExpandableListView) findViewById(R.id.contents_listview);
        Typeface font = Typeface.createFromAsset(getAssets(), "NotoSans-Regular.ttf");
        parentLayout = (android.view.ViewGroup) findViewById(R.id.parentLayout);

        // Without extras, no category is requested.
        if (getIntent().getExtras() != null) {
            int id = getIntent().getIntExtra("CATEGORY_ID", -1);
            title = getIntent().getStringExtra("TITLE");
            // A missing or empty title stops before loading. So does an id of -1, which is also
            // the value used when CATEGORY_ID is absent.
            if (TextUtils.isEmpty(title)) {
                Toast.makeText(getApplicationContext(), getString(R.string.title_empty), Toast.LENGTH_SHORT).show();
                return;
            }
            if (id == -1) {
                Toast.makeText(getApplicationContext(), "categoryid =" + id, Toast.LENGTH_SHORT).show();
                return;
            }

            try {
                loadCategory(id);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public File getCacheDir() {
        return getApplicationContext().getCacheDir();
    }
}
