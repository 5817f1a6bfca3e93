/*
 * Holds the steps the screen tests share: a one-time start of the API server replacement, prefs
 * reset before each test, and helpers that drive Robolectric as Android and a user would. open
 * builds and resumes an activity and drains the main looper; await and next poll that looper while
 * network replies arrive on other threads; tap sends real touch events; call and signedIn talk to
 * the server directly with the stored login.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import app.callbacks.PrefsManager;

/**
 * What the test classes share: the API server replacement started once, fresh prefs before each test, and
 * the steps that run the app as a user and Android do. LoggedIn adds a logged-in user whose profile is done.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set once per test class before any test; call appends paths to it with no separator.
     */
    static String base;

    @BeforeClass
    public static void startApiServer() throws Exception {
        base = ApiServer.startOnce();
    }

    @Before
    public void freshPrefs() {
        // Clears the static PrefsManager instance so a test does not reuse the object an earlier
        // test left there.
        PrefsManager.instance = null;
    }

    public abstract static class LoggedIn extends AppTest {
        @Before
        public void logIn() {
            logIn("No profile updating needed");
        }
    }

    /**
     * profileKey may be null; the start tests use null for a profile that is not done.
     */
    static void logIn(String profileKey) {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("SOCIAL_LOGIN_USERNAME", "asha");
        prefs.putString("SOCIAL_LOGIN_API_KEY", "key-1");
        prefs.putInt("USER_ID", 7);
        prefs.putString("SOCIAL_PROFILE_UPDATE_KEY", profileKey);
    }

    /** Runs the main looper until done holds or 60 s have passed (network replies come on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 2400 rounds of 25 ms make the 60 s; the loop returns without failing when time runs out,
        // so the caller's next assertion reports a timeout. Idling after each sleep runs callbacks
        // posted from network threads.
        for (int i = 0; i < 2400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the screen the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        T activity;
        try {
            // The intent must name a component, or getComponent is null; setup takes the activity
            // through create, start and resume, and the idle after it runs tasks those steps
            // posted.
            activity = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The next screen the activity starts (waiting for the server's answer). */
    static Intent next(Activity activity) throws InterruptedException {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek leaves the intent in place while waiting; get then removes it, so a second call
        // waits for the following start.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps a view as a user can: one that is shown, with a width, touched at its centre through its window. */
    static void tap(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates: a view at (100, 200) sized 50 by 30 is touched at
        // (125, 215); the up event is timed 50 ms after the down.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The query that signs a request in as the user the app stored. */
    static String signedIn() {
        PrefsManager prefs = PrefsManager.getInstance(RuntimeEnvironment.getApplication());
        return "username=" + prefs.getSocialLoginUsername() + "&api_key=" + prefs.getSocialLoginApiKey();
    }

    /** A GET of the server's path, or a POST when a body is given; the answer's text. */
    static String call(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // doOutput turns the request into a POST; getInputStream throws on an error status, so a
        // failed call surfaces as an IOException.
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String get(String path) throws IOException {
        return call(path, null);
    }
}
