/*
 * Click handler for the action bar logo. On MainActivity the click does nothing. On any other
 * screen it starts MainActivity with CLEAR_TOP and SINGLE_TOP. Every screen above an existing
 * MainActivity is then finished, so Back from home does not return here. If no MainActivity is on
 * the stack, a new one is created.
 */
package app.editor;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telsaza.telsaza.activities.MainActivity;

/**
 * Holds a styler and an activity together; as the click handler of the action bar logo it takes
 * the user back to the home screen.
 */
public final class LogoClickListener implements View.OnClickListener {
    public final ActionBarStyler styler;
    public final AppCompatActivity activity;

    public LogoClickListener(ActionBarStyler actionBarStyler, AppCompatActivity activity) {
        this.styler = actionBarStyler;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The home screen already on the back stack is reused rather than started again.
        if (!(activity instanceof MainActivity)) {
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
    }
}
