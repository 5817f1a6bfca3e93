/*
 * Backs a list of search results, one row per SearchResultItem, showing its name, its parent and
 * its parent's parent. The items list starts empty and is public, and getCount, getItem and
 * getView all read it directly at call time.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.others.SearchResultItem;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultAdapter extends BaseAdapter {
    public Context context;
    public List<SearchResultItem> items;

    public SearchResultAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are just positions, so the same item gets a new id when it moves.
        return position;
    }

    @Override
    public final boolean hasStableIds() {
        // Position ids move with the items, so they are not stable.
        return false;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        // Inflates the row layout only when no recycled view is given; parent supplies layout
        // params without the view being attached.
        if (rootView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            rootView = layoutInflater.inflate(R.layout.search_result_item, parent, false);
        }

        TextView txtName = (TextView) rootView.findViewById(R.id.txtName);
        TextView txtParent = (TextView) rootView.findViewById(R.id.txtParent);
        TextView txtParentParent = (TextView) rootView.findViewById(R.id.txtParentParent);
        // All three texts are set on every call, so a recycled row never shows an earlier item's
        // values.
        txtName.setText(items.get(position).getName());
        txtParent.setText(items.get(position).getParent());
        txtParentParent.setText(items.get(position).getParentParent());
        return rootView;
    }
}
