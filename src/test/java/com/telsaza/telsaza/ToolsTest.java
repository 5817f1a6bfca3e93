/*
 * Drives the admin tools and other utility screens in Robolectric's native graphics mode, which
 * the text-reading test needs to draw and encode a picture. The admin test plants a package
 * signature, then checks the token, key hash, last push, toolbar option, saved credentials and
 * category launcher against the clipboard, preferences and started intents. Other tests clear the
 * audio cache and pick a colour in ColorCheckerActivity. The camera test feeds a rendered JPEG
 * into the camera view's callback to check text reading. The remaining tests resend and verify OTP
 * codes read from the server's SMS list, and check SimpleWebView's start page.
 */
package com.telsaza.telsaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.engine.CameraEngine;
import com.otaliastudios.cameraview.size.Size;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.AdminActivity;
import com.telsaza.telsaza.activities.CameraViewActivity;
import com.telsaza.telsaza.activities.CategoryActivity;
import com.telsaza.telsaza.activities.ColorCheckerActivity;
import com.telsaza.telsaza.helpers.AudioFilesHelper;
import com.telsaza.telsaza.models.RemConfigModel;
import com.telsaza.telsaza.models.ToolbarOption;
import com.telsaza.telsaza.others.OTPPage;
import com.telsaza.telsaza.others.SimpleWebView;
import com.telsaza.telsaza.services.MyFirebaseMessagingService;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Date;

import app.callbacks.ApiUrls;
import app.callbacks.PrefsManager;

