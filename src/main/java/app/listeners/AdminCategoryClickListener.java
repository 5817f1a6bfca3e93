/*
 * Opens the category screen for an id the admin typed. It is a click handler bound to an
 * AdminActivity, and it reads that activity's categoryInput field.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telsaza.telsaza.activities.AdminActivity;
import com.telsaza.telsaza.activities.CategoryActivity;

public final class AdminCategoryClickListener implements View.OnClickListener {
    public final AdminActivity activity;

    public AdminCategoryClickListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        try {
            // A null categoryInput makes String.valueOf return "null". So a missing field, blank
            // text and non-numeric text all fail parseInt and end at the toast below.
            intent.putExtra("CATEGORY_ID", Integer.parseInt(String.valueOf(activity.categoryInput == null ? null : activity.categoryInput.getText())));
        } catch (NumberFormatException e) {
            // An empty or non-numeric id opens nothing.
            Toast.makeText(activity, "Enter a category id", Toast.LENGTH_SHORT).show();
            return;
        }
        // The title extra is always this fixed string, whatever id was entered.
        intent.putExtra("TITLE", "Test Post");
        activity.startActivity(intent);
    }
}
