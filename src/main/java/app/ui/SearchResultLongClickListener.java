/*
 * Long-click handler bound to one SearchResultItem that passes its category id and post id to the
 * owning adapter's post action listener, read at click time.
 */
package app.ui;

import android.view.View;

import com.telsaza.telsaza.others.SearchResultItem;

public final class SearchResultLongClickListener implements View.OnLongClickListener {
    public final SavedPostsAdapter owner;
    public final int position;
    public final SearchResultItem item;

    public SearchResultLongClickListener(SavedPostsAdapter owner, int position, SearchResultItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        SavedPostsAdapter.OnPostActionListener onPostActionListener = owner.onPostActionListener;

        if (onPostActionListener != null) {
            onPostActionListener.onPostLongClick(item.getCategoryId(), item.getPostId());
        }
        // Returning true consumes the long press even when no listener is set, so no plain click
        // follows.
        return true;
    }
}
