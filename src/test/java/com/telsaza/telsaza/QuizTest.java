/*
 * Drives the quiz flow under Robolectric as a logged-in user: the post's quiz button opens
 * QuizActivity, whose top fragment moves from QuizDetailFragment to QuizScoreFragment as options
 * are picked. pick clicks an option and idles the main looper so the marking is drawn. It then
 * records each option's background state and advances the clock two seconds so the next question
 * or the score follows. The first test also reads the stored answer from the server and then swaps
 * the saved login to a newly verified account. The second test pages the quiz list with a swipe
 * and checks that recycled score rows drop figures and explanations.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.ui.post.PostActivity;
import com.telsaza.telsaza.ui.quiz.QuizActivity;
import com.telsaza.telsaza.ui.quiz.QuizScoreFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import app.callbacks.PrefsManager;
import app.quiz.ui.QuizDetailFragment;

/** Job 18: a post's quiz taken, marked, scored, submitted and shown again. */
public class QuizTest extends AppTest.LoggedIn {

    /** Clicks the post's quiz button and opens the quiz screen it starts. */
    private static QuizActivity takeQuiz(PostActivity post) throws Exception {
        // The started intent is taken only after the tap, so next yields the one the quiz button
        // started.
        tap(post.findViewById(R.id.btnQuiz));
        return open(next(post));
    }

    /** The quiz screen's top fragment, once it is of that type. */
    private static <T extends Fragment> T shown(QuizActivity quiz, Class<T> type) throws InterruptedException {
        // Polling on the type waits out the previous fragment; isInstance rejects null, so the
        // cast below never returns null.
        await(() -> type.isInstance(top(quiz)));
        return type.cast(top(quiz));
    }

