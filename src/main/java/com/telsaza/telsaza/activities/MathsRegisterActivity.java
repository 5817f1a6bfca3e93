/*
 * Collects a maths class registration: name, email, phone, class, class type and topics, with name
 * and email prefilled from stored preferences. It also fills four text blocks from inline HTML,
 * passes them through ListTagHandler, and gives them one font, size and line spacing. A valid
 * submission shows a LoadingDialog and queues an ApiKeyJsonRequest through ServerHit. A shared
 * StatusCallback dismisses the dialog, then either opens ThankYouActivity and finishes or shows an
 * error toast. This class never assigns selectedClass or selectedClassType; the fields are public,
 * and the spinner listeners are given this activity.
 */
package com.telsaza.telsaza.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.utils.ServerHit;

import java.util.ArrayList;

import app.callbacks.ApiKeyJsonRequest;
import app.callbacks.ApiUrls;
import app.callbacks.LoadingDialog;
import app.callbacks.PrefsManager;
import app.callbacks.ServerHitBooleanJsonListener;
import app.callbacks.ServerHitErrorListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

import app.listeners.BaseActivity;
import app.listeners.MathsRegisterFirstSpinnerListener;
import app.listeners.MathsRegisterSecondSpinnerListener;

/**
 * Registration form for maths classes. Nothing is sent until validate passes, and then one JSON
 * object is posted to PREMIUM_USER_MATHS_URL.
 */
