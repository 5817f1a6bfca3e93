/*
 * Walks from the home screen into a category, its sub-category, the posts list and single posts,
 * checking what each screen shows and which screen it starts next. Screens open from explicit
 * intents built by screen with category, post and title extras, and next follows each start as
 * Android would. Label colours are compared with the remote config's colours, so those tests first
 * wait for the config to be current. The last test also builds a push message and opens the intent
 * its notification holds.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.activities.SiblingPostsActivity;
import com.telsaza.telsaza.activities.SiblingPostsConversationsActivity;
import com.telsaza.telsaza.models.CategoryChildModel;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.services.MyFirebaseMessagingService;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Jobs 9, 10 and 11: a category, its posts, the post. */
public class CategoryPostTest extends AppTest.LoggedIn {

    /**
     * title may be null, as the post tests pass it.
     */
    private static Intent screen(Class<?> type, int categoryId, int postId, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("CATEGORY_ID", categoryId).putExtra("POST_ID", postId).putExtra("TITLE", title);
    }

    private static int colour(TextView label) {
        // The label backgrounds must be GradientDrawables; the default colour of their colour list
        // is the fill compared with the config.
        return ((GradientDrawable) label.getBackground()).getColor().getDefaultColor();
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.item_text)).getText().toString();
    }

    @Test
    public void homeOpensCategoryAndSubCategoryAndSyncsUsersTopics() throws Exception {
        // Sets this user's topic flags on the server before the app starts: id 2 off, id 3 on; the
        // checks after the category opens expect exam_dates subscribed and gst_updates not.
        call("v1/topic-subscriptions/?" + signedIn(), "{\"topics\":[{\"id\":2,\"subscribed\":0},{\"id\":3,\"subscribed\":1}]}");

        MainActivity home = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        await(() -> home.subCategoriesContainer.getChildCount() > 0);
        for (int i = 0; i < home.subCategoriesContainer.getChildCount(); i++) {
            TextView link = home.subCategoriesContainer.getChildAt(i).findViewById(R.id.item);
            // Rows without an item view are skipped by the null check; every row reading Journal
            // entries is clicked.
            if (link != null && "Journal entries".contentEquals(link.getText())) {
                link.performClick();
            }
        }
        CategoryActivity category = open(next(home));
        await(() -> category.contentsList.isShown());
        assertEquals("Journal entries", category.headingText.getText().toString());
        // The first child of group 0 in the expandable list.
        assertEquals("Simple entries", ((CategoryChildModel) category.contentsList.getExpandableListAdapter().getChild(0, 0)).getName());

        // the topic sync follows this user's flags on the server
        await(() -> FirebaseMessaging.getInstance().getSubscribedTopics().contains("exam_dates"));
        // After the await this fails only if the topic never arrived within 60 s; the next line
        // needs the sync to have left gst_updates unsubscribed.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("exam_dates"));
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("gst_updates"));

        // Position 1, clicked with no view, opens the sub-category, which forwards straight to its
        // posts list for category 31 and finishes itself.
        category.contentsList.performItemClick(null, 1, 0);
        CategoryActivity sub = open(next(category));
        Intent posts = next(sub);
        assertEquals(SiblingPostsActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(31, posts.getIntExtra("CATEGORY_ID", 0));
        assertTrue(sub.isFinishing());
    }

    @Test
    public void postsShowTheirColouredLabelsAndOpenAPost() throws Exception {
        await(() -> RemConfigModel.INSTANCE.isUpToDate);
        // Category 31 forwards straight to its posts list, so the screen next returns is the posts
        // screen.
        SiblingPostsActivity posts = open(next(open(screen(CategoryActivity.class, 31, 0, "Simple entries"))));
        await(() -> posts.siblingPostLayout.getChildCount() > 0);
        assertEquals("Simple entries", posts.postHeading.getText().toString());

        // The first row has a main label and two additional labels; each additional label's colour
        // follows its index, first then second.
        View first = posts.siblingPostLayout.getChildAt(0);
        TextView label = first.findViewById(R.id.tvlabel);
        assertEquals("Important", label.getText().toString());
        assertEquals(Color.parseColor(RemConfigModel.INSTANCE.getLabelColor()), colour(label));
        ViewGroup more = first.findViewById(R.id.labelsLayout);
        assertEquals("Exam", ((TextView) more.getChildAt(1)).getText().toString());
        assertEquals(Color.parseColor(RemConfigModel.INSTANCE.getAdditionalLabelFirstColor()), colour((TextView) more.getChildAt(0)));
        assertEquals(Color.parseColor(RemConfigModel.INSTANCE.getAdditionalLabelSecondColor()), colour((TextView) more.getChildAt(1)));
        // a post with no main label and one additional label shows that one in the first colour
        TextView only = posts.siblingPostLayout.getChildAt(1).findViewById(R.id.tvlabel);
        assertEquals("Rules", only.getText().toString());
        assertEquals(Color.parseColor(RemConfigModel.INSTANCE.getAdditionalLabelFirstColor()), colour(only));

        // Clicking the second row opens its post, 102, in the same category.
        posts.siblingPostLayout.getChildAt(1).performClick();
        Intent post = next(posts);
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(102, post.getIntExtra("POST_ID", 0));
        assertEquals(31, post.getIntExtra("CATEGORY_ID", 0));
    }

    @Test
    public void postShowsContentStepsSharesAsksListsConversationsAndSubscribesTopics() throws Exception {
        // With a null title the screen's title comes from the category, Simple entries, while the
        // heading comes from the post.
        PostActivity post = open(screen(PostActivity.class, 31, 101, null));
        await(() -> post.contentView.isShown());
        assertEquals("What a journal entry is", post.titleView.getText().toString());
        assertEquals("Simple entries", post.getTitle().toString());
        assertTrue(shadowOf(post.contentWebView).getLastLoadDataWithBaseURL().data.contains("records one transaction"));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("journal_entries"));
        // The first post in its category shows no previous step.
        assertFalse(post.findViewById(R.id.btnPreviousPost).isShown());

        tap(post.findViewById(R.id.btnShare));
        // The started intent is a chooser, so the share itself is its EXTRA_INTENT.
        Intent share = next(post).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.learning-site.example/101/31/", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(post.findViewById(R.id.btnAskQuestion));
        Intent ask = next(post);
        assertEquals(AskQuestionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(101, ask.getIntExtra("POST_ID", 0));

        tap(post.findViewById(R.id.btnPlayConversation));
        // The conversations list opens showing the post's first conversation.
        SiblingPostsConversationsActivity talks = open(next(post));
        assertEquals("Recording a sale", text(talks.siblingPostLayout.getChildAt(0)));

        // a post between two shows both steps, side by side
        for (String title : new String[] {"Debit and credit", "Correcting an entry"}) {
            tap(post.findViewById(R.id.btnNextPost));
            await(() -> title.contentEquals(post.titleView.getText()));
            assertEquals(title, post.titleView.getText().toString());
        }
        tap(post.findViewById(R.id.btnPreviousPost));
        await(() -> "Debit and credit".contentEquals(post.titleView.getText()));
        assertEquals("Debit and credit", post.titleView.getText().toString());
    }

    @Test
    public void aPostTheServerDoesNotHaveShowsTheErrorView() throws Exception {
        // Post 999 is one the server does not have.
        PostActivity post = open(screen(PostActivity.class, 31, 999, null));
        await(() -> post.errorView.isShown());
        assertTrue(post.errorView.isShown());
        // A hidden loading view alongside the error view means the load ended rather than still
        // waiting.
        assertFalse(post.loadingView.isShown());
    }

    @Test
    public void categoriesOpenedFromAPostOrAPushCarryTheirTitle() throws Exception {
        // the next topic of a post: a category of posts opens its list under its name
        PostActivity post = open(screen(PostActivity.class, 31, 101, null));
        await(() -> post.contentView.isShown());
        tap(post.findViewById(R.id.btnNextTopic));
        Intent posts = next(post);
        assertEquals(SiblingPostsActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("Compound entries", posts.getStringExtra("TITLE"));

        // a category asked for before any post was shown keeps the title the screen had
        Intent tree = next(open(screen(PostActivity.class, 12, -1, "Journal entries")));
        // Category 12 has sub-categories, so the post screen hands it to the category tree instead
        // of a posts list.
        assertEquals(CategoryActivity.class.getName(), tree.getComponent().getClassName());
        assertEquals("Journal entries", tree.getStringExtra("TITLE"));

        Bundle push = new Bundle();
        // Type 2 with a category id makes the service post a category notification, read below
        // under id 1.
        push.putString("type", "2");
        push.putString("categoryId", "12");
        push.putString("message", "Journal entries");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The pending intent keeps its intents in order; the last one is the screen the tap shows,
        // so that one is opened.
        Intent[] opened = shadowOf(shadowOf(manager).getNotification(1).contentIntent).getSavedIntents();
        CategoryActivity category = open(opened[opened.length - 1]);
        await(() -> category.contentsList.isShown());
        assertEquals("Journal entries", category.headingText.getText().toString());
        // Opened from the push, the category shows a single group.
        assertEquals(1, category.contentsList.getExpandableListAdapter().getGroupCount());
    }
}
