/*
 * Dispatches admin and navigation clicks by action code. 0 opens ColorCheckerActivity from an
 * AdminActivity, 1 smooth-scrolls a MainActivity's scroll view back to the top, and any other
 * value advances a PersonalDetailsActivity to its next step. The target must be the activity type
 * its code expects, or the cast throws ClassCastException when clicked.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telsaza.telsaza.activities.AdminActivity;
import com.telsaza.telsaza.activities.ColorCheckerActivity;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.loginflow.details.PersonalDetailsActivity;

import androidx.appcompat.app.AppCompatActivity;

public final class AdminMenuClickListener implements View.OnClickListener {
    public final int action;
    public final AppCompatActivity target;

    public AdminMenuClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Context context = (AdminActivity) target;
                context.startActivity(new Intent(context, ColorCheckerActivity.class));
                break;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.scrollView.smoothScrollTo(0, 0);
                break;
            }
            default: {
                // Every code other than 0 and 1 lands here, so it must come with a
                // PersonalDetailsActivity target.
                PersonalDetailsActivity.moveToNextStep((PersonalDetailsActivity) target);
                break;
            }
        }
    }
}
