/*
 * Drives the question editor end to end against the API server replacement: a photo comes in
 * through the camera or gallery result path, is uploaded, and lands in the editor as an img tag;
 * the question or answer is then posted and shown on the question page. Edits go through the Edit
 * button, which starts the same editor screen for a result; edited opens that screen, submits it
 * and hands its result back so the page reloads. The rating prompt test changes the shared
 * remote-config singleton and restores it afterwards.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.others.AppRater;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

/** Job 17: ask a question with the rich editor and a photo, edit one's question or answer, the rating prompt. */
public class AskQuestionTest extends AppTest.LoggedIn {

    /**
     * The photo content every test feeds in; uploaded compares what the server serves against
     * these bytes.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 1, 2, (byte) 0xFF, (byte) 0xD9};



    /** The screen the home link "create_question" opens. */
    private static AskQuestionActivity ask() throws Exception {
        // Opens in the new-question mode; screenOpenedWithoutItsModeAsksANewQuestion checks the
        // screen also posts a new question without this extra.
        return open(new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class).putExtra("EDIT_DELETE_TYPE", "ASK_NEW_QUESTION"));
    }

    /**
     * Item 0 leads to the camera and item 1 to a gallery pick, as the tests below show.
     */
    private static void choosePhoto(View screen, int item) {
        screen.findViewById(R.id.action_insert_image).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** The http URL of the photo the editor got once its upload finished; the server serves the photo there. */
    private static String uploaded(RichEditor editor) throws Exception {
        await(() -> editor.getHtml() != null && editor.getHtml().contains("<img"));
        // Takes the first single-quoted src; the URL is the failure message so a wrong host shows
        // in the report, and downloading it checks that the server kept exactly the uploaded
        // bytes.
        Matcher src = Pattern.compile("src='([^']*)'").matcher(editor.getHtml());
        assertTrue(src.find());
        assertTrue(src.group(1), src.group(1).startsWith("http://127.0.0.1:"));
        assertArrayEquals(PHOTO, new URL(src.group(1)).openStream().readAllBytes());
        return src.group(1);
    }

    /** Edits through the Edit button's screen; the page reloaded with the answer it gets. */
    private static QuestionPage edited(QuestionPage page, View editButton, String was, String html) throws Exception {
        editButton.performClick();
        // The Edit button starts the editor for a result, so its intent comes from the for-result
        // record and is opened as its own activity with the extras it carries.
        ShadowActivity.IntentForResult edit = shadowOf(page).getNextStartedActivityForResult();
        AskQuestionActivity editing = open(edit.intent);
        // The editor must open holding the current HTML, which is the value passed in as was.
        assertEquals(was, editing.editor.getHtml());
        editing.editor.setHtml(html);
        editing.submitButton.performClick();
        await(editing::isFinishing);
        // The two activities are built separately, so the editor's result code and data are handed
        // to the page by hand, as Android would do when the editor finishes.
        shadowOf(page).receiveResult(edit.intent, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());
        return QuestionsTest.reloaded(page);
    }

    private static String shown(WebView view) {
        // The WebView's content is read from its last loadDataWithBaseURL call.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void questionWithFormattedTextAndPhotoIsAskedShownAndEdited() throws Exception {
        // Granted before the camera item is chosen, so the camera path goes ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AskQuestionActivity ask = ask();
        choosePhoto(ask.parentLayout, 0);
        Intent camera = shadowOf(ask).getNextStartedActivityForResult().intent;
        // The camera writes to this URI instead of returning data, which is why the result below
        // carries null.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.telsaza.accounts.fileprovider/images/Image.jpg", output.toString());
        // Writes PHOTO where the provider URI points, in the cache dir, as the camera would.
        Files.write(new File(ask.getCacheDir(), "Image.jpg").toPath(), PHOTO);
        shadowOf(ask).receiveResult(camera, Activity.RESULT_OK, null);
        String photo = uploaded(ask.editor);

        // The formatted paragraph goes before the editor's current HTML, which already holds the
        // img tag, so the posted question has both.
        String html = "<p><b>Is rent paid ahead</b> an <i>asset</i>?</p>" + ask.editor.getHtml();
        ask.editor.setHtml(html);
        ask.submitButton.performClick();
        await(ask::isFinishing);
        assertEquals(ask.getString(R.string.question_posted), ShadowToast.getTextOfLatestToast());
        // The intent started after posting opens the new question's page.
        QuestionPage page = QuestionsTest.openQuestion(shadowOf(ask).getNextStartedActivity());
        assertEquals("Asha", page.posterName.getText().toString());
        assertTrue(shown(page.questionWebView).contains("<b>Is rent paid ahead</b> an <i>asset</i>?"));
        assertTrue(shown(page.questionWebView).contains("src='" + photo + "'"));

        // The editor must show the whole HTML posted above before it is replaced.
        page = edited(page, page.findViewById(R.id.btnEdit), html, "<p>Is prepaid rent an asset?</p>");
        assertTrue(shown(page.questionWebView).contains("<p>Is prepaid rent an asset?</p>"));
    }

    @Test
    public void screenOpenedWithoutItsModeAsksANewQuestion() throws Exception {
        AskQuestionActivity ask = open(AskQuestionActivity.class);
        ask.editor.setHtml("<p>Is goodwill an asset?</p>");
        ask.submitButton.performClick();
        await(ask::isFinishing);
        assertEquals(ask.getString(R.string.question_posted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownAnswerIsEdited() throws Exception {
        // Question 1's first answer is the user's own, so it carries an Edit button.
        QuestionPage page = QuestionsTest.openQuestion(new Intent().putExtra("id", 1));
        page = edited(page, page.answersLayout.getChildAt(0).findViewById(R.id.btnEdit),
                "<p>It records one transaction as a debit and a credit.</p>", "<p>One transaction, debit and credit.</p>");
        assertTrue(shown(page.answersLayout.getChildAt(0).findViewById(R.id.webViewAnswer)).contains("<p>One transaction, debit and credit.</p>"));
    }

    @Test
    public void answerGetsAPhotoFromTheGalleryThroughThePageToolbar() throws Exception {
        QuestionPage page = QuestionsTest.openQuestion(new Intent().putExtra("id", 3));
        page.answerButton.performClick();
        choosePhoto(page.parentLayout, 1);
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Any content URI works once registered; the content resolver then returns PHOTO for it.
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(page.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PHOTO));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        String photo = uploaded(page.editor);

        page.submitAnswerButton.performClick();
        // Waits until exactly one answer row shows, the one just posted.
        await(() -> page.answersLayout.getChildCount() == 1);
        assertTrue(shown(page.answersLayout.getChildAt(0).findViewById(R.id.webViewAnswer)).contains("src='" + photo + "'"));
    }

    @Test
    public void ratingPromptShowsWhenConfiguredAndAnEmptyQuestionIsRefused() throws Exception {
        // Waits for the config to be current before changing it.
        await(() -> RemConfigModel.INSTANCE.isUpToDate);
        RemConfigModel.INSTANCE.setQuestionButtonPressAd(true);
        // Stores the configured launch count plus one, for example 6 when the config gives 5;
        // commit writes synchronously, before the screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit()
                .putLong("launch_count", RemConfigModel.INSTANCE.getLaunchCount() + 1).commit();
        try {
            AskQuestionActivity ask = ask();
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Enjoying " + AppRater.appName + "?", shadowOf(prompt).getMessage().toString());
            // The negative button is pressed on the prompt, then on whichever dialog is latest
            // after that press.
            prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

            // With the editor left empty, submitting shows the enter-question toast and the screen
            // stays open.
            ask.submitButton.performClick();
            assertEquals(ask.getString(R.string.enter_question), ShadowToast.getTextOfLatestToast());
            assertFalse(ask.isFinishing());
        } finally {
            // RemConfigModel.INSTANCE is shared across the run, so the flag is reset even when an
            // assertion fails.
            RemConfigModel.INSTANCE.setQuestionButtonPressAd(false);
        }
    }
}
