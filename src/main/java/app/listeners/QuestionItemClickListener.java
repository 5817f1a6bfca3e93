/*
 * Click handler for one row of the questions list. It opens the question page for that row's model
 * in answer-writing mode, started through the adapter's context.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.activities.QuestionsListPage;
import com.telsaza.telsaza.models.ObjectModel;

public final class QuestionItemClickListener implements View.OnClickListener {
    public final ObjectModel model;
    public final QuestionsListPage.QuestionAdapter adapter;

    public QuestionItemClickListener(QuestionsListPage.QuestionAdapter questionAdapter, ObjectModel objectModel) {
        this.adapter = questionAdapter;
        this.model = objectModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuestionsListPage.QuestionAdapter adapter = this.adapter;
        ObjectModel questionModel = this.model;
        Intent intent = new Intent(adapter.context, QuestionPage.class);
        // The Number id is sent as an int extra under "id". A wider value is narrowed by intValue,
        // and a null id throws NullPointerException.
        Number id = questionModel.getId();
        intent.putExtra("id", id.intValue());
        // This listener always sends writeAnswer as true.
        intent.putExtra("writeAnswer", true);
        adapter.context.startActivity(intent);
    }
}
