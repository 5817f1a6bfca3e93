/*
 * Handles taps on a group header in the category expandable list. A group with no child list opens
 * a new category screen for that category. A group with children is left to the list's default
 * expand and collapse behaviour.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.models.CategoryParentModel;

public final class CategoryGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final CategoryActivity activity;
    public final CategoryParentModel[] models;

    public CategoryGroupClickListener(CategoryActivity activity, CategoryParentModel[] models) {

        this.activity = activity;
        this.models = models;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {

        // A null child list marks a leaf category. The array is indexed by groupPosition, so it
        // must be the same array the adapter was built from.
        boolean isEmpty = models[groupPosition].getCategoryChildModels() == null;

        // Returning true consumes the click, so the list does not try to expand a group with no
        // children. Returning false below lets a group with children expand or collapse as usual.
        if (isEmpty) {
            final Intent intent = new Intent(activity.instance, CategoryActivity.class);

            intent.putExtra("CATEGORY_ID", models[groupPosition].getId());
            intent.putExtra("TITLE", models[groupPosition].getName());

            activity.instance.startActivity(intent);
            return true;
        }

        return false;
    }


}
