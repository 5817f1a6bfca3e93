/*
 * Click handler that opens a fixed brochure PDF address, started from the register activity, in
 * whatever app handles VIEW intents for it.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telsaza.telsaza.activities.RegisterActivity;

public final class BrochureClickListener implements View.OnClickListener {
    public final RegisterActivity activity;

    public BrochureClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Uri uri = Uri.parse("https://cdn.learnsite.example/brochures/accounts-tax-practical-training-brochure.pdf");
        // If no app can handle the VIEW intent, startActivity throws ActivityNotFoundException,
        // and nothing here catches it.
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.activity.startActivity(intent);
    }
}
