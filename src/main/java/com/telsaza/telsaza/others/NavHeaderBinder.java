/*
 * Binds the navigation drawer header to the user profile stored in PrefsManager, and turns drawer
 * item taps into activity launches. The constructor sets only the activity, the session and
 * appType. The header views, drawerLayout and drawerToggle are public fields that the caller must
 * assign first: refreshHeader dereferences the three views, and onNavigationItemSelected
 * dereferences drawerLayout.
 */
package com.telsaza.telsaza.others;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MathsRegisterActivity;
import com.telsaza.telsaza.activities.PaymentTelsazaActivity;
import com.telsaza.telsaza.activities.RecordedConversationsActivity;
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity;

import app.callbacks.ImageLoader;
import app.callbacks.PrefsManager;
import app.ui.DrawerToggle;

public final class NavHeaderBinder implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Always ACCOUNTS, whichever activity is passed in.
     */
    public final AppType.App appType;
    public final Activity activity;
    public final PrefsManager session;

    /**
     * The three header views start null and must be assigned before refreshHeader runs.
     */
    public ImageView headerImage;
    public TextView nameView;
    public TextView emailView;

    /**
     * Must be assigned before any item is selected, because closeDrawer runs on every selection.
     */
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;

    public NavHeaderBinder(Activity activity) {
        this.appType =  AppType.App.ACCOUNTS;
        this.activity = activity;
        session = PrefsManager.getInstance(activity);
    }


    /**
     * Shows the stored name and email. Text turns white when no picture link is stored and gray
     * when one is. The loader is still called when the link is empty.
     */
    public void refreshHeader() {
        nameView.setText(session.getPersonName());
        emailView.setText(session.getPersonEmail());
        if (TextUtils.isEmpty(session.getPersonProfilePicLink())) {
            emailView.setTextColor(activity.getResources().getColor(R.color.white));
            nameView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            emailView.setTextColor(activity.getResources().getColor(R.color.nav_header_text_color_gray));
            nameView.setTextColor(activity.getResources().getColor(R.color.nav_header_text_color_gray));
        }

        ImageLoader imageLoader = new ImageLoader();
        // A fresh loader is created on each refresh, and the same stored link that chose the text
        // color is passed to it.
        imageLoader.loadImageWithPlaceholders(activity, session.getPersonProfilePicLink(), -1, -1, headerImage);
    }

    /**
     * Opens the screen of the drawer entry added by NavigationActivity (995 saved posts, 997
     * practical training, 994 recordings, 991 plus) and closes the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Class<?> screen = null;
        switch (item.getItemId()) {
            case 995: screen = SavedPostsActivity.class; break;
            case 997: screen = MathsRegisterActivity.class; break;
            case 994: screen = RecordedConversationsActivity.class; break;
            case 991: screen = PaymentTelsazaActivity.class; break;
        }
        // The drawer closes even for an unknown id; returning false then tells NavigationView not
        // to mark that item as selected.
        drawerLayout.closeDrawer(GravityCompat.START);
        if (screen == null) return false;
        activity.startActivity(new Intent(activity, screen));
        return true;
    }
}
