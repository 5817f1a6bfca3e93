/*
 * Robolectric tests for phone OTP login and the personal-details steps, run against the local API
 * server replacement. Helpers type a number on the launcher screen, read the code the server
 * generated by calling its send endpoint directly, type it one digit per box and submit. The
 * details helper then walks three steps with the fab. Results are checked both in the UI, through
 * toasts and the next started activity, and in the server's view of the signed-in user.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.loginflow.details.PersonalDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.callbacks.PrefsManager;
import login.PhoneLoginViewModel;

/** Jobs 4 and 7: phone OTP login from the launcher, then the personal details, against the API server replacement. */
public class LoginOtpTest extends AppTest {

    /** A GET of the server, signed in as the user the app stored. */
    private static JSONObject signedInGet(String path) throws Exception {
        // signedIn() supplies the stored credentials as query parameters, so the server answers
        // for the user the app logged in as.
        return new JSONObject(get(path + "?" + signedIn()));
    }

    /** The code the server made for a +91 number (no SMS goes out here). */
    private static String codeSentTo(String number) throws Exception {
        // %2B is the encoded plus sign, so the server sees +91 followed by the ten digits, and the
        // code is read from its otp field.
        return new JSONObject(get("v1/send-otp/?mobile_number=%2B91" + number)).getString("otp");
    }

    private static String wrong(String code) {
        // Returns a six-digit code that always differs from the given one: 111111, or 222222 when
        // the real code is 111111.
        return code.equals("111111") ? "222222" : "111111";
    }

    /** From the launcher: types a ten-digit number (which sends the code) and waits for the code screen. */
    private static Activity enterNumber(Activity login, String number) throws Exception {
        ((EditText) login.findViewById(R.id.etNumber)).setText(number);
        // Setting the text alone sends the code; the code screen lives in the same activity, so it
        // is returned unchanged.
        await(() -> login.findViewById(R.id.otpDigit1) != null);
        return login;
    }

    private static void enterCode(Activity login, String code) {
        int[] digits = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        // Each box gets one character in order, so the code must have at least six characters or
        // substring throws.
        for (int i = 0; i < digits.length; i++) {
            ((EditText) login.findViewById(digits[i])).setText(code.substring(i, i + 1));
        }
        login.findViewById(R.id.buttonSecond).performClick();
    }

    private static void nextStep(PersonalDetailsActivity details) {
        details.findViewById(R.id.fab).performClick();
        // Draining the main looper lets the step change be shown before the test touches the next
        // step's views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new user logs in with the code the server sent, then fills the personal details (the in-school
     * answer, one class or subject, the PIN code) and lands on the home screen.
     */
    private static PersonalDetailsActivity newUserWithDetails(String number, String name, String email, int inSchool, int choice) throws Exception {
        // Every step (in-school answer, class or subject, PIN code) needs its own fab tap, and
        // only the last one starts MainActivity. Details is returned so callers can use it as a
        // Context.
        Activity login = enterNumber(AppStartTest.startLauncher(), number);
        enterCode(login, codeSentTo(number));
        PersonalDetailsActivity details = open(next(login));
        ((EditText) details.findViewById(R.id.etFullName)).setText(name);
        ((EditText) details.findViewById(R.id.etEmail)).setText(email);
        details.findViewById(inSchool).performClick();
        nextStep(details);
        details.findViewById(choice).performClick();
        nextStep(details);
        ((EditText) details.findViewById(R.id.etPincode)).setText("110001");
        nextStep(details);
        assertEquals(MainActivity.class.getName(), next(details).getComponent().getClassName());
        return details;
    }

    @Test
    public void newUserIsRefusedAWrongCodeThenLogsInWithTheSentOne() throws Exception {
        Activity login = enterNumber(AppStartTest.startLauncher(), "9000000401");
        String code = codeSentTo("9000000401");
        enterCode(login, wrong(code));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A refused code starts nothing, and the same screen then accepts the correct code.
        assertNull(shadowOf(login).getNextStartedActivity());

        enterCode(login, code);
        assertEquals(PersonalDetailsActivity.class.getName(), next(login).getComponent().getClassName());
        // The server stored the full number with its country prefix for the signed-in user.
        assertEquals("+919000000401", signedInGet("v1/profile/").getString("mobile_no"));
    }

