package app.editor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import app.callbacks.PrefsManager;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.billing.UserType;
import com.telsaza.telsaza.others.AppType;

public final class ActionBarStyler {
    public final void applyWindowStyle(final g.i_2 activityHolder) {
        // Both branches clear the bar background and status bar color. Only API 23 and later add
        // the light-status-bar flag.
        if (Build.VERSION.SDK_INT < 23) {
            setupActionBar(activityHolder).n(new ColorDrawable(0));
            // 1280 is LAYOUT_STABLE (256) plus LAYOUT_FULLSCREEN (1024), so content draws under
            // the status bar.
            activityHolder.getWindow().getDecorView().setSystemUiVisibility(1280);
            activityHolder.getWindow().setStatusBarColor(0);
            setupBilling(activityHolder);
            return;
        }
        setupActionBar(activityHolder).n(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 23) {
            // 9472 is 1280 plus LIGHT_STATUS_BAR (8192), which gives dark status icons. That flag
            // requires API 23.
            activityHolder.getWindow().getDecorView().setSystemUiVisibility(9472);
            activityHolder.getWindow().setStatusBarColor(0);
        }
        setupBilling(activityHolder);
    }

    public final void setActionBarColor(g.i_2 activityHolder, String str) {
        g.a_2 actionBar = activityHolder.Q();
        if (actionBar != null) {
            actionBar.u(0.0f);
            actionBar.s();
            actionBar.r();
            actionBar.t();
        }
        View inflate = activityHolder.getLayoutInflater().inflate(R.layout.action_bar_admin, (ViewGroup) null);
        ((ViewGroup) inflate.findViewById(R.id.parentLayout)).setBackgroundColor(Color.parseColor(str));
        // -1 is MATCH_PARENT for both dimensions, so the custom view fills the bar.
        g.a_2.a_3 layoutParams = new g.a_2.a_3(-1, -1);
        if (actionBar != null) {
            actionBar.o(inflate, layoutParams);
            ((Toolbar) inflate.getParent()).u();
            actionBar.n(new ColorDrawable(Color.parseColor(str)));
        }
        activityHolder.Q().q(true);
    }

    public final g.a_2 setupActionBar(final g.i_2 activityHolder) {
        // The toolbar becomes the action bar only when the layout contains R.id.tool_bar.
        Toolbar toolbar = (Toolbar) activityHolder.findViewById(R.id.tool_bar);
        if (toolbar != null) {
            activityHolder.P().x(toolbar);
        }
        g.a_2 actionBar = activityHolder.Q();
        if (actionBar != null) {
            actionBar.u(0.0f);
            actionBar.s();
            actionBar.r();
            actionBar.t();
            AppType appType = AppType.INSTANCE;
            View inflate = activityHolder.getLayoutInflater().inflate(R.layout.action_bar, (ViewGroup) null);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relActionBar);
            inflate.findViewById(R.id.logoActionBar).setOnClickListener(new ActionBarClickListener(this, activityHolder, 0));
            actionBar.o(inflate, new g.a_2.a_3(-1, -1));
            ((Toolbar) inflate.getParent()).u();
            relativeLayout.setBackground(n2.a_2.b_2.b(activityHolder, R.drawable.drawable_transparent));
            actionBar.n(n2.a_2.b_2.b(activityHolder, R.drawable.round_top_red));
            actionBar.w();
            actionBar.q(true);
            actionBar.y();
        }
        // Null when the activity has no action bar.
        return actionBar;
    }

    public final void setupBilling(g.i_2 activityHolder) {
        PrefsManager.getInstance(activityHolder).getUserType();
        UserType userType = UserType.FREE;
    }
}
