/*
 * Covers the paged question list, a question page with its answers and comments, posting, editing
 * and deleting an answer and a comment, and the refusals for empty input and for missing
 * questions. Tests read the same endpoints the screens use, then compare what each screen shows
 * with that data. Many actions make the question page finish and start itself again, so reloaded
 * waits for the finish and opens the intent that was started, and openQuestion waits for the
 * progress frame to hide before anything is read.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.activities.QuestionsListPage;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 14, 15 and 16: the question list, the question page, answers and comments. */
public class QuestionsTest extends AppTest.LoggedIn {

    static QuestionPage openQuestion(Intent intent) throws Exception {
        // setClass replaces any component already on the intent, so intents taken from other
        // screens reopen here as a question page.
        QuestionPage page = open(intent.setClass(RuntimeEnvironment.getApplication(), QuestionPage.class));
        // The page counts as loaded once its progress frame is hidden.
        await(() -> page.progressBarFrame.getVisibility() == View.GONE);
        return page;
    }

    /** The page started in place of this one once it reloads. */
    static QuestionPage reloaded(QuestionPage page) throws Exception {
        // After a change the page finishes and starts a copy of itself; opening the started intent
        // gives the fresh page.
        await(page::isFinishing);
        return openQuestion(shadowOf(page).getNextStartedActivity());
    }

    private static ViewGroup comments(QuestionPage page, int answer) throws Exception {
        // Comments are fetched for each answer after the page loads, so the wait ends once at
        // least one comment view exists.
        ViewGroup comments = page.answersLayout.getChildAt(answer).findViewById(R.id.layoutComments);
        await(() -> comments.getChildCount() > 0);
        return comments;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String shared(Activity activity) {
        // Sharing starts a chooser, and the text that is shared sits in the send intent the
        // chooser wraps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /**
     * Presses the positive button of the newest framework AlertDialog, which the delete prompts
     * use.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void listPagesOpensAnswersAndShares() throws Exception {
        // Reads the same data the list will receive, so counts, ids and authors can be compared
        // with it.
        JSONObject served = new JSONObject(get("v1/question/?topic=43&limit=100"));
        QuestionsListPage list = open(QuestionsListPage.class);
        await(() -> list.getAdapter().getCount() > 0);
        // The first page is expected to hold 10 questions.
        assertEquals(10, list.getAdapter().getCount());
        // A positive width shows that the share button has been laid out and is not collapsed.
        assertTrue(list.getListView().getChildAt(0).findViewById(R.id.btnShare).getWidth() > 0);
        tap(list.getListView().getChildAt(0).findViewById(R.id.txtPosterName));
        assertEquals(served.getJSONArray("objects").getJSONObject(0).getInt("id"), shadowOf(list).getNextStartedActivity().getIntExtra("id", 0));
        // Selecting the tenth row, the last of the first page, makes the list load more, until it
        // holds every question the meta total counts.
        list.getListView().setSelection(9);
        await(() -> list.getAdapter().getCount() > 10);
        assertEquals(served.getJSONObject("meta").getInt("total_count"), list.getAdapter().getCount());

        int last = list.getAdapter().getCount() - 1;
        JSONObject question = served.getJSONArray("objects").getJSONObject(last);
        // The last row may be off screen, so getView builds it directly from the adapter.
        View row = list.getAdapter().getView(last, null, list.getListView());
        assertEquals(question.getString("author"), text(row, R.id.txtPosterName));
        row.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionPage.class.getName(), opened.getComponent().getClassName());
        assertEquals(question.getInt("id"), opened.getIntExtra("id", 0));
        row.findViewById(R.id.btnAnswer).performClick();
        // The answer button opens the question page with writeAnswer set.
        assertTrue(shadowOf(list).getNextStartedActivity().getBooleanExtra("writeAnswer", false));
        row.findViewById(R.id.btnShare).performClick();
        assertTrue(shared(list).endsWith("/question/" + question.getInt("id") + "/"));
    }

    @Test
    public void questionPageShowsAnswersCommentsAndOnlyOwnDeletes() throws Exception {
        JSONObject question = new JSONObject(get("v1/question/1/"));
        QuestionPage page = openQuestion(new Intent().putExtra("id", 1));
        assertEquals(question.getString("author"), page.posterName.getText().toString());
        assertEquals(question.getString("post_name"), page.connectionText.getText().toString());
        // The question's own delete button is hidden, while only the first answer shows one, so
        // delete buttons appear for the signed-in user's own content only.
        assertEquals(View.GONE, page.findViewById(R.id.btnDelete).getVisibility());
        JSONArray answers = question.getJSONArray("answers");
        assertEquals(answers.length(), page.answersLayout.getChildCount());
        assertEquals(View.VISIBLE, page.answersLayout.getChildAt(0).findViewById(R.id.btnDelete).getVisibility());
        assertEquals(View.GONE, page.answersLayout.getChildAt(1).findViewById(R.id.btnDelete).getVisibility());

        JSONArray served = new JSONArray(get("v1/comments/?answer_id=" + answers.getJSONObject(0).getInt("id")));
        ViewGroup comments = comments(page, 0);
        // All served comments must be shown; a comment reads as its author, a dash, then its
        // content.
        await(() -> comments.getChildCount() == served.length());
        JSONObject theirs = served.getJSONObject(0);
        assertEquals(theirs.getString("author") + " - " + theirs.getString("content"), text(comments.getChildAt(0), R.id.txtComment));
        assertEquals(View.GONE, comments.getChildAt(0).findViewById(R.id.ivDeleteComment).getVisibility());
        assertEquals(View.VISIBLE, comments.getChildAt(1).findViewById(R.id.ivDeleteComment).getVisibility());

        assertTrue(page.shareButton.getWidth() > 0);
        page.shareButton.performClick();
        assertTrue(shared(page).endsWith("/question/1/"));
        page.connectionText.performClick();
        Intent post = shadowOf(page).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(question.getInt("post_id"), post.getIntExtra("POST_ID", 0));
    }

    @Test
    public void ownAnswerAndCommentArePostedEditedAndDeleted() throws Exception {
        // Question 2 starts with no answers, so the new answer becomes child 0.
        QuestionPage page = openQuestion(new Intent().putExtra("id", 2));
        page.answerButton.performClick();
        page.editor.setHtml("<p>A prepaid expense, a current asset.</p>");
        page.submitAnswerButton.performClick();
        // The lambda needs a final reference, and page is reassigned below.
        QuestionPage answered = page;
        await(() -> answered.answersLayout.getChildCount() == 1);
        View answer = page.answersLayout.getChildAt(0);
        ((EditText) answer.findViewById(R.id.editComment)).setText("Until the month it pays for.");
        answer.findViewById(R.id.btnSubmitComment).performClick();

        // Posting a comment makes the page reload, so the comment is read from the fresh page.
        page = reloaded(page);
        View comment = comments(page, 0).getChildAt(0);
        assertEquals("Asha - Until the month it pays for.", text(comment, R.id.txtComment));
        comment.findViewById(R.id.ivEditComment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etComment)).setText("Until its month.");
        dialog.findViewById(R.id.btnSubmit).performClick();

        page = reloaded(page);
        comment = comments(page, 0).getChildAt(0);
        assertEquals("Asha - Until its month.", text(comment, R.id.txtComment));
        comment.findViewById(R.id.ivDeleteComment).performClick();
        confirm();

        page = reloaded(page);
        int answerId = new JSONObject(get("v1/question/2/")).getJSONArray("answers").getJSONObject(0).getInt("id");
        // The backend must hold no comments for the answer once it has been deleted.
        assertEquals("[]", get("v1/comments/?answer_id=" + answerId));
        page.answersLayout.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        confirm();
        page = reloaded(page);
        assertEquals(0, page.answersLayout.getChildCount());
        assertEquals(0, new JSONObject(get("v1/question/2/")).getJSONArray("answers").length());
    }

