/*
 * Lists the conversations of one post, passed as a serialized PostModel, as tappable rows under
 * the post's category name. A user who is not logged in is sent to the OTP login screen, with
 * stored prefs cleared and this activity finished before any view is touched. Each row's icon
 * depends on the ConversationEnum extra, and each row opens through ConversationClickListener with
 * the post and the row's index.
 */
package com.telsaza.telsaza.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.PrefsManager;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.loginflow.LoginWithOTPActivity;
import com.telsaza.telsaza.models.ConversationEnum;
import com.telsaza.telsaza.models.ConversationInfo;
import com.telsaza.telsaza.models.PostModel;

import java.util.List;

import app.listeners.BaseActivity;
import app.listeners.ConversationClickListener;

public class SiblingPostsConversationsActivity extends BaseActivity {

    public LinearLayout siblingPostLayout;
    public LinearLayout nextCategoryLayout;
    public TextView postHeading;
    public ConversationEnum conversationType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sibling_conversations_posts);

        // The return keeps the rest of onCreate from running once finish has been called.
        if (!PrefsManager.getInstance(this).isLoggedIn()) {
            Toast.makeText(this, getString(R.string.login_again), Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, LoginWithOTPActivity.class));
            PrefsManager.getInstance(this).clear();
            finish();
            return;
        }

        // A missing ConversationEnum, or no extras at all, leaves conversationType null, which
        // gives the play icon.
        conversationType = (ConversationEnum) getIntent()
                .getSerializableExtra("ConversationEnum");


        postHeading = findViewById(R.id.txtPostHeading);
        siblingPostLayout = findViewById(R.id.llSiblingPost);
        nextCategoryLayout = findViewById(R.id.llNextCategory);

        if (getIntent().getExtras() != null) {

            if (getIntent().getExtras().containsKey("postModel")) {
                PostModel postModel = (PostModel) getIntent().getExtras().getSerializable("postModel");

                // Rows are rebuilt from scratch, so any views already in the layout are dropped
                // first.
                siblingPostLayout.removeAllViews();
                postHeading.setText(postModel.getCategoryName());

                List<ConversationInfo> list = postModel.getConversations();
                // A null conversation list leaves the layout empty but still shows the heading.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        View siblingPostView = getLayoutInflater().inflate(R.layout.sibling_list_item_recording, null);
                        TextView textView = siblingPostView.findViewById(R.id.item_text);
                        ImageView ivIcon = siblingPostView.findViewById(R.id.ivIcon);
                        // Only FROM_RECORD_BUTTON_ON_POST gets the mic icon; every other value, or
                        // null, gets play.
                        if (conversationType == ConversationEnum.FROM_RECORD_BUTTON_ON_POST) {
                            ivIcon.setImageResource(R.drawable.ic_mic);
                        }else
                        {
                            ivIcon.setImageResource(R.drawable.ic_play);
                        }

                        textView.setText(list.get(i).getName());
                        siblingPostLayout.addView(siblingPostView);

                        // The index i, not the row view, tells the listener which conversation was
                        // tapped, so row order must match list order.
                        siblingPostView.setOnClickListener(new ConversationClickListener(this, postModel, i));
                    }
                }
                // The next-category section is hidden only when a post was given; otherwise it
                // stays as the layout defines it.
                nextCategoryLayout.setVisibility(View.GONE);
            }
        }
    }
}
