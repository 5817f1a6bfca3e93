/*
 * Feeds an ExpandableListView from an array of CategoryParentModel groups, each of which may hold
 * a list of CategoryChildModel rows. Group rows show an expand or collapse icon and a highlight
 * only when the group has children, and childless groups show neither. Views passed back as
 * convertView are reused, so each call resets the background, text and icon for the current
 * position. Ids are plain positions, reported as stable.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.CategoryChildModel;
import com.telsaza.telsaza.models.CategoryParentModel;

public final class DrawerExpandableAdapter extends BaseExpandableListAdapter {

    public Activity activity;
    /**
     * Indexed directly by groupPosition; getGroupCount reads its length, so it must be non-null
     * for the list to draw.
     */
    public CategoryParentModel[] groups;

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Guards against a null array, a null group entry and a null child list, returning 0 in
        // each case; getGroupView relies on this count to decide whether a group is expandable.
        if (groups != null && groups[groupPosition] != null) {
            if (groups[groupPosition].getCategoryChildModels() != null)
                return groups[groupPosition].getCategoryChildModels().size();
            else return 0;
        } else return 0;
    }

    public DrawerExpandableAdapter(Activity activity, CategoryParentModel[] groups) {
        this.activity = activity;
        this.groups = groups;
    }

    /**
     * Has no null checks; it relies on being called only for positions below getChildrenCount,
     * which is 0 when the child list is null.
     */
    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return groups[groupPosition].getCategoryChildModels().get(childPosition);
    }

    /**
     * Child ids repeat across groups, e.g. the first child of every group has id 0; they are
     * unique only within one group.
     */
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                   View convertView, ViewGroup parent) {
        View subitemRoot = convertView;
        // Inflates the subitem layout only when no recycled view is offered; parent is passed with
        // attachToRoot false, so layout params come from it without adding the view.
        if (subitemRoot == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            subitemRoot = layoutInflater.inflate(R.layout.drawer_list_subitem, parent, false);
        }

        TextView textView = (TextView) subitemRoot.findViewById(R.id.subitem_text);
        CategoryChildModel categoryChildModel = (CategoryChildModel) groups[groupPosition].getCategoryChildModels().get(childPosition);
        textView.setText(categoryChildModel.getName());

        return subitemRoot;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public final int getGroupCount() {
        return groups.length;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                   ViewGroup parent) {
        View itemRoot = convertView;
        if (itemRoot == null) {
            LayoutInflater layoutInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemRoot = layoutInflater.inflate(R.layout.drawer_list_item, parent, false);
        }
        // Uses the selected colour only for an expanded group with children; collapsed groups are
        // set transparent so a recycled row does not keep an old highlight.
        if (getChildrenCount(groupPosition) > 0) {
            if (isExpanded) {
                itemRoot.setBackgroundColor(activity.getResources().getColor(R.color.theme_drawer_item_selected_color));
            } else {
                itemRoot.setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            // A recycled row of an expanded group loses its highlight.
            itemRoot.setBackgroundColor(Color.TRANSPARENT);
        }

        TextView textView = (TextView) itemRoot.findViewById(R.id.item_text);

        // Groups without a child list show their own name; groups with one, even an empty one,
        // show getParent() instead.
        if (groups[groupPosition].getCategoryChildModels() == null) {
            textView.setText(groups[groupPosition].getName());
        } else {
            textView.setText(groups[groupPosition].getParent());
        }

        // Measuring with unspecified specs (0) gives the text's natural height before layout, and
        // the icon size below is derived from it.
        textView.measure(0, 0);

        ImageView imageView = (ImageView) itemRoot.findViewById(R.id.collapse_icon);
        if (getChildrenCount(groupPosition) > 0) {
            if (isExpanded) {
                Bitmap bitmap = null;
                // The minus icon is scaled to a square 20% of the measured text height, e.g. 60 px
                // of text gives a 12x12 bitmap, with filtering off; the cast assumes the drawable
                // is a BitmapDrawable.
                bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(activity, R.drawable.minus2)).getBitmap(),
                        (int) (textView.getMeasuredHeight() * 0.2),
                        (int) (textView.getMeasuredHeight() * 0.2), false);
                imageView.setImageDrawable(new BitmapDrawable(activity.getResources(),
                        bitmap));
                textView.setTypeface(null, Typeface.BOLD);
            } else {
                Bitmap bitmap = null;
                // Collapsed groups get the plus icon at the same 20% size and normal weight,
                // undoing the bold set while the row was expanded.
                bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) ContextCompat.getDrawable(activity, R.drawable.plus2)).getBitmap(),
                        (int) (textView.getMeasuredHeight() * 0.2),
                        (int) (textView.getMeasuredHeight() * 0.2), false);
                imageView.setImageDrawable(new BitmapDrawable(activity.getResources(),
                        bitmap));
                textView.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            // Clearing the drawable removes any icon left on a reused view.
            imageView.setImageDrawable(null);
        }

        return itemRoot;
    }

    /**
     * These stable ids are the positions from getGroupId and getChildId, so they hold only while
     * the groups array keeps its order.
     */
    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks reach the list's child-click listener.
        return true;
    }


}
