package app.editor;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.callbacks.PrefsManager;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.billing.UserType;
import com.telsaza.telsaza.others.AppType;

public final class ActionBarStyler {
    public final void applyWindowStyle(final AppCompatActivity activityHolder) {
        // Both branches clear the bar background and status bar color. Only API 23 and later add
        // the light-status-bar flag.
        // A screen without an action bar keeps its window style alone.
        ActionBar actionBar = setupActionBar(activityHolder);
        if (Build.VERSION.SDK_INT < 23) {
            if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(0));
            // 1280 is LAYOUT_STABLE (256) plus LAYOUT_FULLSCREEN (1024), so content draws under
            // the status bar.
            activityHolder.getWindow().getDecorView().setSystemUiVisibility(1280);
            activityHolder.getWindow().setStatusBarColor(0);
            setupBilling(activityHolder);
            return;
        }
        if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(0));
        if (Build.VERSION.SDK_INT >= 23) {
            // 9472 is 1280 plus LIGHT_STATUS_BAR (8192), which gives dark status icons. That flag
            // requires API 23.
            activityHolder.getWindow().getDecorView().setSystemUiVisibility(9472);
            activityHolder.getWindow().setStatusBarColor(0);
        }
        setupBilling(activityHolder);
    }

    public final void setActionBarColor(AppCompatActivity activityHolder, String str) {
        ActionBar actionBar = activityHolder.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        View inflate = activityHolder.getLayoutInflater().inflate(R.layout.action_bar_admin, (ViewGroup) null);
        ((ViewGroup) inflate.findViewById(R.id.parentLayout)).setBackgroundColor(Color.parseColor(str));
        // -1 is MATCH_PARENT for both dimensions, so the custom view fills the bar.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(-1, -1);
        if (actionBar != null) {
            actionBar.setCustomView(inflate, layoutParams);
            ((Toolbar) inflate.getParent()).setContentInsetsAbsolute(0, 0);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(str)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public final ActionBar setupActionBar(final AppCompatActivity activityHolder) {
        // The toolbar becomes the action bar only when the layout contains R.id.tool_bar.
        Toolbar toolbar = (Toolbar) activityHolder.findViewById(R.id.tool_bar);
        if (toolbar != null) {
            activityHolder.getDelegate().setSupportActionBar(toolbar);
        }
        ActionBar actionBar = activityHolder.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            AppType appType = AppType.INSTANCE;
            View inflate = activityHolder.getLayoutInflater().inflate(R.layout.action_bar, (ViewGroup) null);
            RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.relActionBar);
            inflate.findViewById(R.id.logoActionBar).setOnClickListener(new ToolbarConfig(this, activityHolder));
            actionBar.setCustomView(inflate, new ActionBar.LayoutParams(-1, -1));
            ((Toolbar) inflate.getParent()).setContentInsetsAbsolute(0, 0);
            relativeLayout.setBackground(ContextCompat.getDrawable(activityHolder, R.drawable.drawable_transparent));
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(activityHolder, R.drawable.round_top_red));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }
        // Null when the activity has no action bar.
        return actionBar;
    }

    public final void setupBilling(AppCompatActivity activityHolder) {
        PrefsManager.getInstance(activityHolder).getUserType();
        UserType userType = UserType.FREE;
    }
}
