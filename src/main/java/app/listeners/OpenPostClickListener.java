/*
 * Opens the post that a question is linked to, passing the question's category and post ids to the
 * post screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.telsaza.telsaza.models.QuestionAnswerModel;
import com.telsaza.telsaza.ui.post.PostActivity;

public final class OpenPostClickListener implements View.OnClickListener {

    public final QuestionResponseListener owner;
    public final QuestionAnswerModel model;

    public OpenPostClickListener(QuestionResponseListener owner, QuestionAnswerModel model) {

        this.owner = owner;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        final Intent intent = new Intent(owner.page.getApplicationContext(), PostActivity.class);

        // Both ids are unboxed with intValue, so they must be non-null. This listener is attached
        // only when the question has a post name.
        intent.putExtra("CATEGORY_ID", model.getCategoryId().intValue());
        intent.putExtra("POST_ID", model.getPostId().intValue());

        owner.page.startActivity(intent);
    }

}
