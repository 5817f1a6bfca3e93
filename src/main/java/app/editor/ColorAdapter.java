/*
 * Shows colour swatches. Each row is the platform's simple_list_item_1 TextView with its text
 * cleared and its background set to the colour at the same position in colors. The items list
 * given to ArrayAdapter fixes the row count and what getItem returns. colors only supplies
 * backgrounds, so it needs an Integer ARGB value for every item position.
 */
package app.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class ColorAdapter extends ArrayAdapter<Integer> {
    public final ArrayList colors;

    public ColorAdapter(Context context, List<Integer> items, ArrayList colors) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.colors = colors;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);
        // colors is a raw list. A non-Integer element throws ClassCastException, and a list
        // shorter than items throws IndexOutOfBoundsException for the missing rows.
        textView.setBackgroundColor(((Integer) this.colors.get(position)).intValue());
        textView.setText("");
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) textView.getLayoutParams();
        // The size is set in pixels, not dp, so each swatch is 200 by 200 pixels and looks smaller
        // on denser screens.
        layoutParams.width = 200;
        layoutParams.height = 200;
        textView.setLayoutParams(layoutParams);
        textView.requestLayout();
        return textView;
    }
}
