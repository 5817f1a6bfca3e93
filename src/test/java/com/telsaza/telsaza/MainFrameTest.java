/*
 * Robolectric tests for MainActivity and the frame around it. They cover the category buttons and
 * links, the stored category tree after a restart, the drawer profile and items, leaving on a
 * double back, shared links, the rating prompt, the update snackbar, the logged-out redirect, the
 * notification badge, resending a stored login issue, the offline dialog, bar styling and the
 * forced update. The server's category list is fetched once per class and serves as the reference
 * for what the home screen must draw.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.AskQuestionActivity;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.activities.MathsRegisterActivity;
import com.telsaza.telsaza.activities.PaymentTelsazaActivity;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.activities.QuestionsListPage;
import com.telsaza.telsaza.activities.RegisterActivity;
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity;
import com.telsaza.telsaza.loginflow.LoginWithOTPActivity;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.models.db.TelsazaDb;
import com.telsaza.telsaza.ui.post.PostActivity;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.PrefsManager;
import app.editor.ActionBarStyler;
import app.listeners.BaseActivity;

/** Jobs 2, 3 and 8: the common frame, the drawer and the home screen. */
public class MainFrameTest extends AppTest.LoggedIn {

    /**
     * Loaded once before any test and only read afterwards, so tests can share it.
     */
    private static JSONArray categories;

    @BeforeClass
    public static void loadCategories() throws Exception {
        // The same category request the home screen makes, so lengths and names match what it
        // draws.
        categories = new JSONArray(get("v1/category/for-app-updated-new/?category_id=225"));
    }

    private static MainActivity startHome(Intent intent) throws Exception {
        // Only the class is set on the given intent, so shared links keep their action, data and
        // categories.
        return open(intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The home link row showing name. */
    private static TextView link(MainActivity home, String name) {
        // Rows without an item view are skipped and the first match wins; a missing name fails the
        // test with that name.
        for (int i = 0; i < home.subCategoriesContainer.getChildCount(); i++) {
            TextView item = home.subCategoriesContainer.getChildAt(i).findViewById(R.id.item);
            if (item != null && name.contentEquals(item.getText())) {
                return item;
            }
        }
        throw new AssertionError("No link " + name);
    }

    @Test
    public void homeShowsCategoriesAndEachLinkOpensItsScreen() throws Exception {
        MainActivity home = startHome(new Intent());
        await(() -> home.buttonsContainer.getChildCount() > 0);
        // Index 2 takes the third button, so the reference list must hold at least three
        // categories; its label is the category's parent field.
        Button last = home.buttonsContainer.getChildAt(2).findViewById(R.id.button);
        assertEquals(categories.length(), home.buttonsContainer.getChildCount());
        assertEquals(categories.getJSONObject(2).getString("parent"), last.getText().toString());

        // a green button jumps to its section, the round button back to the top
        last.performClick();
        // A button scrolls down to its section, and the round button brings the view back to zero.
        assertTrue(home.scrollView.getScrollY() > 0);
        home.findViewById(R.id.fabMoveToTop).performClick();
        assertEquals(0, home.scrollView.getScrollY());

        // each kind of link: a category, course registration, questions, ask, an outside page
        JSONArray more = categories.getJSONObject(2).getJSONArray("childs");
        // The third category's children are expected in this order: the first four open these
        // screens, and any later one opens its externalLink as the intent data.
        Class<?>[] screens = {CategoryActivity.class, RegisterActivity.class, QuestionsListPage.class, AskQuestionActivity.class};
        for (int i = 0; i < more.length(); i++) {
            link(home, more.getJSONObject(i).getString("name")).performClick();
            Intent next = next(home);
            if (i < screens.length) {
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
            } else {
                assertEquals(more.getJSONObject(i).getString("externalLink"), next.getDataString());
            }
        }
        link(home, "Journal entries").performClick();
        // The Journal entries link passes category id 12 to the screen it opens.
        assertEquals(12, next(home).getIntExtra("CATEGORY_ID", 0));
    }

    @Test
    public void restartDrawsTheStoredTree() throws Exception {
        MainActivity first = startHome(new Intent());
        await(() -> first.buttonsContainer.getChildCount() > 0);

        // Only created, never started, so its buttons can only come from the tree stored by the
        // first start; link throws if the stored name is missing.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals(categories.length(), again.buttonsContainer.getChildCount());
        link(again, "बहीखाता");
    }

    @Test
    public void drawerShowsTheProfileAndOpensEachItem() throws Exception {
        // Clearing the cached profile forces the drawer to fetch it again before the name can
        // show.
        BaseActivity.userProfile = null;
        MainActivity home = startHome(new Intent());
        TextView name = home.getNavigationHelper().nameView;
        await(() -> "Asha".contentEquals(name.getText()));
        assertEquals("Asha", name.getText().toString());
        assertEquals("asha@example.com", home.getNavigationHelper().emailView.getText().toString());

        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Each item id is paired with the screen at the same index.
        int[] items = {995, 997, 991};
        Class<?>[] screens = {SavedPostsActivity.class, MathsRegisterActivity.class, PaymentTelsazaActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(drawer.getMenu().performIdentifierAction(items[i], 0));
            assertEquals(screens[i].getName(), next(home).getComponent().getClassName());
        }
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        MainActivity home = startHome(new Intent());
        // The first back press only warns; the second finishes the activity.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void sharedLinksOpenTheirQuestionOrPost() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String[] links = {"https://www.study.example/question/42/", "https://www.learning-site.example/101/31/"};
        for (String shared : links) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(shared)).addCategory(Intent.CATEGORY_BROWSABLE);
            // The manifest must route a browsable VIEW of each link to MainActivity, which then
            // forwards it.
            assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            Intent next = next(startHome(view));
            if (shared.contains("question")) {
                assertEquals(QuestionPage.class.getName(), next.getComponent().getClassName());
                // A question link carries its id; a post link carries the post id and then the
                // category id in its path.
                assertEquals(42, next.getIntExtra("id", 0));
            } else {
                assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(101, next.getIntExtra("POST_ID", 0));
                assertEquals(31, next.getIntExtra("CATEGORY_ID", 0));
            }
        }
    }

