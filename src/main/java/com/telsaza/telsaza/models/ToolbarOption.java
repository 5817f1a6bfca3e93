/*
 * Ties each remote-config text for the toolbar button to the icon it draws and the activity it
 * opens. Callers turn the config text into an option with fromString, then read getIconRes and
 * getActivityClass. A null activity class means the button acts without opening a screen.
 */
package com.telsaza.telsaza.models;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.NotificationActivity;
import com.telsaza.telsaza.activities.PaymentLandingActivity;

/**
 * The button at the right of every screen's toolbar, chosen by the remote-config value
 * "toolbar_option". NOTIFICATION shows the unread badge and opens the notification inbox,
 * TELSAZA_PLUS opens the ad-free plan, SHARE shares the app link (no screen).
 */
public enum ToolbarOption {
    NOTIFICATION("notification", R.drawable.ic_toolbar_notification, NotificationActivity.class),
    TELSAZA_PLUS("telsaza_plus", R.drawable.nav_ic_telsaza_payment, PaymentLandingActivity.class),
    SHARE("share", R.drawable.ic_toolbar_share, null);

    /**
     * The text fromString compares with equals, so case and spacing must match exactly.
     */
    private final String value;
    private final int iconRes;
    private final Class<?> activityClass;

    ToolbarOption(String value, int iconRes, Class<?> activityClass) {
        this.value = value;
        this.iconRes = iconRes;
        this.activityClass = activityClass;
    }

    public String getValue() {
        return value;
    }

    public int getIconRes() {
        return iconRes;
    }

    /** The screen the button opens; null for SHARE. */
    public Class<?> getActivityClass() {
        return activityClass;
    }

    /**
     * The option whose value is the given text, e.g. "telsaza_plus" gives TELSAZA_PLUS.
     *
     * @throws IllegalArgumentException when no option has that value
     */
    public static ToolbarOption fromString(String text) {
        // Scans the three constants in order. A null text matches none, because equals with null
        // is false, and ends in the exception.
        for (ToolbarOption option : values()) {
            if (option.value.equals(text)) {
                return option;
            }
        }
        throw new IllegalArgumentException("No ToolbarOption with value " + text);
    }
}
