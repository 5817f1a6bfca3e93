/*
 * Drives the profile screen, the ad-free plan and its purchase screens, the premium web page, and
 * the course and maths registration forms under Robolectric, using the logged-in base class's
 * helpers to open screens, wait and read the backend. Each test opens an activity, clicks its
 * views, then checks toasts, started intents, the stored user type, or the records read back from
 * the served endpoints. Purchases injected into BillingClient and the static BillingManager
 * callback outlive a single test, so an after-hook clears both. Profile checks go through
 * loadedProfile, which waits for the loading dialog before any field is read.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MathsRegisterActivity;
import com.telsaza.telsaza.activities.PaymentLandingActivity;
import com.telsaza.telsaza.activities.PaymentTelsazaActivity;
import com.telsaza.telsaza.activities.PremiumWebViewActivity;
import com.telsaza.telsaza.activities.ProfileActivity;
import com.telsaza.telsaza.activities.RegisterActivity;
import com.telsaza.telsaza.activities.ThankYouActivity;
import com.telsaza.telsaza.billing.UserType;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import app.callbacks.PrefsManager;
import billing.BillingManager;

/** Jobs 25 to 28: the profile, the ad-free plan, the premium page, course and maths-class registration. */
public class ProfilePremiumTest extends AppTest.LoggedIn {

    /**
     * Runs after every test so that a purchase added by one test, or a callback left on the static
     * BillingManager, cannot make a later test's user ad-free.
     */
    @After
    public void forgetPurchases() {
        BillingClient.clearForTests();
        BillingManager.callback = null;
    }

    /**
     * Takes the latest dialog to be the profile's loading spinner and waits until it closes, so
     * the fields hold the backend's data when a test reads them. The assertion makes a wait that
     * ends with the dialog still showing fail here rather than later.
     */
    private static ProfileActivity loadedProfile() throws Exception {
        ProfileActivity profile = open(ProfileActivity.class);
        Dialog spinner = ShadowDialog.getLatestDialog();
        await(() -> !spinner.isShowing());
        assertFalse(spinner.isShowing());
        return profile;
    }

