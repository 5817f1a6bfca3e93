/*
 * Feeds a ListView from the public items list, which starts empty so the list shows no rows until
 * a caller fills it. getView reuses a recycled row when one is given, else inflates
 * search_result_item, then writes the item's name, parent and parent-of-parent texts and attaches
 * new listeners built from the adapter, position and item.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.others.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the saved-posts list. A tap opens the post and a long press asks to delete it, both
 * through onPostActionListener.
 */
public final class SavedPostsAdapter extends BaseAdapter {
    public final Activity activity;
    public List<SearchResultItem> items = new ArrayList<>();
    public OnPostActionListener onPostActionListener;

    public interface OnPostActionListener {
        void onPostClick(String title, int categoryId, int id, String subject, String chapter);

        void onPostLongClick(int categoryId, int postId);
    }

    public SavedPostsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are removed or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.search_result_item, parent, false);
        }
        SearchResultItem item = items.get(position);
        ((TextView) row.findViewById(R.id.txtName)).setText(item.getName());
        ((TextView) row.findViewById(R.id.txtParent)).setText(item.getParent());
        ((TextView) row.findViewById(R.id.txtParentParent)).setText(item.getParentParent());
        // Listeners are set on every bind because a recycled row still carries the previous item's
        // listeners.
        row.setOnClickListener(new SearchResultClickListener(this, position, item));
        row.setOnLongClickListener(new SearchResultLongClickListener(this, position, item));
        return row;
    }
}
