/*
 * Tests saving posts and searching, through the UI, as a logged-in user. A post is opened by
 * intent, its save button is tapped, and the dialog that follows is read through text, which uses
 * the heading view or falls back to the platform message view. The first test lists two saved
 * posts, reads one with no active network and deletes the other. The second fills the saved-post
 * file up to the remote limit and checks that the refusal is reported to the server. The search
 * tests type into the home search box, follow the started intent to SearchResultsPage and page
 * through the results.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.others.SearchResultsPage;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;

/** Jobs 12 and 13: saved posts, search. */
public class SavedPostsSearchTest extends AppTest.LoggedIn {

    private static PostActivity post(int categoryId, int postId) throws Exception {
        PostActivity post = open(new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("CATEGORY_ID", categoryId).putExtra("POST_ID", postId));
        // Waits for the content view so the save button acts on a loaded post.
        await(() -> post.contentView.isShown());
        return post;
    }

    /** Clicks the post's save button and waits for the dialog whose text says text. */
    private static Dialog save(PostActivity post, String text) throws InterruptedException {
        // Noting the latest dialog before the tap lets the wait tell a new dialog from one left by
        // an earlier save.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(post.findViewById(R.id.btnSavePost));
        // contains lets callers pass part of a longer message.
        await(() -> ShadowDialog.getLatestDialog() != before && text(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog) {
        TextView view = dialog.findViewById(R.id.tvPostHeading);
        // Custom save dialogs carry tvPostHeading and plain ones use android.R.id.message; with
        // neither, the empty result keeps a non-empty search waiting.
        view = view != null ? view : dialog.findViewById(android.R.id.message);
        return view == null ? "" : view.getText().toString();
    }

    private static String row(ListView list, int position) {
        // A fresh row view is built from the adapter rather than reading attached children, so any
        // position can be read.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.txtName)).getText().toString();
    }

    @Test
    public void savedPostsAreListedReadOfflineAndDeleted() throws Exception {
        save(post(31, 101), "Post saved");
        PostActivity second = post(31, 102);
        // Confirming the second save's dialog starts the saved-posts list, whose intent next then
        // takes from this post.
        save(second, "Post saved").findViewById(R.id.btnPositive).performClick();
        SavedPostsActivity list = open(next(second));
        ListView rows = list.binding.listView;
        await(() -> rows.getAdapter().getCount() == 2);
        // The later save is listed first: deleting row 0 below removes the 31-102 file.
        assertEquals("Debit and credit", row(rows, 0));
        assertEquals("What a journal entry is", row(rows, 1));

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline, so the post below is shown from its
        // saved copy.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(rows.getChildAt(0).findViewById(R.id.txtName));
        PostActivity offline = open(next(list));
        assertTrue(offline.contentView.isShown());
        assertEquals("Debit and credit", offline.titleView.getText().toString());

        // A long click on a freshly built row, followed by confirming the dialog, deletes that
        // saved post.
        rows.getAdapter().getView(0, null, rows).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows.getAdapter().getCount() == 1);
        assertEquals("What a journal entry is", row(rows, 0));
        // The deleted row was post 102 in category 31, so its saved file, named category-post, is
        // gone.
        assertFalse(new File(list.getFilesDir(), "31-102").exists());
    }

    @Test
    public void savingTwiceOrPastTheLimitSavesNothingAndThePastLimitIsReported() throws Exception {
        PostActivity first = post(31, 101);
        save(first, "Post saved");
        // A second save of the same post is answered with a different dialog.
        save(first, "Already saved");

        // Waits for remote config so getMaxSavedPosts gives the final limit before the file is
        // padded.
        await(() -> RemConfigModel.INSTANCE.isUpToDate);
        // Appends limit minus 1 entries to SavedPosts, one JSON object per line; with post 101
        // already saved the list is full, so a limit of 10 writes entries 1 to 9 and makes 10.
        try (FileWriter lines = new FileWriter(new File(first.getFilesDir(), "SavedPosts"), true)) {
            for (int i = 1; i < RemConfigModel.INSTANCE.getMaxSavedPosts(); i++) {
                lines.write("{\"TITLE\":\"Old\",\"post_name\":\"Old " + i + "\",\"POST_ID\":" + i + ",\"CATEGORY_ID\":99}\n");
            }
        }
        // Counting reports before the save means the new report is found at that index.
        int reports = reports().length();
        save(post(31, 102), "maximum number of saved posts");
        assertFalse(new File(first.getFilesDir(), "31-102").exists());
        await(() -> reports().length() > reports);
        // The report this save appended sits at index reports, the count taken before the save.
        assertEquals(7, reports().getJSONObject(reports).getInt("user_id"));
    }

    private static JSONArray reports() {
        try {
            return new JSONArray(get("v1/saved-post-limit-exceeded/"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static SearchResultsPage search(String words) throws Exception {
        MainActivity home = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.searchBox.setText(words);
        // The keyboard's search action is what starts SearchResultsPage here.
        home.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultsPage page = open(next(home));
        // The progress frame hides once results arrive, so counts read after this are the loaded
        // page.
        await(() -> page.progressFrame.getVisibility() == View.GONE);
        return page;
    }

    @Test
    public void searchFromHomeFindsCategoriesAndPostsOverPagesAndOpensThem() throws Exception {
        SearchResultsPage page = search("Entries");
        // The first page holds 3 results; row 1 is a category, so clicking it starts
        // CategoryActivity with that category's id.
        assertEquals(3, page.resultsList.getAdapter().getCount());
        assertEquals("Simple entries", row(page.resultsList, 1));
        page.resultsList.performItemClick(null, 1, 0);
        Intent category = next(page);
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(31, category.getIntExtra("CATEGORY_ID", 0));

        // The next page holds one post, and being the last page it leaves next unclickable and
        // prev clickable.
        page.nextButton.performClick();
        await(() -> page.resultsList.getAdapter().getCount() == 1);
        assertEquals("Entries with many accounts", row(page.resultsList, 0));
        assertTrue(page.prevButton.isClickable());
        assertFalse(page.nextButton.isClickable());
        // A post result starts PostActivity with its id and title.
        page.resultsList.performItemClick(null, 0, 0);
        Intent post = next(page);
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(103, post.getIntExtra("POST_ID", 0));
        assertEquals("Compound entries", post.getStringExtra("TITLE"));
    }

    @Test
    public void searchThatMatchesNothingShowsAnEmptyList() throws Exception {
        SearchResultsPage page = search("journal ledger");
        // No match keeps the page open with an empty list rather than finishing it.
        assertFalse(page.isFinishing());
        assertEquals(0, page.resultsList.getAdapter().getCount());
        assertFalse(page.nextButton.isClickable());
    }
}