    @Test
    public void profileLoadsAndAConfirmedEmailChangeIsSaved() throws Exception {
        loadedProfile();
        // the profile loaded (a user without a picture) is stored, and shown at the next opening
        ProfileActivity profile = loadedProfile();
        // These values come from the second opening, so they check the copy the first load stored.
        assertEquals("asha@example.com", profile.emailBox.getText().toString());
        assertEquals("9876543210", profile.phoneBox.getText().toString());

        // An address with no dot after the domain must be refused in place with an inline error,
        // before any confirmation dialog appears.
        profile.emailBox.setText("asha@example");
        profile.findViewById(R.id.btnSaveProfile).performClick();
        assertEquals(profile.getString(R.string.enter_correct_email), String.valueOf(profile.emailBox.getError()));

        // Mixed case and a multi-part domain must pass validation and be kept exactly as typed, as
        // the read-back below shows; a valid change is confirmed in a dialog before it is saved.
        profile.emailBox.setText("asha.k@Mail.Example.co.in");
        profile.findViewById(R.id.btnSaveProfile).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.change_email_msg), ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming saves and then closes the profile, so waiting for it to finish puts the toast
        // and backend checks after the save.
        await(profile::isFinishing);
        assertEquals(profile.getString(R.string.profile_updated), ShadowToast.getTextOfLatestToast());
        JSONObject saved = new JSONObject(get("v1/profile/?" + signedIn()));
        assertEquals("asha.k@Mail.Example.co.in", saved.getString("email"));
        // The saved record is expected to carry user_app set to 43 alongside the new email.
        assertEquals(43, saved.getInt("user_app"));
    }

    @Test
    public void darkModeSwitchTurnsTheThemeDark() throws Exception {
        // The default night mode is static for the whole process, so it is saved here and restored
        // in finally; otherwise dark mode would leak into later tests.
        int mode = AppCompatDelegate.getDefaultNightMode();
        try {
            ProfileActivity profile = loadedProfile();
            profile.findViewById(R.id.switchDarkMode).performClick();
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        } finally {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    @Test
    public void planShowsItsPriceAndBuyingIsAnsweredUnpaid() throws Exception {
        ProfileActivity profile = loadedProfile();
        // A signed-in user with no purchase is labelled as a free member.
        assertEquals(profile.getString(R.string.free_member), ((TextView) profile.findViewById(R.id.userInfo)).getText().toString());
        profile.findViewById(R.id.premiumCardView).performClick();
        // next gives the intent the card click started, and opening it yields the plan screen.
        Activity plan = open(next(profile));
        // Idling the main looper runs the work the plan screen posted, so the price text is filled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("₹2999/year", ((TextView) plan.findViewById(R.id.tvNewPrice)).getText().toString());

        // No purchase has been injected, so the billing client reports no support: the plan shows
        // that toast and the stored user type stays FREE.
        plan.findViewById(R.id.btnBuyNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Billing not supported on this device", ShadowToast.getTextOfLatestToast());
        assertEquals(UserType.FREE, PrefsManager.getInstance(plan).getUserType());
    }

    @Test
    public void aPurchaseSetByTheTestMakesTheUserAdFreeFromEitherScreen() throws Exception {
        // Registers a subscription for the ad-free product, so a purchase query from either
        // payment screen finds it.
        BillingClient.addPurchaseForTests(BillingClient.SkuType.SUBS, new Purchase(
                "{\"productId\": \"ad_free_version_2999\", \"purchaseTime\": 1767225600000, \"purchaseToken\": \"t1\"}", "sig"));
        PaymentTelsazaActivity plus = open(PaymentTelsazaActivity.class);
        plus.findViewById(R.id.start).performClick();
        assertEquals(UserType.AD_FREE, PrefsManager.getInstance(plus).getUserType());

        // Resetting to FREE makes the landing screen set AD_FREE again by itself instead of
        // inheriting the first screen's result.
        PrefsManager.saveUserType(plus, UserType.FREE);
        PaymentLandingActivity landing = open(PaymentLandingActivity.class);
        landing.findViewById(R.id.btnBuyNowBottom).performClick();
        assertEquals(UserType.AD_FREE, PrefsManager.getInstance(landing).getUserType());

        // The purchase is still registered, so the profile shows the subscription card and the
        // premium label.
        ProfileActivity profile = loadedProfile();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.cvSubscription).getVisibility());
        assertEquals(profile.getString(R.string.premium_member), ((TextView) profile.findViewById(R.id.userInfo)).getText().toString());
    }

    @Test
    public void premiumPageShowsAndItsReturnLinkCloses() {
        PremiumWebViewActivity page = open(PremiumWebViewActivity.class);
        WebView web = page.findViewById(R.id.webView);
        // The page is expected to load the premium URL with the without_navbar flag.
        assertEquals("https://www.brightpath.example/premium/?without_navbar=1", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());
        // The shadow WebView performs no navigation, so the client's hook is called directly with
        // a built request to reach the return-link handling.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("https://www.brightpath.example/accountstax/"));
        assertTrue(page.isFinishing());
    }

    /**
     * A minimal top-level GET request with a gesture and no headers; only getUrl carries test
     * data.
     */
    private static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Both registration forms use the same ids for these three fields, so one helper fills either.
     */
    private static void fill(Activity form, String name, String email, String phone) {
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etEmail)).setText(email);
        ((EditText) form.findViewById(R.id.etPhone)).setText(phone);
    }

    @Test
    public void courseAndMathsRegistrationsAreKeptAndThanked() throws Exception {
        RegisterActivity course = open(RegisterActivity.class);
        course.findViewById(R.id.tvBrochure).performClick();
        // Only the ending of the brochure link is checked, so the path before it may change.
        assertTrue(shadowOf(course).getNextStartedActivity().getDataString().endsWith("-brochure.pdf"));
        fill(course, "Asha", "asha@example.com", "9876543210");
        ((EditText) course.findViewById(R.id.etLocation)).setText("Pune");
        ((CheckBox) course.coursesContainer.getChildAt(1)).setChecked(true);
        // Location is filled and the second course box ticked, so the form is expected to be sent,
        // close, and start the thank-you screen.
        course.findViewById(R.id.btnSubmitForm).performClick();
        await(course::isFinishing);
        assertEquals(ThankYouActivity.class, open(next(course)).getClass());
        // last reads the newest stored registration, so records from earlier tests do not matter;
        // ticking the second box is expected to store the course as TDS.
        JSONObject kept = last(new JSONArray(get("v1/premium-user/?" + signedIn())));
        assertEquals("Pune", kept.getString("location"));
        assertEquals("TDS", kept.getJSONArray("courses").getString(0));

        MathsRegisterActivity maths = open(MathsRegisterActivity.class);
        fill(maths, "Asha", "asha@example.com", "9876543210");
        ((Spinner) maths.findViewById(R.id.spinnerClass)).setSelection(3);
        ((Spinner) maths.findViewById(R.id.spinnerOnlineOffline)).setSelection(1);
        ((EditText) maths.findViewById(R.id.etTopicsHeWantsTodo)).setText("Trigonometry");
        // Idling lets the spinners' selection listeners run before submit reads the chosen values.
        shadowOf(Looper.getMainLooper()).idle();
        maths.findViewById(R.id.btnSubmitForm).performClick();
        await(maths::isFinishing);
        assertEquals(ThankYouActivity.class, open(next(maths)).getClass());
        kept = last(new JSONArray(get("v1/premium-user-maths/?" + signedIn())));
        // Spinner position 3 is expected to be stored as Class 9 and position 1 as Online, with
        // user_id 7.
        assertEquals("Class 9", kept.getString("classes"));
        assertEquals("Online", kept.getString("type_of_class"));
        assertEquals(7, kept.getInt("user_id"));
    }

    /**
     * Returns the final element; an empty array makes the index -1 and getJSONObject throws.
     */
    private static JSONObject last(JSONArray list) throws Exception {
        return list.getJSONObject(list.length() - 1);
    }

    @Test
    public void aRegistrationWithAnEmptyFieldIsRefused() {
        // Everything but the location is filled, so the course form must refuse with the location
        // toast.
        RegisterActivity course = open(RegisterActivity.class);
        fill(course, "Asha", "asha@example.com", "9876543210");
        ((CheckBox) course.coursesContainer.getChildAt(0)).setChecked(true);
        course.findViewById(R.id.btnSubmitForm).performClick();
        assertEquals(course.getString(R.string.location_empty), ShadowToast.getTextOfLatestToast());

        // Neither spinner is chosen here, so the maths form must refuse with the class-type toast.
        MathsRegisterActivity maths = open(MathsRegisterActivity.class);
        fill(maths, "Asha", "asha@example.com", "9876543210");
        ((EditText) maths.findViewById(R.id.etTopicsHeWantsTodo)).setText("Algebra");
        maths.findViewById(R.id.btnSubmitForm).performClick();
        assertEquals(maths.getString(R.string.select_class_type), ShadowToast.getTextOfLatestToast());
        // Neither refusal may start the thank-you screen.
        assertNull(shadowOf(course).getNextStartedActivity());
        assertNull(shadowOf(maths).getNextStartedActivity());
    }
}
