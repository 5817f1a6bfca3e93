/*
 * Click handler bound to one SearchResultItem that forwards its parent, category id, post id, name
 * and parent's parent to the owning SavedPostsAdapter's post action listener.
 */
package app.ui;

import android.view.View;

import com.telsaza.telsaza.others.SearchResultItem;

public final class SearchResultClickListener implements View.OnClickListener {
    public final SavedPostsAdapter owner;
    public final int position;
    public final SearchResultItem item;

    public SearchResultClickListener(SavedPostsAdapter owner, int position, SearchResultItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so one set after this handler was built is still
        // used; a null one makes the click do nothing.
        SavedPostsAdapter.OnPostActionListener onPostActionListener = owner.onPostActionListener;

        if (onPostActionListener != null) {
            onPostActionListener.onPostClick(item.getParent(), item.getCategoryId(), item.getPostId(), item.getName(), item.getParentParent());
        }
    }
}
