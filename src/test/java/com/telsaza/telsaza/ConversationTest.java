/*
 * Robolectric tests that drive the conversation screens end to end. The `conversation` helper
 * opens post 101 through its play or record button, picks the first conversation from the list and
 * waits until its four lines are drawn. `startRecording` builds on it: it waits for both speakers'
 * tracks to be cached, picks the first speaker, grants the microphone and lets the countdown run.
 * Every test relies on the shadowed media player reporting each source as 2000 ms long, and on
 * simulated main-looper time to move playback and the countdown forward. Saved recordings are
 * checked through the UserRecordings table.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.activities.SiblingPostsConversationsActivity;
import com.telsaza.telsaza.helpers.AudioFilesHelper;
import com.telsaza.telsaza.models.ConversationEnum;
import com.telsaza.telsaza.models.db.AudioFilesServerModel;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Date;

/** Jobs 19, 20 and 21: play a post's conversation, record oneself in one role, the recordings list. */
public class ConversationTest extends AppTest.LoggedIn {

    /**
     * Runs before every test, so a test that installs its own provider afterwards overrides it for
     * that run only. A zero preparation delay means players become prepared without idling.
     */
    @Before
    public void fourHalfSecondTracks() {
        // the host's player: the server's tracks are four half-second lines
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * Nothing here runs in real time: shadowed players and timers only advance when the main
     * looper's clock is moved, and every task due inside the given span runs in order.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static TextView line(ConversationActivity talk, int index) {
        // Index 0 is the first line drawn in siblingsLl; an index past the drawn children makes
        // getChildAt return null and this throws.
        return talk.siblingsLl.getChildAt(index).findViewById(R.id.item_text);
    }

    /** Post 101, its play or record button, its first conversation, as the user opens them. */
    private static ConversationActivity conversation(int button) throws Exception {
        // Each following screen is opened from the intent its predecessor started, so the path
        // matches a user's taps and not a direct launch.
        PostActivity post = open(new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("CATEGORY_ID", 31).putExtra("POST_ID", 101));
        await(() -> post.contentView.isShown());
        tap(post.findViewById(button));
        SiblingPostsConversationsActivity talks = open(next(post));
        talks.siblingPostLayout.getChildAt(0).performClick();
        ConversationActivity talk = open(next(talks));
        // Four children is the sign that every line has loaded; callers read lines and heading
        // right after this returns.
        await(() -> talk.siblingsLl.getChildCount() == 4);
        return talk;
    }

    /** Record mode: the speakers' tracks downloaded, the first speaker picked, the microphone allowed, the countdown run. */
    private static ConversationActivity startRecording() throws Exception {
        ConversationActivity talk = conversation(R.id.btnRecordConversation);
        // Recording plays the other speaker's downloaded track, so both cached files (ids 1 and 2)
        // must exist before a speaker is picked.
        await(() -> new AudioFilesHelper().getFile(1) != null && new AudioFilesHelper().getFile(2) != null);
        talk.usersLl.getChildAt(0).performClick();
        // The permission is granted before the tap, so no prompt appears; the refusal test takes
        // the other branch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        talk.findViewById(R.id.rlBtnPlay).performClick();
        // Idles long enough for the countdown to finish, so callers find the recorder already
        // running.
        idleFor(3100);
        return talk;
    }

    private static int recordings() {
        // try-with-resources closes the cursor even if getCount throws; 0 means nothing was saved.
        try (Cursor rows = AnalyticsApplication.getDatabase().query("SELECT id FROM UserRecordings", null)) {
            return rows.getCount();
        }
    }

