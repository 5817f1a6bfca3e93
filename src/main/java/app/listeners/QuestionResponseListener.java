/*
 * Fills the question page from the server's JSON response and wires up every listener that acts on
 * the displayed question. The response is mapped with Gson to a QuestionAnswerModel. That model is
 * shared with the post link, share, edit and delete listeners, which reach the page back through
 * this object's page field. The question's HTML is wrapped in the editor's head and end markup and
 * loaded into the web view, and the answers are added last.
 */
package app.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.callbacks.ImageLoader;
import app.callbacks.PrefsManager;
import app.editor.HtmlBuilder;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.models.QuestionAnswerModel;

import org.json.JSONObject;

public final class QuestionResponseListener implements Response.Listener {

    public final QuestionPage page;

    public QuestionResponseListener(final QuestionPage page) {
        this.page = page;
    }

    @Override
    public final void onResponse(final Object result) {

        // The response must be a JSONObject; it is turned back into text only so Gson can map it.
        JSONObject response = (JSONObject) result;
        page.progressBarFrame.setVisibility(View.GONE);
        page.progressBar.setVisibility(View.GONE);

        final QuestionAnswerModel questionAnswerModel = new Gson().fromJson(response.toString(), QuestionAnswerModel.class);

        // The link row appears only when the question names a post. Otherwise the row is hidden
        // and no click listener is set.
        if (!TextUtils.isEmpty(questionAnswerModel.getPostName())) {
            page.connectionText.setText(questionAnswerModel.getPostName());
            page.connectionLayout.setVisibility(View.VISIBLE);
            page.connectionText.setOnClickListener(new OpenPostClickListener(this, questionAnswerModel));

        } else
            page.connectionLayout.setVisibility(View.GONE);

        page.posterName.setText(questionAnswerModel.getAuthor());
        page.postDate.setText(questionAnswerModel.getDateTime());

        page.shareButton.setOnClickListener(new ShareQuestionClickListener(this, questionAnswerModel));

        HtmlBuilder.configureWebView(page.questionWebView);
        page.questionWebView.setWebViewClient(new QuestionWebViewClient(this));

        final StringBuilder sb = new StringBuilder();

        // The head markup, the raw question content and the closing markup, in that order, make
        // the complete page that the web view loads.
        HtmlBuilder.buildHeadHtml(sb);
        sb.append(questionAnswerModel.getContent());
        HtmlBuilder.buildPageEndHtml(sb);

        // Only the question's author may edit or delete it.
        if (questionAnswerModel.getAuthorId() == PrefsManager.getInstance(page).getUserId()) {

            ((Button) page.findViewById(R.id.btnEdit)).setOnClickListener(new EditQuestionClickListener(this, questionAnswerModel));
            ((Button) page.findViewById(R.id.btnDelete)).setOnClickListener(new DeleteQuestionClickListener(this, questionAnswerModel));

        } else {
            ((Button) page.findViewById(R.id.btnEdit)).setVisibility(View.GONE);
            ((Button) page.findViewById(R.id.btnDelete)).setVisibility(View.GONE);
        }

        // The fixed base URL gives relative links and images in the content a site to resolve
        // against.
        page.questionWebView.loadDataWithBaseURL("https://www.study.example/", sb.toString(), "text/html", "UTF-8", null);
        // The answer count is placed directly before the answers string, with no separator added
        // here.
        page.numAnswersText.setText(questionAnswerModel.getAnswers().size() + page.getString(R.string.answers));
        (new ImageLoader()).loadImageFromPath(page, questionAnswerModel.getAuthorImageUrl(), page.posterProfilePic);

        // Answers are added after the header is filled and before the write-answer area is shown.
        QuestionPage.addAnswers(page, questionAnswerModel.getAnswers());
        page.writeAnswerLayout.setVisibility(View.VISIBLE);
    }

}
