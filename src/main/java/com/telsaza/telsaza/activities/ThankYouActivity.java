/*
 * Shows a thank-you screen whose Go Back button finishes the activity, returning to whatever
 * screen started it.
 */
package com.telsaza.telsaza.activities;

import android.os.Bundle;
import android.view.View;

import com.telsaza.accounts.R;

import app.listeners.BaseActivity;

public class ThankYouActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        // The button uses its own anonymous listener, not this activity's onClick.
        findViewById(R.id.btnGoBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