    @Test
    public void tenthLaunchAsksForARatingAndOpensTheStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A stored count of 9 makes this start the tenth launch.
        app.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 9).commit();
        MainActivity home = startHome(new Intent());
        for (int i = 0; i < 2; i++) {
            // Two dialogs are confirmed in turn, and each idle lets the next one appear; the last
            // confirmation opens the store and sets dontshowagain.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());
        assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
    }

    @Test
    public void downloadedUpdateOffersARestart() throws Exception {
        // setup creates, starts and resumes the activity; the fake manager is then taken through a
        // flexible update until the download completes.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        FakeAppUpdateManager update = new FakeAppUpdateManager(home);
        update.setUpdateAvailable(172);
        update.startUpdateFlowForResult(update.getAppUpdateInfo().getResult(), AppUpdateType.FLEXIBLE, home, 530);
        update.userAcceptsUpdate();
        update.downloadStarts();
        update.downloadCompletes();
        // Swapped in before pause and resume so the resume check sees the downloaded state and
        // shows the snackbar, whose action starts the install.
        home.appUpdateManager = update;
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(update.isInstallSplashScreenVisible());
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        // With no stored login, the home screen redirects to login and finishes itself.
        PrefsManager.getInstance(RuntimeEnvironment.getApplication()).clear();
        MainActivity home = startHome(new Intent());
        assertEquals(LoginWithOTPActivity.class.getName(), next(home).getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void serverNotificationsAreStoredWithTheirTimeAndCounted() throws Exception {
        MainActivity home = startHome(new Intent());
        await(() -> home.getNotificationText() != null && "2".contentEquals(home.getNotificationText().getText()));
        assertEquals("2", home.getNotificationText().getText().toString());
        // The newest server time is kept in preferences, and each row keeps its own dateTime text.
        assertEquals("2026-02-10 18:00:00", PrefsManager.getInstance(home).getSharedPreferences().getString("LAST_NOTIFICATION_TIME", null));
        TelsazaDb db = AnalyticsApplication.Companion.getDatabase();
        try (Cursor row = db.query("SELECT dateTime FROM NotificationModel WHERE id = 1", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("2026-01-05 09:30:00", row.getString(0));
        }

        // a push stores one more and broadcasts: the badge counts it
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO NotificationModel (id, message, isRead) VALUES (3, 'Push', 0)");
        home.sendBroadcast(new Intent("com.telsaza.accountsPUSH_BROADCAST"));
        await(() -> "3".contentEquals(home.getNotificationText().getText()));
        assertEquals("3", home.getNotificationText().getText().toString());
    }

    @Test
    public void storedLoginIssueIsResentOnce() throws Exception {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        // A login issue saved while offline, with its request code, is sent once on start; the
        // preference is cleared only after sending.
        prefs.putString("LOGIN_ISSUE_REQUEST_OFFLINE", "Code never came");
        prefs.putInt("LOGIN_ISSUE_REQ_CODE", 500);
        startHome(new Intent());
        await(() -> prefs.getLoginIssueRequest() == null);
        assertNull(prefs.getLoginIssueRequest());
        assertTrue(get("v1/android-login-issues-new/").contains("Offline Error: Code never came"));
    }

    @Test
    public void offlineStartShowsTheOfflineDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network counts as offline at start, which shows the no-internet dialog
        // whose positive button opens saved posts.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity home = startHome(new Intent());
        android.app.Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.no_internet), ((TextView) offline.findViewById(R.id.tvPostHeading)).getText().toString());
        offline.findViewById(R.id.btnPositive).performClick();
        assertEquals(SavedPostsActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void barStylingOfAScreenWithoutActionBarStylesItsWindowOnly() {
        // the launcher's theme and layout have no action bar
        LoginWithOTPActivity login = open(LoginWithOTPActivity.class);
        // Styling a screen with no action bar must not throw, and the status bar color stays 0.
        new ActionBarStyler().applyWindowStyle(login);
        new ActionBarStyler().setActionBarColor(login, "#1565C0");
        assertNull(login.getSupportActionBar());
        assertEquals(0, login.getWindow().getStatusBarColor());
    }

    @Test
    public void forcedUpdateOpensTheStore() throws Exception {
        // INSTANCE is shared by every test, so the flags set here are reset in the finally block
        // even when an assertion fails.
        RemConfigModel config = RemConfigModel.INSTANCE;
        config.isUpToDate = true;
        config.setForceAccounts(true);
        config.setForceAccountsVersionCode(172);
        try {
            MainActivity home = startHome(new Intent());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());
        } finally {
            config.isUpToDate = false;
            config.setForceAccounts(false);
        }
    }
}
