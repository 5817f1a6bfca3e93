/*
 * Opens the answer editor by starting AskQuestionActivity for a result, passing the edit mode, the
 * answer id, the page's question id and the answer's current HTML content.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.models.ObjectModel;

public final class EditAnswerClickListener implements View.OnClickListener {
    public final QuestionPage page;
    public final ObjectModel model;

    public EditAnswerClickListener(QuestionPage page, ObjectModel model) {
        this.page = page;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(page.getApplicationContext(), AskQuestionActivity.class);
        Bundle extras = new Bundle();
        extras.putString("EDIT_DELETE_TYPE", "EDIT_ANSWER");
        extras.putInt("ANSWER_ID", model.getId());
        // The key "id" carries the question id, not the answer id, which goes under ANSWER_ID.
        extras.putInt("id", page.questionId);
        extras.putString("QUESTION_HTML", model.getContent());
        intent.putExtras(extras);
        // The result comes back to the page under request code 5.
        page.startActivityForResult(intent, 5);
    }
}
