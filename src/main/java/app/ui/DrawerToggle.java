/*
 * Drawer toggle for the action bar that, besides the default open and close handling, asks the
 * host's activity to rebuild its options menu whenever the drawer finishes opening or closing.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.others.NavHeaderBinder;

public final class DrawerToggle extends ActionBarDrawerToggle {
    public final NavHeaderBinder host;

    public DrawerToggle(NavHeaderBinder host, Activity activity, DrawerLayout drawerLayout) {
        // The two string ids are the accessibility descriptions for the open and closed states.
        super(activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        this.host = host;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // invalidateOptionsMenu() makes the activity rebuild its options menu, on opening as on
        // closing.
        host.activity.invalidateOptionsMenu();
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        host.activity.invalidateOptionsMenu();
    }
}
