/*
 * Tests Google and Facebook sign-in on LoginActivity with no real login. Each test sets the next
 * account on the sign-in library and clicks the button. answerSignIn then runs the sign-in screen
 * that was started for a result, feeds its result back to LoginActivity and idles the looper.
 * assertLandsHome waits on two preference flags before reading the server's device and profile
 * records. Failed sign-ins leave a report dialog that sendReport fills and confirms, and
 * serverHasReport scans the server's login-issue list for text pieces. The last test points the
 * report URL at a closed port to check that the report is queued and sent on the next start.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.feature.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import app.callbacks.ApiUrls;
import app.callbacks.PrefsManager;

/** Jobs 5 and 6: Google and Facebook sign-in on LoginActivity, and the login-problem report. */
public class SocialLoginTest extends AppTest {

    /** Android's part: runs the sign-in screen that the login screen started and hands its result back. */
    private static void answerSignIn(Activity login) throws Exception {
        // Takes the intent LoginActivity started for a result; creating that activity runs the
        // sign-in, and its result code and intent are handed back.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The class is loaded by name from the intent's component, so whichever sign-in activity
        // was started is the one built.
        Activity screen = Robolectric.buildActivity(Class.forName(started.intent.getComponent().getClassName())
                .asSubclass(Activity.class), started.intent).create().get();
        shadowOf(login).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Idling runs the work posted by the result callback before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the sign-in has landed on the home screen and the push token and app type reached the server. */
    private static void assertLandsHome(LoginActivity login) throws Exception {
        android.content.SharedPreferences prefs = PrefsManager.getInstance(login).prefs;
        // Waiting on both flags puts the server checks below after the push token and app type
        // have been sent.
        await(() -> prefs.getBoolean("IS_USER_REGISTERED_ON_FCM", false) && prefs.getBoolean("IS_APP_TYPE_SENT_TO_SERVER", false));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(PrefsManager.getInstance(login).isLoggedIn());
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The first FCM device the server holds for the signed-in user carries the token
        // FirebaseMessaging gives.
        assertEquals(token, new JSONArray(get("v1/fcm-device/?" + signedIn())).getJSONObject(0).getString("registration_id"));
        // Both server reads use the signed-in query, so they describe the session just created.
        assertEquals(43, new JSONObject(get("v1/profile/?" + signedIn())).getInt("user_app"));
    }

    /** Opens the login screen and signs in with the Google account of that email and ID token. */
    private static LoginActivity googleSignIn(String email, String idToken) throws Exception {
        // The account must be set before the screen opens and the button is clicked.
        GoogleSignIn.setNextAccountForTests(email, idToken);
        LoginActivity login = open(LoginActivity.class);
        ((ViewGroup) login.findViewById(R.id.google_sign_in_button)).getChildAt(0).performClick();
        answerSignIn(login);
        return login;
    }

    @Test
    public void googleSignInLandsHomeAsTheAccountsUser() throws Exception {
        LoginActivity login = googleSignIn("asha@example.com", "google-token-asha");
        assertLandsHome(login);
        // The stored user id and email are those of the account the server links to this Google
        // email.
        assertEquals(7, PrefsManager.getInstance(login).prefs.getInt("USER_ID", -1));
        assertEquals("asha@example.com", PrefsManager.getInstance(login).prefs.getString("PERSON_EMAIL", null));
    }

    @Test
    public void facebookSignInOfANewAccountLandsHomeAsANewUser() throws Exception {
        LoginManager.setNextAccountForTests("ravi@example.com", "facebook-token-ravi");
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.fb_login_button).performClick();
        answerSignIn(login);
        assertLandsHome(login);
        // A new Facebook account gets a username beginning with facebook.
        assertTrue(PrefsManager.getInstance(login).getSocialLoginUsername().startsWith("facebook"));
        assertEquals("ravi@example.com", PrefsManager.getInstance(login).prefs.getString("PERSON_EMAIL", null));
    }

