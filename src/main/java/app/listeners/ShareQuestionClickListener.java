/*
 * Shares a link to the displayed question through the system share chooser and records the share
 * as an analytics event.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsLogger;
import com.telsaza.telsaza.AnalyticsApplication;
import com.telsaza.telsaza.models.QuestionAnswerModel;

public final class ShareQuestionClickListener implements View.OnClickListener {

    public final QuestionResponseListener owner;
    public final QuestionAnswerModel model;

    public ShareQuestionClickListener(QuestionResponseListener owner, QuestionAnswerModel model) {

        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {

        final Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");

        // The link is built from the question id alone; for example, id 42 gives a path ending in
        // /question/42/.
        final String questionUrl = "https://www.study.example/question/" + model.getId() + "/";

        intent.putExtra(Intent.EXTRA_TEXT, questionUrl);

        owner.page.startActivity(Intent.createChooser(intent, "Share with"));
        // The event is logged as soon as the chooser is started, whether or not the user completes
        // the share.
        AnalyticsLogger.logEvent(((AnalyticsApplication) owner.page.getApplication()).getTracker(), "Question Page", "Notification list", "Click", "Question ID: " + model.getId());

    }
}
