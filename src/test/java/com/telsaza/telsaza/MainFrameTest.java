package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.feature.savedposts.SavedPostsActivity;
import com.telsaza.telsaza.loginflow.LoginWithOTPActivity;
import com.telsaza.telsaza.models.RemConfigModel;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;
import app.callbacks.PrefsManager;

/** Jobs 2, 3 and 8: the common frame, the drawer and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameTest {

    private static JSONArray categories;
    private static String base;

    @BeforeClass
    public static void startApiServer() throws Exception {
        base = ApiServer.startOnce();
        HttpURLConnection get = (HttpURLConnection) new URL(base + "v1/category/for-app-updated-new/?category_id=225").openConnection();
        categories = new JSONArray(new String(get.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static void post(String url, String body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        post.getResponseCode();
    }

    @Before
    public void freshPrefs() {
        PrefsManager.instance = null;
    }

    private static MainActivity startHome(Intent intent) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void homeShowsCategoriesAndDrawerOpensSavedPosts() throws Exception {
        AppStartTest.logIn("No profile updating needed");
        MainActivity home = startHome(new Intent());
        AppStartTest.await(() -> home.buttonsContainer.getChildCount() > 0);
        Button first = home.buttonsContainer.getChildAt(0).findViewById(R.id.button);
        assertEquals(categories.length(), home.buttonsContainer.getChildCount());
        assertEquals(categories.getJSONObject(0).getString("parent"), first.getText().toString());

        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().performIdentifierAction(995, 0));
        assertEquals(SavedPostsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        AppStartTest.logIn("No profile updating needed");
        MainActivity home = startHome(new Intent());
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void questionLinkOpensQuestion() throws Exception {
        AppStartTest.logIn("No profile updating needed");
        MainActivity home = startHome(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.learnsite.com/question/42")));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(QuestionPage.class.getName(), next.getComponent().getClassName());
        assertEquals(42, next.getIntExtra("id", 0));
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        MainActivity home = startHome(new Intent());
        assertEquals(LoginWithOTPActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void serverNotificationsAreStoredAndCounted() throws Exception {
        post(base + "v1/user-notification/", "{\"objects\":[{\"date_time_created\":\"2026-12-01 10:00:00\","
                + "\"notification\":{\"data_of_json_sent\":{\"id\":5,\"message\":\"New post\",\"type\":\"3\"}}}]}");
        AppStartTest.logIn("No profile updating needed");
        MainActivity home = startHome(new Intent());
        AppStartTest.await(() -> home.getNotificationText() != null && "1".contentEquals(home.getNotificationText().getText()));
        assertEquals("1", home.getNotificationText().getText().toString());
        assertEquals("2026-12-01 10:00:00", PrefsManager.getInstance(home).getSharedPreferences().getString("LAST_NOTIFICATION_TIME", null));
    }

    @Test
    public void forcedUpdateOpensTheStore() throws Exception {
        AppStartTest.logIn("No profile updating needed");
        RemConfigModel config = RemConfigModel.INSTANCE;
        config.isUpToDate = true;
        config.setForceAccounts(true);
        config.setForceAccountsVersionCode(172);
        try {
            MainActivity home = startHome(new Intent());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("market://details?id=" + home.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        } finally {
            config.isUpToDate = false;
            config.setForceAccounts(false);
        }
    }
}
