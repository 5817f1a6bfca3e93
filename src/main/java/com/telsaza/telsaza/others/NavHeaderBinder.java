package com.telsaza.telsaza.others;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telsaza.accounts.R;

import app.callbacks.ImageLoader;
import app.callbacks.PrefsManager;
import app.ui.DrawerToggle;

/**
 * Binds the drawer header's picture, name and email to the stored profile. The three view fields
 * must be assigned before refreshHeader runs.
 */
public final class NavHeaderBinder implements NavigationView.a_2 {

    public final AppType.App appType;
    public final Activity activity;
    public final PrefsManager session;

    public ImageView headerImage;
    public TextView nameView;
    public TextView emailView;

    public DrawerLayout drawerLayout;
    public DrawerToggle callbacks;

    public NavHeaderBinder(Activity activity) {
        this.appType =  AppType.App.ACCOUNTS;
        this.activity = activity;
        session = PrefsManager.getInstance(activity);
    }


    /**
     * Text turns white when no picture link is stored and gray when one is. The loader is still
     * called when the link is empty.
     */
    public void refreshHeader() {
        if (TextUtils.isEmpty(session.getPersonProfilePicLink())) {
            emailView.setTextColor(activity.getResources().getColor(R.color.white));
            nameView.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            emailView.setTextColor(activity.getResources().getColor(R.color.nav_header_text_color_gray));
            nameView.setTextColor(activity.getResources().getColor(R.color.nav_header_text_color_gray));
        }

        ImageLoader imageLoader = new ImageLoader();
        imageLoader.loadImageWithPlaceholders(activity, session.getPersonProfilePicLink(), -1, -1, headerImage);
    }
}