    private static Fragment top(QuizActivity quiz) {
        List<Fragment> fragments = quiz.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list counts as the top one; an empty list gives null,
        // which shown keeps waiting past.
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /** Picks an option of the shown question: the marks of its options, then the 2 s feedback passes. */
    private static Drawable.ConstantState[] pick(QuizDetailFragment detail, int option) {
        ViewGroup options = detail.getOptionsContainer();
        // Clicking and then idling the main looper runs the posted marking work, so the
        // backgrounds read below are the feedback state, not the pre-click one.
        options.getChildAt(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Drawable.ConstantState[] marks = new Drawable.ConstantState[options.getChildCount()];
        for (int i = 0; i < marks.length; i++) {
            Drawable mark = options.getChildAt(i).findViewById(R.id.rlOption).getBackground();
            // ConstantState is compared rather than the Drawable, since each getDrawable call
            // returns its own Drawable object; an option with no background stays null.
            marks[i] = mark == null ? null : mark.getConstantState();
        }
        // The two-second advance comes only after the marks are read; reading afterwards would see
        // the next question's unmarked options.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return marks;
    }

    private static String text(QuizActivity quiz, int id) throws InterruptedException {
        // Score texts are inflated after the fragment switch, so wait for the view; the cast
        // assumes the id names a TextView.
        await(() -> quiz.findViewById(id) != null);
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }

    /** The answer to question 2 in asha's copy of quiz 1 on the server. */
    private static int ashasSecondAnswer() {
        try {
            // Index 1 is the second question in the questions array; any fetch or parse failure
            // becomes an AssertionError, so the helper throws no checked exception inside await.
            return new JSONObject(get("v1/quiz/1/?username=asha&api_key=key-1")).getJSONArray("questions").getJSONObject(1).getInt("user_answer");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void postQuizIsMarkedScoredSubmittedAndShownAgainToItsUserOnly() throws Exception {
        PostActivity post = open(new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("CATEGORY_ID", 31).putExtra("POST_ID", 101));
        await(() -> post.contentView.isShown());
        QuizActivity quiz = takeQuiz(post);
        QuizDetailFragment detail = shown(quiz, QuizDetailFragment.class);
        // Two option rows mean the first question has bound, and "1 of 2" confirms a two-question
        // quiz.
        await(() -> detail.getOptionsContainer().getChildCount() == 2);
        assertEquals("1 of 2", detail.getSequenceText().getText().toString());
        Drawable.ConstantState right = quiz.getDrawable(R.drawable.round_rect_border_quiz_option_correct_item).getConstantState();
        Drawable.ConstantState chosen = quiz.getDrawable(R.drawable.round_rect_border_quiz_option_selected_item).getConstantState();

        // a right pick is marked right; a wrong one stays marked as chosen beside the right answer
        Drawable.ConstantState[] marks = pick(detail, 0);
        // Option 0 is the right answer here, so it gets the correct background and option 1 gets
        // none.
        assertEquals(right, marks[0]);
        assertNull(marks[1]);
        // This is read after pick's two-second advance, so it is the text of the question now
        // shown.
        assertEquals("A cash sale is credited to which account?", detail.getQuestionText().getText().toString());
        // Option 0 is wrong this time: it keeps the selected background and option 1 is marked
        // correct, giving 1 right of 2.
        marks = pick(detail, 0);
        assertEquals(chosen, marks[0]);
        assertEquals(right, marks[1]);

        // After the last question the score fragment replaces the detail; 1 of 2 right gives 1 / 2
        // = 50%.
        shown(quiz, QuizScoreFragment.class);
        assertEquals("You answered 1 of 2 questions correctly", text(quiz, R.id.tvQuestionCorrect));
        assertEquals("You scored 50%", text(quiz, R.id.tvScored));
        // Waits for the submission to reach the server; the same value is checked again at the
        // end.
        await(() -> ashasSecondAnswer() == 3);

        // the post's quiz now shows the score and says the quiz is answered
        QuizActivity again = takeQuiz(post);
        shown(again, QuizScoreFragment.class);
        // the "Quiz loading" snackbar gives way to this one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The snackbar's text view is found by the Material snackbar id once it exists.
        assertEquals("Quiz already answered", text(again, R.id.snackbar_text));
        assertEquals("You answered 1 of 2 questions correctly", text(again, R.id.tvQuestionCorrect));

        // another user starts the quiz afresh
        String number = "\"mobile_number\":\"+919000001201\"";
        // Requests an OTP for a new number, reads the code back from the server, and verifies it
        // to get that account's username and api_key.
        call("v1/send-otp/", "{" + number + "}");
        String code = new JSONObject(get("v1/send-otp/?mobile_number=%2B919000001201")).getString("otp");
        JSONObject other = new JSONObject(call("v1/verify-otp/", "{" + number + ",\"otp\":" + code + "}"));
        // Overwriting the stored login username and key makes the next quiz request run as the new
        // account.
        PrefsManager.getInstance(post).putString("SOCIAL_LOGIN_USERNAME", other.getString("username"));
        PrefsManager.getInstance(post).putString("SOCIAL_LOGIN_API_KEY", other.getString("api_key"));
        QuizDetailFragment theirs = shown(takeQuiz(post), QuizDetailFragment.class);
        // The sequence text fills only once questions load.
        await(() -> theirs.getSequenceText().length() > 0);
        assertEquals("1 of 2", theirs.getSequenceText().getText().toString());
        // The first user's stored answer is untouched by the second user's fresh start.
        assertEquals(3, ashasSecondAnswer());
    }

    /**
     * Sends one synthetic touch at x 20 and the given y, with down time and event time both now
     * and meta state 0.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 20, y, 0));
    }

    @Test
    public void aLaterPageOpensItsQuizWhoseQuestionsShowOnlyTheirOwnFigureAndExplanation() throws Exception {
        QuizActivity quiz = open(QuizActivity.class);
        RecyclerView list = quiz.findViewById(R.id.recyclerViewQuiz);
        // Two rows make the first page.
        await(() -> list.getChildCount() == 2);
        // a swipe up at the end of the list asks for the next page
        touch(list, MotionEvent.ACTION_DOWN, 200);
        // Moving from y 200 to 100 drags up by 100 px, scrolling past the last row.
        touch(list, MotionEvent.ACTION_MOVE, 100);
        touch(list, MotionEvent.ACTION_UP, 100);
        // A third row means the next page has been appended.
        await(() -> list.getChildCount() == 3);

        View row = list.getChildAt(2);
        // A down and an up at the same point, 5 px below the third row's top, make a tap inside
        // that row and open its quiz.
        touch(list, MotionEvent.ACTION_DOWN, row.getY() + 5);
        touch(list, MotionEvent.ACTION_UP, row.getY() + 5);
        QuizDetailFragment detail = shown(quiz, QuizDetailFragment.class);
        await(() -> detail.getQuestionText().length() > 0);
        assertEquals("What does GSTR-1 list?", detail.getQuestionText().getText().toString());

        // only the first question has a figure and an explanation
        assertNotNull(detail.getFigureImage().getDrawable());
        // After the first pick the next question shows, and its figure is cleared rather than kept
        // from question 1.
        pick(detail, 0);
        assertNull(detail.getFigureImage().getDrawable());
        // Together with the pick above, seven more picks of option 0 answer eight questions, each
        // followed by pick's two-second advance.
        for (int i = 1; i < 8; i++) {
            pick(detail, 0);
        }
        RecyclerView rows = shown(quiz, QuizScoreFragment.class).requireView().findViewById(R.id.rvScore);
        // Waits until the score list has bound rows.
        await(() -> rows.getChildCount() > 0);
        // scrolled, the score's rows are bound again to other questions
        while (rows.canScrollVertically(1)) {
            // Scrolling 100 px at a time until the end makes the adapter rebind recycled rows to
            // later positions.
            rows.scrollBy(0, 100);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View card = rows.getChildAt(i);
                // Only adapter positions above 1 are checked, and only rows that contain an
                // llExplanation view.
                if (rows.getChildAdapterPosition(card) > 1 && card.findViewById(R.id.llExplanation) != null) {
                    assertEquals(View.GONE, card.findViewById(R.id.llExplanation).getVisibility());
                    assertNull(((ImageView) card.findViewById(R.id.imageView)).getDrawable());
                }
            }
        }
    }
}