/** Jobs 29 to 32: the admin screen, the colour checker, the camera's text reading, OTPPage and SimpleWebView. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest extends AppTest {

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Null when nothing has been copied; otherwise the first item's text.
        return clipboard.getPrimaryClip() == null ? null : clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void adminControlsDoTheirJobs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Any bytes can serve as the certificate, because the expected key hash below is computed
        // from the same bytes.
        byte[] certificate = "the app's signing certificate".getBytes(StandardCharsets.UTF_8);
        // Writes the signature into the package info the package manager returns, so the admin
        // screen hashes these bytes.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};
        AdminActivity admin = open(AdminActivity.class);
        // The token label fills only after Firebase hands over the token.
        await(() -> text(admin, R.id.tvToken).startsWith("TOKEN: "));

        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals("TOKEN: " + token, text(admin, R.id.tvToken));
        admin.findViewById(R.id.btnCopyToken).performClick();
        await(() -> token.equals(clipboard()));
        assertEquals(token, clipboard());

        // The SHA-1 digest of the certificate in standard Base64, the usual Facebook key-hash
        // form.
        String keyHash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(certificate));
        assertEquals(keyHash, text(admin, R.id.tvFBKeyHash));
        admin.findViewById(R.id.btnCopyFBKeyHash).performClick();
        assertEquals(keyHash, clipboard());

        // a push arrives while the screen is open
        Intent push = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("message", "Ledgers quiz is live").putExtra("type", "0");
        // Builds the messaging service with the push intent and starts it once, with start id 1,
        // to deliver the push while the screen is open.
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        await(() -> text(admin, R.id.tvLastNoti).contains("Ledgers quiz is live"));
        assertTrue(text(admin, R.id.tvLastNoti).startsWith("Last Notification: "));
        admin.findViewById(R.id.btnCopyLastNoti).performClick();
        assertTrue(clipboard().contains("Ledgers quiz is live"));
        admin.findViewById(R.id.btnClearLastNoti).performClick();
        // Clearing puts back the no-notification text.
        assertEquals("No last notification found.", text(admin, R.id.tvLastNoti));

        Spinner options = admin.findViewById(R.id.spinnerRightTopOption);
        // Selecting by ordinal assumes the spinner lists ToolbarOption values in enum order.
        options.setSelection(ToolbarOption.TELSAZA_PLUS.ordinal());
        // The selection reaches remote config through a listener, hence the wait.
        await(() -> RemConfigModel.INSTANCE.getToolbarOption() == ToolbarOption.TELSAZA_PLUS);
        assertEquals(ToolbarOption.TELSAZA_PLUS, RemConfigModel.INSTANCE.getToolbarOption());

        ((EditText) admin.findViewById(R.id.etUserName)).setText("asha");
        ((EditText) admin.findViewById(R.id.etApiKey)).setText("key-1");
        ((EditText) admin.findViewById(R.id.etNextClickCounter)).setText("4");
        admin.findViewById(R.id.btnSave).performClick();
        // The saved username and key now form the auth query, with format=json appended.
        assertEquals("username=asha&api_key=key-1&format=json", ApiUrls.buildAuthQuery(admin));
        assertEquals(4, PrefsManager.getInstance(admin).getNextClickCount());

        // an empty category id opens nothing
        admin.findViewById(R.id.btnCat).performClick();
        // Clicking with the id field empty shows this toast and starts nothing.
        assertEquals("Enter a category id", ShadowToast.getTextOfLatestToast());
        ((EditText) admin.findViewById(R.id.etCat)).setText("12");
        admin.findViewById(R.id.btnCat).performClick();
        Intent category = shadowOf(admin).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        // The typed id is parsed to an int extra; -1 would mean it is missing.
        assertEquals(12, category.getIntExtra("CATEGORY_ID", -1));
    }

    @Test
    public void clearingTheAudioCacheEmptiesItsFoldersAndTable() throws Exception {
        AdminActivity admin = open(AdminActivity.class);
        // These two folders are what the clear button removes; each gets a file so that removing
        // non-empty folders is covered.
        File downloads = new File(admin.getFilesDir(), "learnapp/audio/onesided");
        File recordings = new File(admin.getFilesDir(), "telsaza/audio");
        assertTrue(downloads.mkdirs() && recordings.mkdirs());
        assertTrue(new File(downloads, "a.mp3").createNewFile() && new File(recordings, "b.3gp").createNewFile());
        AudioFilesHelper audioFiles = new AudioFilesHelper();
        // Registers the download under id 3 in the audio table, keyed to the mp3's path.
        audioFiles.saveFile(3, base + "a.mp3", new Date(), new File(downloads, "a.mp3").getPath());
        // The entry may not be readable at once, so wait for it.
        await(() -> audioFiles.getFile(3) != null);

        admin.findViewById(R.id.btnClearAudioCache).performClick();
        await(() -> audioFiles.getFile(3) == null);
        assertNull(audioFiles.getFile(3));
        assertFalse(downloads.exists());
        assertFalse(recordings.exists());
    }

    @Test
    public void colourCheckerShowsAPickedColour() throws Exception {
        AdminActivity admin = open(AdminActivity.class);
        admin.findViewById(R.id.btnColorAnimator).performClick();
        Intent next = shadowOf(admin).getNextStartedActivity();
        // The colour button starts ColorCheckerActivity, which is opened from that intent.
        ColorCheckerActivity checker = open(next);

        checker.primaryColorInput.performLongClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker's custom view holds a frame whose first child is the row of swatches.
        ViewGroup frame = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ViewGroup swatches = (ViewGroup) frame.getChildAt(0);
        swatches.getChildAt(4).performClick();
        // Each swatch's tag holds its colour as an Integer.
        int picked = (Integer) swatches.getChildAt(4).getTag();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> checker.primaryColorInput.getText().length() > 0);
        // The field shows # plus lower-case hex with alpha kept, so 0xff2196f3 becomes #ff2196f3.
        assertEquals("#" + Integer.toHexString(picked), checker.primaryColorInput.getText().toString());

        checker.darkColorInput.setText("#202020");
        checker.accentColorInput.setText("#ff8800");
        // Generate applies the colours: the preview takes the primary, the status bar the dark
        // colour, and the primary is stored in preferences as shown.
        checker.generateButton.performClick();
        assertEquals(picked, ((ColorDrawable) checker.previewView.getBackground()).getColor());
        assertEquals(Color.parseColor("#202020"), checker.getWindow().getStatusBarColor());
        assertEquals("#" + Integer.toHexString(picked), PrefsManager.getInstance(checker).getString("primaryColor"));
    }

    /** A JPEG of two lines of words, as the camera hands its pictures. */
    private static byte[] picture(String... lines) {
        // 120 px per line plus a 60 px margin: two lines give a 900 by 300 bitmap, matching the
        // size set on the result.
        Bitmap bitmap = Bitmap.createBitmap(900, 120 * lines.length + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        // The glyphs are drawn with a font loaded from the app's assets.
        paint.setTypeface(Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(), "NotoSans-Regular.ttf"));
        for (int i = 0; i < lines.length; i++) {
            // Baselines start at y 100 and step by 120, at x 40, so two lines sit at 100 and 220.
            canvas.drawText(lines[i], 40, 100 + 120 * i, paint);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Encoded as a JPEG at quality 95, the format the picture result declares.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        return jpeg.toByteArray();
    }

    @Test
    public void cameraScreenReadsTheWordsOfAPicture() throws Exception {
        CameraViewActivity camera = open(CameraViewActivity.class);
        // Reflection reaches CameraView's private callback field so a picture can be dispatched
        // without a camera engine running.
        Field callbacks = CameraView.class.getDeclaredField("mCameraCallbacks");
        callbacks.setAccessible(true);
        Constructor<PictureResult.Stub> stub = PictureResult.Stub.class.getDeclaredConstructor();
        // setAccessible lets the test build the stub whatever its constructor's access.
        stub.setAccessible(true);
        PictureResult.Stub taken = stub.newInstance();
        taken.data = picture("HELLO WORLD", "READ THIS LINE");
        taken.format = PictureFormat.JPEG;
        // Matches the bitmap's 900 by 300.
        taken.size = new Size(900, 300);
        ((CameraEngine.Callback) callbacks.get(camera.findViewById(R.id.camera))).dispatchOnPictureTaken(taken);

        TextView shown = camera.findViewById(R.id.textView);
        await(() -> shown.getText().length() > 0);
        // The recognised lines show in the string form of a list, top to bottom.
        assertEquals("[HELLO WORLD, READ THIS LINE]", shown.getText().toString());
    }

    /** The last code the API server replacement sent to a phone number. */
    private static String lastCodeSentTo(String mobile) throws Exception {
        // The SMS list is read from base with /api/ swapped for /sms/; each later match overwrites
        // code, so the last code sent to the number wins.
        JSONArray inbox = new JSONArray(new String(new URL(base.replace("/api/", "/sms/")).openStream().readAllBytes(), StandardCharsets.UTF_8));
        String code = null;
        for (int i = 0; i < inbox.length(); i++) {
            if (inbox.getJSONObject(i).getString("mobile").equals(mobile)) {
                // Strips every non-digit from the message, leaving the code.
                code = inbox.getJSONObject(i).getString("text").replaceAll("\\D", "");
            }
        }
        // Null when no message went to that number.
        return code;
    }

    private static void verify(OTPPage page, String code) {
        page.otpInput.setText(code);
        page.submitButton.performClick();
    }

    @Test
    public void otpPageResendsACodeAndVerifiesIt() throws Exception {
        // no office email: it is optional
        Intent details = new Intent(RuntimeEnvironment.getApplication(), OTPPage.class).putExtra("name", "Ravi")
                .putExtra("email", "ravi@example.com").putExtra("gender", 0).putExtra("profilePicLink", "")
                .putExtra("mobile", "9811100022").putExtra("isUserNew", "true");
        // The extras carry the sign-up details, and isUserNew is passed as the string true.
        OTPPage page = open(details);
        page.resendView.performClick();
        // the tap returns at once; the answer shows when the code has gone out
        assertNull(ShadowToast.getTextOfLatestToast());
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("A new OTP has been sent to your phone.", ShadowToast.getTextOfLatestToast());
        // Read once the first toast has shown, so the code has been sent.
        String first = lastCodeSentTo("9811100022");
        page.resendView.performClick();
        await(() -> ShadowToast.shownToastCount() == 2);
        String second = lastCodeSentTo("9811100022");

        // A seven-digit code is refused with a toast and the page stays open.
        verify(page, "1234567");
        await(() -> "The OTP is incorrect. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The OTP is incorrect. Please try again.", ShadowToast.getTextOfLatestToast());
        // The first code, superseded by the resend, clears the input but does not finish the page.
        verify(page, first);
        await(() -> page.otpInput.getText().length() == 0);
        assertEquals("", page.otpInput.getText().toString());
        assertFalse(page.isFinishing());
        // Only the latest code finishes the page with RESULT_OK and result 1.
        verify(page, second);
        await(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(1, shadowOf(page).getResultIntent().getIntExtra("result", 0));
    }

    @Test
    public void simpleWebViewLoadsItsPage() {
        SimpleWebView web = open(SimpleWebView.class);
        // The page loads its fixed URL on create, with JavaScript enabled.
        assertEquals("http://www.learnsite.example/question/create/question/", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
    }
}
