/*
 * Launches the app as the launcher does and checks the first screen a user sees: phone-number
 * login for a new user, or a forward to home or personal details when prefs already hold a login.
 * startLauncher resolves the manifest's MAIN/LAUNCHER activity and hands it to the shared open
 * step, so each test runs whatever activity the manifest declares there. The start test also waits
 * for the Application's background start before checking its results. A separate test builds a
 * version-1 database by hand to check that the URL migration keeps stored notifications.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.room.Room;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.loginflow.details.PersonalDetailsActivity;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.models.ToolbarOption;
import com.telsaza.telsaza.models.db.TelsazaDb;
import com.android.billingclient.api.BillingClient;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import billing.BillingManager;

/**
 * Starts the app as Android does (the Application from the manifest, then the MAIN/LAUNCHER activity)
 * against the API server replacement. The README's start command runs startShowsPhoneLogin, which also
 * saves target/start-screen.png and prints the texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    /**
     * The manifest must declare a MAIN/LAUNCHER activity in this package, or resolveActivity
     * yields null and the field read fails; the resolved package and class make the intent
     * explicit, which open needs to find the class.
     */
    static Activity startLauncher() throws Exception {
        AnalyticsApplication app = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        return open(launcher.setClassName(info.packageName, info.name));
    }

    @Test
    public void startShowsPhoneLogin() throws Exception {
        Activity activity = startLauncher();
        View number = activity.findViewById(R.id.etNumber);
        assertNotNull(number);
        assertTrue(number.isShown());

        View root = activity.getWindow().getDecorView();
        // Both sizes are at least 1 because Bitmap.createBitmap rejects a zero width or height,
        // which a decor view that was never laid out has; native graphics mode lets draw put real
        // pixels into the bitmap.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " (target/start-screen.png): " + texts);

        // The Application's start: remote config fetched, activated and applied, topics, billing
        await(() -> RemConfigModel.INSTANCE.isUpToDate);
        // await does not fail by itself after 60 s, so a config that never became current shows up
        // here as a wrong value.
        assertEquals(20, RemConfigModel.INSTANCE.getMaxSavedPosts());
        assertEquals(ToolbarOption.NOTIFICATION, RemConfigModel.INSTANCE.getToolbarOption());
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().containsAll(Arrays.asList("universe", "accounts_app")));
        assertEquals(BillingClient.BillingResponseCode.OK, BillingManager.connectionResponseCode);
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so one hidden group drops its
        // whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text wins over the hint; an empty field adds its hint in brackets, so a field with
            // hint Phone and no text adds [Phone].
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        // Children are visited depth first in index order, so the list follows the view tree
        // rather than screen position.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void loggedInUserIsForwarded() throws Exception {
        // This profile key marks the profile as done, so the launcher goes straight on to the home
        // screen and finishes itself.
        logIn("No profile updating needed");
        Activity activity = startLauncher();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInUserWithoutProfileCompletesDetails() throws Exception {
        // A null profile key leaves the profile unfinished, so the launcher sends the user to
        // personal details instead.
        logIn(null);
        Activity activity = startLauncher();
        assertEquals(PersonalDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionOneDatabaseKeepsItsNotifications() {
        AnalyticsApplication app = (AnalyticsApplication) RuntimeEnvironment.getApplication();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("v1-db"), null);
        // The three tables are created as a version-1 database holds them, with no url column, so
        // the migration starts from the whole old schema.
        old.execSQL("CREATE TABLE `NotificationModel` (`id` INTEGER NOT NULL, `dateTime` TEXT, `message` TEXT, `type` TEXT, "
                + "`categoryId` TEXT, `postId` TEXT, `questionId` TEXT, `isRead` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `AudioFilesServerModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, "
                + "`offlinePath` TEXT, `lastModified` INTEGER)");
        old.execSQL("CREATE TABLE `UserRecordings` (`id` INTEGER NOT NULL, `recordingPath` TEXT, `offlinePath` TEXT, "
                + "`timeOrRecordingInMillis` INTEGER NOT NULL, `isMic` INTEGER NOT NULL, `conversationUrl` TEXT, "
                + "`fullServerResponse` TEXT, `conversationId` INTEGER NOT NULL, `postTitle` TEXT, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO NotificationModel (id, message, isRead) VALUES (5, 'New post', 0)");
        // Setting version 1 and closing lets Room open the file itself and see that it must
        // migrate.
        old.setVersion(1);
        old.close();

        // Room opens the file, and so runs the migration, on first use, which is the query below;
        // selecting url fails if the migration did not add the column, and the old row must keep
        // its message with a null url.
        TelsazaDb db = Room.databaseBuilder(app, TelsazaDb.class, "v1-db").addMigrations(app.getUrlMigration()).build();
        try (Cursor row = db.query("SELECT message, url FROM NotificationModel", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("New post", row.getString(0));
            assertTrue(row.isNull(1));
        }
        db.close();
    }
}
