/*
 * Styles an AppCompat activity's action bar and window. setupActionBar installs the layout's
 * tool_bar Toolbar, if there is one, as the support action bar and fills it with an inflated
 * custom view whose logo gets a click listener. applyWindowStyle calls setupActionBar, makes the
 * bar and the status bar transparent, lets content draw under the status bar, and ends with
 * setupBilling. setActionBarColor swaps in a different custom layout tinted with a caller-given
 * colour. The class keeps no state, so each call touches only the activity passed in.
 */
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

public final class ActionBarStyler {
    public final void applyWindowStyle(final AppCompatActivity activity) {
        // Both branches clear the bar background and status bar color. Only API 23 and later add
        // the light-status-bar flag.
        // A screen without an action bar keeps its window style alone.
        ActionBar actionBar = setupActionBar(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets the layout extend under the status bar, so
            // the transparent colour set next shows the content behind it.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            setupBilling(activity);
            return;
        }
        if (actionBar != null) actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setupBilling(activity);
    }

    /**
     * The color string is passed to Color.parseColor, so it must use a form that method accepts,
     * such as "#FF5722" or "#80FF5722". Anything else throws IllegalArgumentException. Inflation
     * and parsing happen even when the activity has no action bar, so a bad string throws in that
     * case too.
     */
    public final void setActionBarColor(AppCompatActivity activity, String color) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The view is inflated with no parent, so the root's XML layout params are dropped. That
        // is why MATCH_PARENT params are built and passed to setCustomView below.
        View customView = activity.getLayoutInflater().inflate(R.layout.action_bar_admin, (ViewGroup) null);
        ((ViewGroup) customView.findViewById(R.id.parentLayout)).setBackgroundColor(Color.parseColor(color));
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (actionBar != null) {
            // setCustomView attaches the view to the bar's Toolbar, so the getParent cast on the
            // next line only works after this call and on a Toolbar-backed bar. Zero content
            // insets remove the Toolbar's start gap, so the coloured layout spans the full width.
            actionBar.setCustomView(customView, layoutParams);
            ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Returns the support action bar, or null when the activity has none. Without a tool_bar view,
     * it styles whatever action bar the theme already provides.
     */
    public final ActionBar setupActionBar(final AppCompatActivity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.tool_bar);
        if (toolbar != null) {
            // Installing the Toolbar first is what makes getSupportActionBar below return a bar
            // backed by it.
            activity.getDelegate().setSupportActionBar(toolbar);
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setElevation(0.0f);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            View customView = activity.getLayoutInflater().inflate(R.layout.action_bar, (ViewGroup) null);
            RelativeLayout relativeLayout = (RelativeLayout) customView.findViewById(R.id.relActionBar);
            customView.findViewById(R.id.logoActionBar).setOnClickListener(new LogoClickListener(this, activity));
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
            // The inner layout is made transparent so the round_top_red drawable set on the bar
            // itself shows through the custom view.
            relativeLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.drawable_transparent));
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.round_top_red));
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.show();
        }
        return actionBar;
    }

    public final void setupBilling(AppCompatActivity activityHolder) {
        PrefsManager.getInstance(activityHolder).getUserType();
        UserType userType = UserType.FREE;
    }
}
