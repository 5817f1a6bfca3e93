/*
 * Opens the question-asking screen in edit mode for the displayed question, passing its id and
 * current HTML content as extras.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.models.QuestionAnswerModel;

public final class EditQuestionClickListener implements View.OnClickListener {

    public final QuestionResponseListener owner;
    public final QuestionAnswerModel model;

    public EditQuestionClickListener(QuestionResponseListener owner, QuestionAnswerModel model) {

        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(owner.page.getApplicationContext(), AskQuestionActivity.class);
        Bundle data = new Bundle();

        // The mode flag, the question id and the existing HTML travel together in one bundle. The
        // HTML is the same content the page renders.
        data.putString("EDIT_DELETE_TYPE", "EDIT_QUESTION");
        data.putInt("EDIT_QUESTION_ID", model.getId());
        data.putString("QUESTION_HTML", model.getContent());

        // Started for a result with request code 4, so the page's result handling must check that
        // code to react to the edit.
        owner.page.startActivityForResult(intent.putExtras(data), 4);
    }
}