    @Test
    public void emptyAnswerOrCommentIsRefusedAFailedAnswerCanBeSentAgainAndAMissingQuestionCloses() throws Exception {
        QuestionPage page = openQuestion(new Intent().putExtra("id", 1));
        page.answerButton.performClick();
        // Submitting an empty editor must be refused with a toast, and so must an empty comment
        // below.
        page.submitAnswerButton.performClick();
        assertEquals(page.getString(R.string.answer_cant_be_empty), ShadowToast.getTextOfLatestToast());
        page.answersLayout.getChildAt(0).findViewById(R.id.btnSubmitComment).performClick();
        assertEquals(page.getString(R.string.empty_comment), ShadowToast.getTextOfLatestToast());

        // its author deletes the question while it is being answered
        QuestionPage gone = openQuestion(new Intent().putExtra("id", 13));
        gone.answerButton.performClick();
        gone.editor.setHtml("<p>A holding account.</p>");
        // The question is deleted through the API as its author while this page still has its
        // answer open.
        call("v1/delete-question/13/?username=ravi&api_key=key-2", "{}");
        gone.submitAnswerButton.performClick();
        // The failed send closes the writing area but leaves the submit button enabled, so the
        // answer can be sent again.
        await(() -> gone.writeAnswerLayout.getVisibility() == View.GONE);
        assertTrue(gone.submitAnswerButton.isEnabled());

        // No question is served for id 999, so the page is expected to show the unable-to-load
        // toast and close.
        QuestionPage missing = openQuestion(new Intent().putExtra("id", 999));
        assertTrue(missing.isFinishing());
        assertEquals(page.getString(R.string.unable_to_load), ShadowToast.getTextOfLatestToast());
    }
}