public class MathsRegisterActivity extends BaseActivity {
    public ArrayList<String> classNames, classTypeNames;
    public Spinner classSpinner, classTypeSpinner;
    public Button submitButton;
    public EditText nameField, phoneField, emailField, topicsField;
    /**
     * validate and the submit handler read these. selectedClass starts as null, so validate
     * rejects the form until it is set.
     */
    public String selectedClass = null, selectedClassType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_maths);
        nameField = (EditText) findViewById(R.id.etName);
        emailField = (EditText) findViewById(R.id.etEmail);
        phoneField = (EditText) findViewById(R.id.etPhone);
        topicsField = (EditText) findViewById(R.id.etTopicsHeWantsTodo);
        submitButton = (Button) findViewById(R.id.btnSubmitForm);
        classSpinner = (Spinner) findViewById(R.id.spinnerClass);
        classTypeSpinner = (Spinner) findViewById(R.id.spinnerOnlineOffline);
        // Display labels for the class spinner, in position order; "Class 6" is at position 0.
        classNames = new ArrayList<>();
        classNames.add("Class 6");
        classNames.add("Class 7");
        classNames.add("Class 8");
        classNames.add("Class 9");
        classNames.add("Class 10");
        classNames.add("Class 11");
        classNames.add("Class 12");
        ArrayAdapter<String> classAdapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_item,
                classNames);
        classAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classSpinner.setAdapter(classAdapter);
        classSpinner.setOnItemSelectedListener(new MathsRegisterFirstSpinnerListener(this));

        classTypeNames = new ArrayList<>();
        // Position 0 is a placeholder. validate rejects selectedClassType when it equals this
        // dashed string, ignoring case.
        classTypeNames.add("---------");
        classTypeNames.add("Online");
        classTypeNames.add("Face to Face to Riverside (Centerville)");
        ArrayAdapter<String> classTypeAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                classTypeNames);
        classTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        classTypeSpinner.setAdapter(classTypeAdapter);
        classTypeSpinner.setOnItemSelectedListener(new MathsRegisterSecondSpinnerListener(this));
        // A stored name or email is copied in only when it is non-empty, so an empty preference
        // leaves the field as it was inflated.
        if (!TextUtils.isEmpty(PrefsManager.getInstance(this).getPersonName())) {
            nameField.setText(PrefsManager.getInstance(this).getPersonName());
        }
        if (!TextUtils.isEmpty(PrefsManager.getInstance(this).getPersonEmail())) {
            emailField.setText(PrefsManager.getInstance(this).getPersonEmail());
        }


        TextView NeedHelp = (TextView) findViewById(R.id.tvNeedHelpMaths);

        TextView AuthorInfo = (TextView) findViewById(R.id.tvDavneetInfo);
        TextView WhyTakeClass = (TextView) findViewById(R.id.tvWhyTakeClasses);
        TextView Fees = (TextView) findViewById(R.id.tvFees);

        NeedHelp.setText(Html.fromHtml("<div class=\"sub-heading\">\n" +
                "                <p>Learn personally from Alex Morgan, the author of Brightpath Maths live. This coaching will help you clear any specific doubts which you have in any chapter. You can ask about any specific question or personally and clear them faster.</p>\n" +
                "                <p>We will also give you tips and guidance to help you score good marks in Maths. Assignments to be completed before next class would also be given on request to the interested students</p>\n" +
                "              </div>", null, new ListTagHandler()));
        // SPANNABLE stores the text as a Spannable, whose spans can still be changed after it is
        // set.
        AuthorInfo.setText(Html.fromHtml("<div class=\"aboutAuthor_content\">\n" +
                "          <div class=\"aboutAuthor_text\">Alex Morgan is an alumni of IIT Kanpur, having scored 99% in CBSE Maths Class 12. He is the author and content creator of Brightpath Maths. All maths content and videos at www.brightpath.example has been prepared by his help\n" +
                "          </div>\n" +
                "        </div>", null, new ListTagHandler()), TextView.BufferType.SPANNABLE);

        WhyTakeClass.setText(Html.fromHtml("<div class=\"premiumDescription col-md-8 col-md-offset-2\" style=\"font-size: 16px;line-height: 2;\">\n" +
                "            <hr>\n" +
                "            <h2>Why take the class?</h2>\n" +
                "            <p>Is there any topic which you are not understanding?</p>\n" +
                "            <p>Have doubts in some questions? Don't know how to approach them?</p>\n" +
                "            <p>The tution teacher/class teacher doesn't answer your doubts?</p>\n" +
                "            <p>Want more marks in your exams?</p>\n" +
                "            <p>Then take the <a href=\"#register\">class now.</a></p>\n" +
                "        </div>", null, new ListTagHandler()), TextView.BufferType.SPANNABLE);
        // This is the only block with ul and li tags, which are the tags ListTagHandler acts on.
        Fees.setText(Html.fromHtml("<article class=\"col-lg-10\">\n" +
                "        <h2>Fees for class?</h2>\n" +
                "        <ul>\n" +
                "          <li>Rs 1000 per hour for Class 6-10 Maths</li>\n" +
                "          <li>Rs 1500 per hour for Class 11, 12 Maths</li>\n" +
                "        </ul>\n" +
                "        <p>Classes can be taken online or in our center at Riverside, Centerville</p>\n" +
                "      </article>", null, new ListTagHandler()), TextView.BufferType.SPANNABLE);
        // Styling is applied after setText and changes typeface, size and spacing for all four
        // blocks alike.
        applyTextStyle(NeedHelp);
        applyTextStyle(AuthorInfo);
        applyTextStyle(WhyTakeClass);
        applyTextStyle(Fees);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // When validate fails it has already shown a toast, so nothing else happens here.
                if (validate()) {
                    // The dialog is shown before the body is built and is dismissed only inside
                    // the callback below.
                    final LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.showProgress(MathsRegisterActivity.this, null, null);
                    JSONObject jsonObject = new JSONObject();
                    // validate checked the trimmed forms of name, email and phone, but only email
                    // and phone are sent trimmed; name and topics are sent as typed.
                    try {
                        jsonObject.put("topics", topicsField.getText().toString());
                        jsonObject.put("classes", selectedClass);
                        jsonObject.put("type_of_class", selectedClassType);
                        jsonObject.put("email", emailField.getText().toString().trim());
                        jsonObject.put("mobile_number", phoneField.getText().toString().trim());
                        jsonObject.put("name", nameField.getText().toString());
                        JSONObject jsonObjectUser = new JSONObject();
                        // The user's id from preferences is nested as {"pk": id} under "user".
                        jsonObjectUser.put("pk", PrefsManager.getInstance(MathsRegisterActivity.this).getUserId());
                        jsonObject.put("user", jsonObjectUser);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ServerHit.Companion serverHit = ServerHit.helper;
                    serverHit.getInstance();
                    // Both listeners below wrap this one callback, which is the only place the
                    // dialog is dismissed.
                    ServerHit.StatusCallback callback = new ServerHit.StatusCallback() {
                        @Override
                        public final void onStatus(boolean success) {
                            loadingDialog.dismissProgress();
                            if (success) {
                                // The bundle is empty, so ThankYouActivity receives no extras.
                                // finish removes the form from the back stack.
                                Intent intent = new Intent(getApplicationContext(), ThankYouActivity.class);
                                Bundle bundle = new Bundle();
                                startActivity(intent.putExtras(bundle));
                                finish();
                            } else {
                                // The form stays open with its input, so the user can submit
                                // again.
                                Toast.makeText(MathsRegisterActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    };
                    Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.PREMIUM_USER_MATHS_URL);
                    String url = ApiUrls.PREMIUM_USER_MATHS_URL;
                    ServerHitBooleanJsonListener responseListener = new ServerHitBooleanJsonListener(callback);
                    ServerHitErrorListener errorListener = new ServerHitErrorListener(callback);
                    serverHit.addToRequestQueue(new ApiKeyJsonRequest(url, jsonObject, MathsRegisterActivity.this, responseListener, errorListener), MathsRegisterActivity.this);
                }

            }
        });

    }

    /**
     * Takes a View so it fits the click-handler signature. FOCUS_DOWN scrolls the page's
     * ScrollView to its bottom.
     */
    public void registerScroll(View view) {
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Loads the font from assets on every call, which is four times per onCreate. setTextSize(16)
     * is in sp. setLineSpacing adds 1.68 pixels per line with a multiplier of 1, so each line
     * grows by that fixed amount only.
     */
    public final void applyTextStyle(TextView textView) {
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "NotoSans-Regular.ttf");
        textView.setTypeface(custom_font);
        textView.setTextSize(16);
        textView.setLineSpacing(1.68f, 1);
    }

    /**
     * Acts only on list tags; any other tag it receives is ignored.
     */
    public final class ListTagHandler implements Html.TagHandler {

        @Override
        public final void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // Each opening li starts a new line with a tab and a bullet, and a closing ul adds a
            // newline so the text after the list starts on its own line. For example, two items
            // give a newline, tab, bullet and the first item, then a newline, tab, bullet and the
            // second item, then a final newline.
            if (tag.equals("ul") && !opening) output.append("\n");
            if (tag.equals("li") && opening) output.append("\n\t•");
        }
    }

    /**
     * The checks run in order and stop at the first failure, so one toast names one problem. Name,
     * email and phone are trimmed before checking, but topics are not, so topics made only of
     * spaces pass.
     */
    private boolean validate() {
        boolean formValid = true;
        if (TextUtils.isEmpty(nameField.getText().toString().trim())) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.name_empty), Toast.LENGTH_LONG).show();
            formValid = false;
        } else if (TextUtils.isEmpty(emailField.getText().toString().trim())) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.email_empty), Toast.LENGTH_LONG).show();
            formValid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString().trim()).matches()) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
            formValid = false;
        } else if (TextUtils.isEmpty(phoneField.getText().toString().trim())) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.phone_empty), Toast.LENGTH_LONG).show();
            formValid = false;
        } else if (phoneField.getText().toString().trim().length() != 10) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.numer_error), Toast.LENGTH_LONG).show();
            formValid = false;
        } else if (TextUtils.isEmpty(selectedClass)) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.select_class), Toast.LENGTH_LONG).show();
            formValid = false;
        } else if (TextUtils.isEmpty(selectedClassType) || (selectedClassType.equalsIgnoreCase("---------"))) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.select_class_type), Toast.LENGTH_LONG).show();
            formValid = false;
        } else if (TextUtils.isEmpty(topicsField.getText().toString())) {
            Toast.makeText(MathsRegisterActivity.this, getString(R.string.enter_topics), Toast.LENGTH_LONG).show();
            formValid = false;
        }
        return formValid;
    }
}
