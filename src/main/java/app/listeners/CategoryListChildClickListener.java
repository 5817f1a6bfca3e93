/*
 * Opens another CategoryActivity when a child row of an expandable category list is tapped.
 * groupPosition picks the entry in models and childPosition the child within it. That child's id
 * and name go into the CATEGORY_ID and TITLE extras, and activity.instance starts the new screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.models.CategoryChildModel;
import com.telsaza.telsaza.models.CategoryParentModel;

public final class CategoryListChildClickListener implements ExpandableListView.OnChildClickListener {

    public final CategoryActivity activity;
    public final CategoryParentModel[] models;

    public CategoryListChildClickListener(CategoryActivity activity, CategoryParentModel[] models) {

        this.activity = activity;
        this.models = models;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {

        final Intent intent = new Intent(activity.instance, CategoryActivity.class);

        // models must follow the list's group and child order, or a tap opens the wrong category
        // or throws for an out-of-range position.
        intent.putExtra("CATEGORY_ID", ((CategoryChildModel) models[groupPosition].getCategoryChildModels().get(childPosition)).getId());
        intent.putExtra("TITLE", ((CategoryChildModel) models[groupPosition].getCategoryChildModels().get(childPosition)).getName());

        activity.instance.startActivity(intent);

        return true;
    }

}
