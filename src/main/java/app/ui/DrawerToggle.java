package app.ui;

import android.app.Activity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.telsaza.telsaza.others.NavHeaderBinder;

public final class DrawerToggle extends g.b_2 {
    public final NavHeaderBinder host;

    public DrawerToggle(NavHeaderBinder host, Activity activity, DrawerLayout drawerLayout) {
        super(activity, drawerLayout);
        this.host = host;
    }

    @Override
    public final void a() {
        f(1.0F);
        if (e) {
            int i = g;
            a.e(i);
        }
        // invalidateOptionsMenu() makes the activity rebuild its options menu. a() passes 1.0F to
        // f, d() passes 0.0F.
        host.activity.invalidateOptionsMenu();
    }

    @Override
    public final void d() {
        f(0.0F);
        if (e) {
            int i = f;
            a.e(i);
        }
        host.activity.invalidateOptionsMenu();
    }
}
