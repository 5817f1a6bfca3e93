/*
 * Scrolls the home screen so a chosen category section sits near the top.
 */
package app.listeners;

import android.view.View;

import com.telsaza.telsaza.activities.MainActivity;

public final class ScrollToPositionClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int position;

    public ScrollToPositionClickListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Positions beyond the list are ignored.
        if (activity.parentViews.size() > position) {
            // The section's top is relative to subCategoriesContainer, so the container's top is
            // added and 30 pixels subtracted to leave a gap. Section top 400 and container top 250
            // give 620.
            activity.scrollView.smoothScrollTo(0, activity.parentViews.get(position).getTop() + activity.subCategoriesContainer.getTop() - 30);
        }
    }
}