    @Test
    public void playsTheConversationPausesSeeksAndEndsWithItsDialog() throws Exception {
        ConversationActivity talk = conversation(R.id.btnPlayConversation);
        assertEquals(base + "v1/conversation/1/", talk.url);
        assertEquals("Recording a sale", talk.heading.getText().toString());
        assertTrue(line(talk, 1).getText().toString().startsWith("Then debit cash and credit sales."));
        // The player streams the conversation's audio endpoint directly, with no local copy.
        assertEquals(DataSource.toDataSource(base + "v1/conversation/1/audio/"), shadowOf(talk.player).getDataSource());
        assertTrue(talk.player.isPlaying());

        talk.findViewById(R.id.ivPlay).performClick();
        assertFalse(talk.player.isPlaying());
        // fromUser is true, as for a drag; the idle lets the queued seek reach the player.
        talk.onProgressChanged(talk.seekBar, 1500, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, talk.player.getCurrentPosition());
        talk.findViewById(R.id.ivPlay).performClick();
        assertTrue(talk.player.isPlaying());

        // Resuming at 1500 ms of a 2000 ms track leaves 500 ms, so 600 ms passes the end and the
        // completion dialog appears.
        idleFor(600);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivBack).performClick();
        assertTrue(talk.isFinishing());
    }

    @Test
    public void audioThePlayerCannotOpenLeavesTheScreenWithoutItsDialog() throws Exception {
        // A null media info makes the shadow player fail to open any source, which exercises the
        // error path instead of playback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        ConversationActivity talk = conversation(R.id.btnPlayConversation);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(talk.playing);
    }

    @Test
    public void aListWithoutItsPostOrAConversationTheServerLacksShowsNoContentAndNoSpinner() throws Exception {
        // Opened with no extras, so there is no post whose conversations could be listed.
        SiblingPostsConversationsActivity talks = open(SiblingPostsConversationsActivity.class);
        assertEquals(0, talks.siblingPostLayout.getChildCount());

        // Conversation 99 is one the server replacement lacks; the test waits for the spinner to
        // hide and then expects the unable-to-load toast.
        ConversationActivity missing = open(new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("ConversationEnum", ConversationEnum.FROM_PLAY_BUTTON_ON_POST)
                .putExtra("conversation_url", base + "v1/conversation/99/").putExtra("conversationId", 99));
        await(() -> missing.progressFrame.getVisibility() == View.GONE);
        assertEquals(View.GONE, missing.progressFrame.getVisibility());
        assertEquals(missing.getString(R.string.unable_to_load), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordsOneSpeakerWhileTheOtherSpeakersDownloadedTrackPlays() throws Exception {
        ConversationActivity talk = startRecording();
        // the picked speaker's lines stand out
        assertEquals(talk.getColor(R.color.text_view_black), line(talk, 0).getCurrentTextColor());
        assertEquals(talk.getColor(R.color.text_view_conversation_grey_dark), line(talk, 1).getCurrentTextColor());
        assertNotEquals(line(talk, 0).getCurrentTextColor(), line(talk, 1).getCurrentTextColor());

        // The downloaded bytes were written to the offline path; the RIFF tag at the start shows a
        // real audio file, not an empty one.
        AudioFilesServerModel track = new AudioFilesHelper().getFile(1);
        assertEquals("RIFF", new String(Files.readAllBytes(new File(track.getOfflinePath()).toPath()), 0, 4));
        // The stored last-modified time is the server's stamp with its offset applied, compared in
        // epoch milliseconds.
        assertEquals(OffsetDateTime.parse("2024-05-02T10:30:00+05:30").toInstant().toEpochMilli(), track.getLastModified().getTime());
        // receiverPrep plays the cached file from its offline path, not from the server URL.
        assertEquals(DataSource.toDataSource(track.getOfflinePath()), shadowOf(talk.receiverPrep).getDataSource());
        assertTrue(talk.receiverPrep.isPlaying());
        ShadowMediaRecorder microphone = shadowOf(talk.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, microphone.getState());
        String path = ConversationActivity.recordingPath;
        // The microphone writes to the static recordingPath, which the saved row must later
        // contain.
        assertEquals(path, microphone.getOutputPath());

        // the track ends: the recording is kept, and the list that opens shows it
        idleFor(2000);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, microphone.getState());
        ViewGroup list = open(next(talk)).findViewById(R.id.llSiblingPost);
        await(() -> list.getChildCount() > 0);
        assertEquals("Recording a sale", ((TextView) list.getChildAt(0).findViewById(R.id.item_text)).getText().toString());
        try (Cursor row = AnalyticsApplication.getDatabase().query("SELECT recordingPath, conversationId FROM UserRecordings", null)) {
            assertTrue(row.moveToFirst());
            assertEquals(path, row.getString(0));
            assertEquals(1, row.getInt(1));
        }
    }

    @Test
    public void aNewerSpeakerTrackReplacesTheCachedOne() throws Exception {
        // Seeding the cache with an epoch-zero date makes any server stamp newer, so opening
        // record mode must download again and replace the path.
        new AudioFilesHelper().saveFile(1, "old", new Date(0), "/old.mp3");
        await(() -> new AudioFilesHelper().getFile(1) != null);
        conversation(R.id.btnRecordConversation);
        await(() -> !"/old.mp3".equals(new AudioFilesHelper().getFile(1).getOfflinePath()));
        assertEquals(OffsetDateTime.parse("2024-05-02T10:30:00+05:30").toInstant().toEpochMilli(),
                new AudioFilesHelper().getFile(1).getLastModified().getTime());
    }

    @Test
    public void refusingTheMicrophoneRecordsNothing() throws Exception {
        ConversationActivity talk = conversation(R.id.btnRecordConversation);
        talk.usersLl.getChildAt(0).performClick();
        // Without a grant, the tap requests RECORD_AUDIO instead of starting the countdown.
        talk.findViewById(R.id.rlBtnPlay).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(talk).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // The refusal is answered with the request code the activity used, so its own handler sees
        // a matching result.
        talk.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        idleFor(3100);
        // Even after the countdown time has passed, no recorder was created and no row was saved.
        assertNull(talk.recorder);
        assertEquals(0, recordings());
    }

    @Test
    public void listsReplaysAndDeletesARecording() throws Exception {
        ConversationActivity talk = startRecording();
        String path = ConversationActivity.recordingPath;
        // A second tap during recording ends the session; the next started screen is expected to
        // be the recordings list with one item.
        talk.findViewById(R.id.rlBtnPlay).performClick();
        Activity recordings = open(next(talk));
        ViewGroup list = recordings.findViewById(R.id.llSiblingPost);
        await(() -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        ConversationActivity replay = open(next(recordings));
        await(() -> replay.player != null && replay.player.isPlaying());
        // The replay plays the saved file at the stored path, under the conversation's heading.
        assertEquals(DataSource.toDataSource(path), shadowOf(replay.player).getDataSource());
        assertEquals("Recording a sale", replay.heading.getText().toString());

        // A long press asks for confirmation; the positive button removes both the list item and
        // the database row.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getChildCount() == 0);
        assertEquals(0, list.getChildCount());
        assertEquals(0, recordings());
    }
}
