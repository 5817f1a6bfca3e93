/*
 * Simulates push messages by starting the manifest's messaging service with a data intent, then
 * checks the stored NotificationModel rows, the notifications shown and the screens their taps
 * open. The same pushes feed the home badge and the inbox list, whose opening marks rows read, and
 * a type 4 push opens the topic screen whose subscriptions are saved on pause. Notifications are
 * looked up by push type, and rows are counted with raw SQL through the app's database. Because
 * delivery and storage run in the background, tests wait with await before asserting.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.activities.NotificationActivity;
import com.telsaza.telsaza.activities.ProfileActivity;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.activities.TopicSubscriptionActivity;
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity;
import com.telsaza.telsaza.loginflow.LoginWithOTPActivity;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.callbacks.PrefsManager;

/** Jobs 22, 23 and 24: push messages, the notification inbox, topic subscriptions. */
public class PushInboxTopicsTest extends AppTest.LoggedIn {

    /** Delivers a push to the service the manifest registers for the messaging action. */
    @SuppressWarnings("unchecked")
    private static void deliver(String... data) throws Exception {
        // Arguments are read as key and value pairs in turn; an odd count throws on data[i + 1].
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        for (int i = 0; i < data.length; i += 2) {
            push.putExtra(data[i], data[i + 1]);
        }
        // Resolving through the package manager sends the push to whichever service the manifest
        // declares for the messaging action, with no class named in the test; if none matches,
        // resolveService returns null and this line throws.
        String service = app.getPackageManager().resolveService(push, 0).serviceInfo.name;
        // create and then startCommand with start id 1 run the service's start path the same way
        // the system would on a real push.
        Robolectric.buildService((Class<? extends Service>) Class.forName(service), push).create().startCommand(0, 1);
    }

    /**
     * The condition is pasted into the SQL as written, so callers pass literal clauses such as id
     * = 901.
     */
    private static int stored(String where) {
        try (Cursor row = AnalyticsApplication.getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM NotificationModel WHERE " + where)) {
            // COUNT(*) always yields exactly one row, so moving to the first row cannot fail.
            row.moveToFirst();
            return row.getInt(0);
        }
    }