    /** Fills in the report dialog a failed sign-in offers and sends it. */
    private static void sendReport(String contact) {
        // Takes the newest dialog, so callers must trigger the failed sign-in just before.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.cbNetwork)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.etUserEmail)).setText(contact);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static boolean serverHasReport(String... parts) {
        try {
            // A report matches only if its content contains every part, in any order.
            JSONArray reports = new JSONArray(get("v1/android-login-issues-new/"));
            for (int i = 0; i < reports.length(); i++) {
                String content = reports.getJSONObject(i).getString("content");
                if (java.util.Arrays.stream(parts).allMatch(content::contains)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cancelledGoogleSignInOffersTheReport() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        ((ViewGroup) login.findViewById(R.id.google_sign_in_button)).getChildAt(0).performClick();
        // No next account is set, so the sign-in ends without one and the report dialog is
        // offered.
        answerSignIn(login);
        sendReport("meena@example.com");
        // The report names the provider, the ticked network reason as the app's string, and the
        // typed contact.
        String[] parts = {"Google login failed", "Reason1: " + login.getString(R.string.login_issue_network), "Email/Phone: meena@example.com"};
        await(() -> serverHasReport(parts));
        assertTrue(serverHasReport(parts));
    }

    @Test
    public void signInTheServerRefusesOffersTheReport() throws Exception {
        // an empty token: the server's answer stands once in the report
        googleSignIn("lata@example.com", "");
        // The report dialog appears only after the server's reply, hence the wait.
        await(() -> ShadowDialog.getLatestDialog() != null);
        sendReport("lata@example.com");
        String refused = "access_token and provider (google or facebook) are needed";
        await(() -> serverHasReport(refused, "lata@example.com"));
        JSONArray reports = new JSONArray(get("v1/android-login-issues-new/"));
        // The last report is the newest; one index for both first and last occurrence shows the
        // server message appears once.
        String content = reports.getJSONObject(reports.length() - 1).getString("content");
        assertTrue(content.contains("lata@example.com"));
        assertEquals(content.indexOf(refused), content.lastIndexOf(refused));

        // a token with blanks: the server answers 401 without a body
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        // Waiting for a dialog other than first keeps the second report from being filled into the
        // old dialog.
        googleSignIn("kavi@example.com", "not a token");
        await(() -> ShadowDialog.getLatestDialog() != first);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        sendReport("kavi@example.com");
        await(() -> serverHasReport("Email doesn't exist on our server", "kavi@example.com"));
        assertTrue(serverHasReport("Email doesn't exist on our server", "kavi@example.com"));
    }

    @Test
    public void reportSentWhileTheServerIsDownIsSentAtTheNextStart() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // Facebook sign-in with no next account set fails and offers the report.
        login.findViewById(R.id.fb_login_button).performClick();
        answerSignIn(login);
        // The static URL is saved so the finally block can restore it for later tests.
        String url = ApiUrls.LOGIN_ISSUES_URL;
        // Binding port 0 takes a free port and closing it at once leaves nothing listening there,
        // so the report's request fails to connect.
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiUrls.LOGIN_ISSUES_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api/v1/android-login-issues-new/";
        }
        PrefsManager prefs = PrefsManager.getInstance(login);
        try {
            sendReport("kiran@example.com");
            // A failed send leaves the request stored in preferences.
            await(() -> prefs.getLoginIssueRequest() != null);
        } finally {
            // Restoring the URL first lets the next start reach the working endpoint.
            ApiUrls.LOGIN_ISSUES_URL = url;
        }
        assertNotNull(prefs.getLoginIssueRequest());

        // A new LoginActivity start resends the stored request and clears it.
        open(LoginActivity.class);
        await(() -> prefs.getLoginIssueRequest() == null);
        assertNull(prefs.getLoginIssueRequest());
        // The resent report carries the Offline Error prefix along with the provider message and
        // the contact.
        assertTrue(serverHasReport("Offline Error: ", "FB login error", "kiran@example.com"));
    }
}
