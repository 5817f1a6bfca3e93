/*
 * Writes three admin fields to PrefsManager on click: the two login strings are stored trimmed,
 * even when empty, while the counter is stored only when it parses; a toast then confirms.
 */
package handlers;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.telsaza.telsaza.activities.AdminActivity;

import app.callbacks.PrefsManager;

/**
 * Stores the login values and the next-click counter typed on the admin screen.
 */
public final class SaveSettingsClickListener implements View.OnClickListener {
    public final AdminActivity activity;
    public final int kind;

    public SaveSettingsClickListener(AdminActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        PrefsManager prefs = PrefsManager.getInstance(activity);
        // String.valueOf turns a null getText() into the text "null" instead of throwing.
        prefs.putString("SOCIAL_LOGIN_USERNAME", String.valueOf(activity.userNameInput.getText()).trim());
        prefs.putString("SOCIAL_LOGIN_API_KEY", String.valueOf(activity.apiKeyInput.getText()).trim());
        String counter = String.valueOf(activity.nextClickCounterInput.getText()).trim();
        // A counter that is not a whole number is left as stored.
        if (TextUtils.isDigitsOnly(counter) && !counter.isEmpty()) {
            // For example, " 42 " trims to "42" and stores 42; a digit string past the int range
            // passes the check above and makes parseInt throw.
            prefs.putInt("NEXT_CLICK_COUNT", Integer.parseInt(counter));
        }
        Toast.makeText(activity.getApplicationContext(), "Settings saved.", Toast.LENGTH_SHORT).show();
    }
}