    @Test
    public void aFourthWrongCodeRefusedWithAPlainTextPageEndsInTheFailureMessage() throws Exception {
        Activity login = enterNumber(AppStartTest.startLauncher(), "9000000404");
        String wrong = wrong(codeSentTo("9000000404"));
        for (int i = 0; i < 4; i++) {
            // Clearing the toast each round makes the wait below see only the toast from this
            // submission.
            ShadowToast.reset();
            enterCode(login, wrong);
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        }
        // After four refusals, the app shows its verification-failed string instead of the Invalid
        // OTP text of a first refusal.
        assertEquals(login.getString(R.string.otp_verification_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void changedNumberStartsCleanAndAFailedResendCanBeRetried() throws Exception {
        Activity login = enterNumber(AppStartTest.startLauncher(), "9000000402");
        enterCode(login, wrong(codeSentTo("9000000402")));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // Tapping the shown number returns to number entry; typing a new one must leave no stale
        // toast and start no screen.
        login.findViewById(R.id.tvMobileNumber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        enterNumber(login, "9000000403");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // the countdown's end lets the user ask again; a send that fails (as PhoneLoginViewModel reports it) lets them retry
        View resend = login.findViewById(R.id.resendButton);
        // Moves the clock past the resend countdown so the button becomes active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        resend.performClick();
        // A click removes the listener, so a second send can't start while one is pending.
        assertFalse(resend.hasOnClickListeners());
        // Posting false to otpSent stands for a failed send and must restore the listener.
        new ViewModelProvider((FragmentActivity) login).get(PhoneLoginViewModel.class).otpSent.setValue(false);
        assertTrue(resend.hasOnClickListeners());
    }

    @Test
    public void newUserInSchoolFillsDetailsLandsHomeAndStartsThereNextTime() throws Exception {
        newUserWithDetails("9000000701", "Ravi", "ravi@example.com", R.id.radioYes, R.id.checkBox11);

        JSONObject sent = signedInGet("v1/profile-details/");
        // The server stores the chosen options as class and stream text, not as view ids.
        assertEquals("Class 11", sent.getString("which_class"));
        assertEquals("Commerce", sent.getString("which_stream"));
        assertEquals("Ravi", signedInGet("v1/profile/").getString("name"));
        // A later launch goes straight to the home screen because the login is stored.
        assertEquals(MainActivity.class.getName(), next(AppStartTest.startLauncher()).getComponent().getClassName());
    }

    @Test
    public void secondUserNotInSchoolHasOwnProfileAndLogsInAgainStraightHome() throws Exception {
        // an address whose domain has several parts, capitals and digits is a valid one
        PersonalDetailsActivity details = newUserWithDetails("9000000702", "Meera", "Meera.K@Mail2.Example.co.in", R.id.radioNo, R.id.checkBoxExcel);

        PrefsManager prefs = PrefsManager.getInstance(details);
        // The not-in-school path sends the chosen subject in the want_to_learn list.
        assertEquals(details.getString(R.string.subject_excel), signedInGet("v1/profile-details/").getJSONArray("want_to_learn").getString(0));
        assertEquals("Meera.K@Mail2.Example.co.in", signedInGet("v1/profile-details/").getString("email"));
        assertEquals("Meera", signedInGet("v1/profile/").getString("name"));
        // The seeded account keeps its own name, so profiles stay separate per user.
        assertEquals("Asha", new JSONObject(get("v1/profile/?username=asha&api_key=key-1")).getString("name"));

        // Clearing the preferences logs out locally; logging in again with the same number skips
        // the details because the server already has them.
        prefs.clear();
        Activity login = enterNumber(AppStartTest.startLauncher(), "9000000702");
        enterCode(login, codeSentTo("9000000702"));
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
    }
}
