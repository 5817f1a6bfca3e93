/*
 * Wraps a root LinearLayout and its ListView handed in by the caller; nothing here inflates or
 * looks up views, so both are fixed at construction and getRoot returns root.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_saved_posts_page.
 */
public final class SavedPostsBinding implements ViewBinding {
    public final LinearLayout root;
    public final ListView listView;

    public SavedPostsBinding(LinearLayout root, ListView listView) {
        this.root = root;
        this.listView = listView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
