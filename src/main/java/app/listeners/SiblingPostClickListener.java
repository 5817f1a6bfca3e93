/*
 * Click handler for one entry in a list of sibling posts. It reads the entry at its fixed index
 * and opens either that post or, for a marked entry, the whole category. Both targets get the
 * category id of the current post model, not of the entry.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.SiblingPostsActivity;
import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.models.SiblingPostModel;
import com.telsaza.telsaza.ui.post.PostActivity;

import java.util.List;

public final class SiblingPostClickListener implements View.OnClickListener {
    public final SiblingPostsActivity activity;
    public final int index;
    public final PostModel model;
    /**
     * This is a raw list. Each element must be a SiblingPostModel, or the cast in onClick throws
     * ClassCastException.
     */
    public final List posts;

    public SiblingPostClickListener(SiblingPostsActivity siblingPostsActivity, PostModel postModel, List list, int index) {
        this.activity = siblingPostsActivity;
        this.model = postModel;
        this.posts = list;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SiblingPostsActivity siblingActivity = this.activity;
        PostModel postModel = this.model;
        List posts = this.posts;
        // The index is fixed when the listener is built. If the list shrinks or is reordered
        // before the click, the wrong entry is used or IndexOutOfBoundsException is thrown.
        int index = this.index;
        int categoryId = postModel.getCategoryId();
        int id = ((SiblingPostModel) posts.get(index)).getId();
        // -1 marks an entry that opens the category itself
        if (id == -1) {
            // For example, an entry with id -1 opens CategoryActivity with CATEGORY_ID and the
            // post's category name as TITLE. An entry with id 17 opens PostActivity with
            // CATEGORY_ID and POST_ID 17.
            Intent intent = new Intent(siblingActivity.getApplicationContext(), CategoryActivity.class);
            intent.putExtra("CATEGORY_ID", categoryId);
            intent.putExtra("TITLE", postModel.getCategoryName());
            siblingActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(siblingActivity.getApplicationContext(), PostActivity.class);
            intent.putExtra("CATEGORY_ID", categoryId);
            intent.putExtra("POST_ID", id);
            siblingActivity.startActivity(intent);
        }
    }
}
