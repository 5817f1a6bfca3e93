/*
 * Must run off the UI thread, since it reads and writes files and posts every UI step through
 * activity.runOnUiThread. The order is fixed: duplicate check, then limit check, then the post
 * data file, then the list line. A final UI step closes the progress dialog and, only if both
 * writes succeeded, runs SavePostRunnable.
 */
package tasks;

import android.app.ProgressDialog;

import app.post.ui.MaxPostsReachedRunnable;
import app.post.ui.SavePostRunnable;
import app.post.ui.ShowOfflineDialogRunnable;

import com.google.gson.Gson;
import com.telsaza.telsaza.feature.savedposts.SavedPostsFileReader;
import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.others.SearchResultItem;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Saves a post for offline reading, off the UI thread: one JSON line (TITLE, post_name, POST_ID,
 * CATEGORY_ID) appended to the file SavedPosts, which the saved-posts screen lists, and the post
 * itself in the file "categoryId-postId", which the post screen reads back. The dialogs are posted
 * to the UI thread.
 */
public final class SavePostTask implements Runnable {
    public final PostActivity activity;
    public final PostModel postModel;
    public final String title;
    public final int kind;

    public SavePostTask(PostActivity activity, PostModel postModel, String title, int kind) {
        this.activity = activity;
        this.postModel = postModel;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public void run() {
        final int categoryId = postModel.getCategoryId();
        final int postId = postModel.getId();
        File listFile = new File(activity.getFilesDir(), "SavedPosts");
        List<SearchResultItem> saved = new SavedPostsFileReader(listFile).read();
        for (SearchResultItem item : saved) {
            // A post counts as already saved only when both its category id and its post id match
            // a line.
            if (item.getCategoryId() == categoryId && item.getPostId() == postId) {
                // Already saved: the dialog is told true and the method returns without writing
                // anything.
                activity.runOnUiThread(new ShowOfflineDialogRunnable(true, activity, postId, categoryId));
                return;
            }
        }
        // Posted before the limit check, so this dialog appears even when the limit then blocks
        // the save.
        activity.runOnUiThread(new ShowOfflineDialogRunnable(false, activity, postId, categoryId));
        // The limit is read on each run. With a limit of 20 and 20 lines already saved, the 21st
        // save is refused.
        if (saved.size() >= RemConfigModel.INSTANCE.getMaxSavedPosts()) {
            activity.runOnUiThread(new MaxPostsReachedRunnable(activity));
            return;
        }
        boolean written = false;
        try {
            JSONObject line = new JSONObject();
            line.put("TITLE", title != null ? title : ""); // put() drops a null, and the list reader needs the key
            line.put("post_name", postModel.getPostName());
            line.put("POST_ID", postId);
            line.put("CATEGORY_ID", categoryId);
            // Written first and overwritten rather than appended, so the list line is only added
            // once the data file exists.
            write(new File(activity.getFilesDir(), categoryId + "-" + postId), new Gson().toJson(postModel), false);
            write(listFile, line.toString() + System.getProperty("line.separator"), true);
            written = true;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        // The Runnable below can only capture effectively final locals, hence this copy.
        final boolean done = written;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // On failure the progress dialog still closes, but SavePostRunnable is skipped.
                if (done) {
                    new SavePostRunnable(activity, postId, categoryId).run();
                }
            }
        });
    }

    private static void write(File file, String text, boolean append) throws IOException {
        // try-with-resources closes the stream even when write throws; the text is always UTF-8,
        // whatever the platform default.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            out.write(text);
        }
    }
}
