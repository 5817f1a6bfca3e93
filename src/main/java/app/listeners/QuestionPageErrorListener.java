/*
 * On a Volley error while the question page loads, hides both progress views, shows an "unable to
 * load" toast and finishes the page.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;

public final class QuestionPageErrorListener implements Response.ErrorListener {
    public final QuestionPage page;

    public QuestionPageErrorListener(QuestionPage questionPage) {
        this.page = questionPage;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.page.progressBarFrame.setVisibility(View.GONE);
        this.page.progressBar.setVisibility(View.GONE);
        // The toast uses page.activity as its context and is shown before finish closes the page.
        Toast.makeText(this.page.activity, this.page.getString(R.string.unable_to_load), Toast.LENGTH_LONG).show();
        this.page.finish();
    }
}