    /** The screen a shown notification opens (the last of its back stack). */
    private static Intent opens(int notificationId) {
        // Tests look notifications up by push type, so each shown notification's id is expected to
        // equal that type.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The content intent starts a whole back stack; the shadow keeps the intents in order, and
        // the screen a tap lands on is the last one.
        Intent[] stack = shadowOf(shadowOf(manager).getNotification(notificationId).contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    @Test
    public void pushIsStoredOnceShownOpensItsScreenAndCounted() throws Exception {
        // the badge broadcast goes out once the push is stored
        int[] storedAtBroadcast = {-1};
        // The receiver counts the row at the moment the badge broadcast arrives, which proves the
        // push was stored before the broadcast went out.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                storedAtBroadcast[0] = stored("id = 901");
            }
        }, new IntentFilter("com.telsaza.accountsPUSH_BROADCAST"), Context.RECEIVER_NOT_EXPORTED);
        // The same id is delivered twice, and each broadcast must find exactly one row, so a
        // repeat does not add a duplicate.
        for (int delivery = 0; delivery < 2; delivery++) {
            deliver("id", "901", "type", "3", "categoryId", "31", "postId", "101", "message", "A new post on entries");
            await(() -> storedAtBroadcast[0] >= 0);
            assertEquals(1, storedAtBroadcast[0]);
            // Resetting to -1 makes the next await wait for a new broadcast instead of passing on
            // the old value.
            storedAtBroadcast[0] = -1;
        }
        assertEquals(1, stored("id = 901 AND isRead = 0"));
        Intent post = opens(3);
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(101, post.getIntExtra("POST_ID", 0));
        assertEquals(31, post.getIntExtra("CATEGORY_ID", 0));
        // The app must request POST_NOTIFICATIONS in its manifest, which newer Android versions
        // need before notifications can be shown.
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));

        MainActivity home = open(MainActivity.class);
        // The badge counts every unread row, including ones from other tests, so its text is
        // compared with a fresh count rather than a fixed number.
        await(() -> home.getNotificationText() != null
                && String.valueOf(stored("isRead = 0")).contentEquals(home.getNotificationText().getText()));
        assertTrue(home.getNotificationText().isShown());
        assertEquals(String.valueOf(stored("isRead = 0")), home.getNotificationText().getText().toString());
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        deliver("id", "921", "type", "1", "questionId", "42", "message", "Your question has an answer");
        deliver("id", "922", "type", "2", "categoryId", "12", "message", "Journal entries");
        deliver("id", "924", "type", "4", "message", "Pick your topics");
        deliver("id", "925", "type", "5", "message", "Complete your profile");
        deliver("id", "926", "type", "6", "url", "https://www.learning-site.example/offer/", "message", "Offer");
        deliver("id", "920", "type", "0", "message", "Sign in again");
        // Type 1 is expected to open the question page with questionId carried as id, type 2 a
        // category titled by the message, type 6 the given URL as data, and type 0 the sign-in
        // screen.
        assertEquals(42, opens(2).getIntExtra("id", 0));
        assertEquals(QuestionPage.class.getName(), opens(2).getComponent().getClassName());
        assertEquals(CategoryActivity.class.getName(), opens(1).getComponent().getClassName());
        assertEquals("Journal entries", opens(1).getStringExtra("TITLE"));
        assertEquals(TopicSubscriptionActivity.class.getName(), opens(4).getComponent().getClassName());
        assertEquals(ProfileActivity.class.getName(), opens(5).getComponent().getClassName());
        assertEquals("https://www.learning-site.example/offer/", opens(6).getDataString());
        assertEquals(LoginWithOTPActivity.class.getName(), opens(0).getComponent().getClassName());
        // A notification can be shown before its row is written, so the count is awaited first.
        await(() -> stored("id BETWEEN 920 AND 926") == 6);
        assertEquals(6, stored("id BETWEEN 920 AND 926"));
    }

    /**
     * Searches only the rows currently laid out, matching on message text, and fails loudly when
     * none matches.
     */
    private static View row(RecyclerView list, String message) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (message.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tvMessage)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + message);
    }

    @Test
    public void inboxListsNewestFirstMarksReadAndOpensEachRow() throws Exception {
        // The dateTime extras set the order: 912 is a day newer, so the inbox must list it above
        // 911.
        deliver("id", "911", "type", "3", "categoryId", "31", "postId", "102", "message", "Older post", "dateTime", "2026-12-02 09:00:00");
        deliver("id", "912", "type", "1", "message", "A question row without its id", "dateTime", "2026-12-03 09:00:00");
        await(() -> stored("id IN (911, 912)") == 2);

        MainActivity home = open(MainActivity.class);
        await(() -> home.getNotificationText() != null && home.getNotificationText().isShown());
        ((View) home.getNotificationText().getParent()).performClick();
        assertEquals(View.GONE, home.getNotificationText().getVisibility());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), next.getComponent().getClassName());
        NotificationActivity inbox = open(next);
        RecyclerView list = inbox.findViewById(R.id.recyclerViewNotifications);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        tap(inbox.findViewById(R.id.tvSavedPosts));
        assertEquals(SavedPostsActivity.class.getName(), shadowOf(inbox).getNextStartedActivity().getComponent().getClassName());
        assertTrue(list.indexOfChild(row(list, "A question row without its id")) < list.indexOfChild(row(list, "Older post")));
        // Opening the inbox marks the listed rows as read.
        assertEquals(0, stored("id IN (911, 912) AND isRead = 0"));

        // A question push stored without a questionId opens nothing when its row is tapped.
        tap(row(list, "A question row without its id"));
        assertNull(shadowOf(inbox).getNextStartedActivity());
        tap(row(list, "Older post"));
        Intent post = shadowOf(inbox).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(102, post.getIntExtra("POST_ID", 0));
    }

    /** The topic screen as a type "4" push opens it. */
    private static ActivityController<TopicSubscriptionActivity> topicsFromPush() throws Exception {
        // No id extra is given, so the stored row is not what this helper relies on; only the
        // notification's intent is used.
        deliver("type", "4", "message", "Pick your topics");
        // Building from the notification's own intent gives the screen the same extras a real tap
        // would.
        return Robolectric.buildActivity(TopicSubscriptionActivity.class, opens(4)).setup();
    }

    private static CheckBox journalEntries(TopicSubscriptionActivity screen) throws InterruptedException {
        await(() -> screen.topicsList.getExpandableListAdapter() != null);
        ExpandableListAdapter topics = screen.topicsList.getExpandableListAdapter();
        // The first child of the first group is built directly, and its label is checked so the
        // returned box is surely the Journal Entries one.
        View row = topics.getChildView(0, 0, false, null, screen.topicsList);
        assertEquals("Journal Entries", ((TextView) row.findViewById(R.id.subitem_text)).getText().toString());
        return row.findViewById(R.id.cbTopicSubItem);
    }

    @Test
    public void topicChangeIsSavedAndShownOnTheNextVisit() throws Exception {
        ActivityController<TopicSubscriptionActivity> first = topicsFromPush();
        CheckBox box = journalEntries(first.get());
        // The starting state is read rather than assumed, so the test holds whichever way an
        // earlier run left the subscription.
        boolean was = box.isChecked();
        ((View) box.getParent()).performClick();
        // The row click changes the Firebase topic subscription at once, before anything is saved.
        assertEquals(!was, FirebaseMessaging.getInstance().getSubscribedTopics().contains("journal_entries"));
        // Pausing saves the selection to the backend, and only a successful save shows the toast.
        first.pause();
        await(() -> "Subscriptions updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Subscriptions updated", ShadowToast.getTextOfLatestToast());

        // A fresh screen from a new push must show the toggled state, so the change was stored and
        // not only held in memory.
        assertEquals(!was, journalEntries(topicsFromPush().get()).isChecked());
    }

    @Test
    public void rejectedTopicSaveOrLoadShowsNoTopics() throws Exception {
        ActivityController<TopicSubscriptionActivity> screen = topicsFromPush();
        CheckBox box = journalEntries(screen.get());
        // Replacing the stored key makes the backend refuse the save with a 401.
        PrefsManager.getInstance(screen.get()).putString("SOCIAL_LOGIN_API_KEY", "expired-key");
        ((View) box.getParent()).performClick();
        screen.pause();
        await(() -> !ShadowLog.getLogsForTag("TopicSubscriptionActivity").isEmpty());
        // A refused save is only logged under the screen's tag and shows no toast.
        assertTrue(ShadowLog.getLogsForTag("TopicSubscriptionActivity").get(0).msg.startsWith("onFail: 401"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // with that key the topics' load is refused too: its dialog closes on an empty screen
        TopicSubscriptionActivity refused = topicsFromPush().get();
        // With the same key the topic load also fails, and the loading dialog closes without an
        // adapter being set.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertFalse(loading.isShowing());
        assertNull(refused.topicsList.getExpandableListAdapter());
    }
}
