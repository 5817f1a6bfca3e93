/*
 * Loads one category, chosen by the CATEGORY_ID extra, and hands the response to
 * SiblingPostsResponseListener along with this activity and the id. The activity only finds its
 * views in onCreate and exposes them as fields; it never fills them itself, so the listener has to
 * do that.
 */
package com.telsaza.telsaza.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.callbacks.ApiUrls;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.utils.ServerHit;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.listeners.BaseActivity;
import app.listeners.SiblingPostsResponseListener;

public final class SiblingPostsActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public FrameLayout progressBarFrame;
    public ProgressBar progressBar;
    public LinearLayout siblingPostLayout;
    public LinearLayout nextCategoryLayout;
    public TextView postHeading;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sibling_posts);

        progressBarFrame = findViewById(R.id.progressBarFrame);
        progressBar = findViewById(R.id.progressBar);
        postHeading = findViewById(R.id.txtPostHeading);
        siblingPostLayout = findViewById(R.id.llSiblingPost);
        nextCategoryLayout = findViewById(R.id.llNextCategory);

        // With no extras at all, no request is sent and the screen stays as inflated.
        if (getIntent().getExtras() != null) {
            // Subtracting one makes the fallback id -1 when CATEGORY_ID is missing but other
            // extras exist.
            final int categoryId = getIntent().getIntExtra("CATEGORY_ID", DEFAULT_VALUE - 1);

            try {
                ServerHit serverHit = ServerHit.helper.getInstance();
                String categoryUrl = ApiUrls.CATEGORY_URL;
                // The id is URL-encoded as UTF-8 text; a numeric id such as 12 stays "12", and -1
                // stays "-1".
                String encodedId = URLEncoder.encode(String.valueOf(categoryId), "utf-8");

                serverHit.fetchCategory(categoryUrl, encodedId, new SiblingPostsResponseListener(this, categoryId));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }
}
