/*
 * Builds the course registration screen. onCreate prefills the name and email fields from stored
 * preferences, adds one checkbox per course from a fixed id-to-title map, and fills a run of
 * TextViews with HTML markup parsed through a custom tag handler. Tapping submit checks the fields
 * in a fixed order and stops at the first failure with a toast. Otherwise it gathers the checked
 * course titles into the shared selectedCourses list, builds a JSON body that carries the stored
 * user id, and queues a request while a loading dialog is shown. A status callback closes the
 * dialog, then either opens the thank-you screen or reports an error.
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.callbacks.ApiKeyJsonRequest;
import app.callbacks.ApiUrls;
import app.callbacks.LoadingDialog;
import app.callbacks.PrefsManager;
import app.callbacks.ServerHitErrorListener;
import app.callbacks.RegistrationResponseListener;
import app.listeners.BaseActivity;
import app.listeners.BrochureClickListener;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.utils.ServerHit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.XMLReader;

/**
 * Screen activity built on BaseActivity. Its view fields are public and filled only inside
 * onCreate, so they stay null until onCreate has run past setContentView.
 */
public class RegisterActivity extends BaseActivity{

    /**
     * Set once in onCreate and read later inside the submit handler, so validation sees whatever
     * the user has typed at the moment of the tap, not the prefilled values.
     */
    public EditText nameInput, emailInput, phoneInput, locationInput;
    /**
     * Raw list reused across submit taps. It is cleared before each scan of the checkboxes, so
     * titles from an earlier failed attempt never stay in it. It holds the checkbox labels (course
     * titles), not the map keys.
     */
    public ArrayList selectedCourses = new ArrayList();
    /**
     * Wired to the submit handler at the end of onCreate. Each tap runs validation again from
     * scratch.
     */
    public Button submitButton;
    /**
     * Parent of the generated course checkboxes. The submit handler walks its children and counts
     * only CheckBox instances, so any other child view placed in it is skipped.
     */
    public ViewGroup coursesContainer;
    /**
     * Insertion-ordered, so the checkboxes appear in the order the entries are put. Each key is
     * also parsed into the view id of its checkbox.
     */
    public LinkedHashMap<String, String> courseNames;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The base class must run its own setup before this activity inflates its layout.
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below; without an inflated layout those lookups
        // return null and the later setText calls would fail.
        setContentView(R.layout.activity_register);

        // Each lookup must match a view in activity_register. A missing id gives null and a crash
        // on the first use.
        nameInput = findViewById(R.id.etName);
        emailInput = findViewById(R.id.etEmail);
        phoneInput = findViewById(R.id.etPhone);
        locationInput = findViewById(R.id.etLocation);
        submitButton = findViewById(R.id.btnSubmitForm);

        coursesContainer = findViewById(R.id.llCoursesCheckBox);

        // Overwrites the field only when a non-empty name is stored, so a new user keeps the
        // layout's own text. The preference is read twice, once for the test and once for the
        // value.
        if (!TextUtils.isEmpty(PrefsManager.getInstance(this).getPersonName()))
            nameInput.setText(PrefsManager.getInstance(this).getPersonName());

        // Same rule as the name: the email field is filled only when a stored email exists.
        if (!TextUtils.isEmpty(PrefsManager.getInstance(this).getPersonEmail()))
            emailInput.setText(PrefsManager.getInstance(this).getPersonEmail());

        // The put order below fixes the on-screen order: GST first, Tally ERP9 last. There is no
        // key "2", so the ids run 1, 3, 4, 5, 6, 7, 8.
        courseNames = new LinkedHashMap<>();
        courseNames.put("1", "GST");
        courseNames.put("3", "TDS");
        courseNames.put("4", "Payroll");
        courseNames.put("5", "Income Tax");
        courseNames.put("6", "Balance Sheet Finalization");
        courseNames.put("7", "Advanced Excel and MIS");
        courseNames.put("8", "Tally ERP9");

        // One checkbox per map entry, added in iteration order. The submit handler's child scan
        // therefore yields titles in this same order.
        for (Map.Entry<String, String> entry : courseNames.entrySet()) {
            CheckBox checkBox = new CheckBox(this);
            // The key string becomes the view id: "4" gives id 4 for Payroll. A key that is not a
            // plain integer would throw NumberFormatException here and stop onCreate.
            checkBox.setId(Integer.parseInt(entry.getKey().toString()));
            // The label is the course title. This same text is what gets sent to the server when
            // the box is checked.
            checkBox.setText(entry.getValue().toString());
            coursesContainer.addView(checkBox);
        }

        TextView tvAboveFaceToFace = findViewById(R.id.tvAboveFaceToFace);
        TextView tvBelowFaceToFace = findViewById(R.id.tvBelowFaceToFace);
        TextView tvBrochure = findViewById(R.id.tvBrochure);
        TextView tvBelowBrochure = findViewById(R.id.tvBelowBrochure);
        TextView tvCADetails = findViewById(R.id.tvCADetails);
        TextView tvBottom = findViewById(R.id.tvBottom);
        TextView tvRegisterNow = findViewById(R.id.tvRegisterNow);
        TextView tvTopicsCoveredHeading = findViewById(R.id.tvTopicsCoveredHeading);
        TextView tvGSTPart1 = findViewById(R.id.tvGSTPart1);
        TextView tvTDSNonSallary = findViewById(R.id.tvTDSNonSallary);
        TextView tvPayroll = findViewById(R.id.tvPayroll);
        TextView tvIncomeTax = findViewById(R.id.tvIncomeTax);
        TextView tvBasicAndAdvExcel = findViewById(R.id.tvBasicAndAdvExcel);
        TextView tvBalanceSheetFin = findViewById(R.id.tvBalanceSheetFin);
        TextView tvAccounting = findViewById(R.id.tvAccounting);

        // Parsed with no image getter and with a BulletTagHandler. Only the colour span from the
        // font tag and the heading styling carry into the displayed text.
        tvTopicsCoveredHeading.setText(Html.fromHtml("<h2 >" +
                "<font color=\"#428bca\">Topics Covered</font>" +
                "</h2>\n", null, new BulletTagHandler()));

        // BufferType.SPANNABLE keeps the parsed spans in a Spannable buffer. The inline style
        // attributes and empty icon tags in the markup add no visible text to the result.
        tvGSTPart1.setText(Html.fromHtml("<div class=\"topicList_box\">\n" +
                "            <h4  class=\"topicList_heading\">\n" +
                "              <span   class=\"topicList_heading_icon\">" +
                "<i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></span>\n" +
                "              <font color=\"#428bca\">GST</font>\n" +
                "            </h4>\n" +
                "            <div class=\"topicList_description\" style=\"display: none;\">\n                " +
                "<p>Practical Assignments in GST Basics, GST Accounting and making GST Tax Computations incorporating</p>\n                " +
                "<ul>\n                  " +
                "<li>Accounting in Tally GST</li>\n                  " +
                "<li>Making GST Tax Computations in Excel</li>\n                  " +
                "<li>Applicability oF CGST, IGST, SGST, UTGST on Different Transactions</li>\n                  " +
                "<li>Understanding GST Input Tax Credit Implications</li>\n                  " +
                "<li>Adjustment of CGST,SGST,IGST Credit Amongst Each other</li>\n                  " +
                "<li>Preparation of GST PMT Registers</li>\n                  " +
                "<li>Concept of Jobworker in GST</li>\n                  " +
                "<li>Concept of Input Service Distributor in GST</li>\n                  " +
                "<li>Reverse Charge Mechanism in Case of Purchase from Unregisterred Dealers</li>\n                  " +
                "<li>TCS and Reverse Charge Implications in case of E Commerce Transactions in GST</li>\n                  " +
                "<li>Billing and Invoicing in GST</li>\n                  " +
                "<li>Invoicing In GST</li>\n                  " +
                "<li>TDS Implications in GST</li>\n                  " +
                "<li>Composition Scheme in GST</li>\n                  " +
                "<li>Time of Supply in GST</li>\n                  " +
                "<li>Place of Supply in GST</li>\n                " +
                "</ul>\n                " +
                "<p><strong>This course will be taught in GST Demo Website <br>" +
                " <a href=\"https://www.learning.example/gst/demo/dashboard/\">https://www.learning.example/gst/demo/dashboard/</a></strong></p>\n                " +
                "<p>Practical Efiling Practice of Different GST Challan and Returns like</p>\n                " +
                "<ul>\n                  " +
                "<li><span class=\"sub_heading\">GSTR 3B</span> - Monthly Return for July 2017 to March 2018</li>\n                  " +
                "<li><span class=\"sub_heading\">GSTR 1</span> - Details of outward supplies of taxable goods and/or services effected</li>\n                  " +
                "<li><span class=\"sub_heading\">GSTR 2</span> - Details of inward supplies of taxable goods and/or services effected claiming input tax credit</li>\n                  " +
                "<li><span class=\"sub_heading\">GSTR 3</span> - Monthly return on the basis of finalization of details of outward supplies and inward supplies along with the payment of amount of tax.</li>\n                  " +
                "<li><span class=\"sub_heading\">GSTR 4</span> - Quarterly return for Composition Dealers</li>\n                  " +
                "<li><span class=\"sub_heading\">GSTR 9</span> - Annual Return to be filed by All Dealers</li>\n                  " +
                "<li><span class=\"sub_heading\">GST Challan</span> E-payment Procedure</li>\n                  " +
                "<li><span class=\"sub_heading\">Use of GST Offline Utility</span> to create JSON File</li>\n                  " +
                "<li><span class=\"sub_heading\">Interest and Late Fees Calculation</span> and Deposit at GST Portal</li>\n                  " +
                "<li><span class=\"sub_heading\">Electronic Cash and Credit Ledger</span> Online Checking</li>\n                " +
                "</ul>\n            " +
                "</div>\n          " +
                "</div>", null, new BulletTagHandler()), TextView.BufferType.SPANNABLE);

        // Same topic-block pattern as GST: a coloured heading followed by list items. Each item
        // starts on its own bullet line.
        tvTDSNonSallary.setText(Html.fromHtml("<div class=\"topicList_box\">\n            " +
                "<h4  class=\"topicList_heading\">\n              " +
                "<span class=\"topicList_heading_icon\">" +
                "<i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></span>\n              " +
                "<font color=\"#428bca\">TDS Non-Salary</font>\n            " +
                "</h4>\n            " +
                "<div class=\"topicList_description\" style=\"display: block;\">\n                " +
                "<p>Practical Assignments in</p>\n                " +
                "<ul>\n                  " +
                "<li>Accounting for TDS Receivable and Payable in Tally ERP 9</li>\n                  " +
                "<li>TDS Rates and E-Payment of Challan 281</li>\n                  " +
                "<li>Filing TDS Return Form 26Q</li>\n                  " +
                "<li>Checking of Form 26AS</li>\n                  " +
                "<li>Procedure of Form 15CB and 15CA and Form 27Q </li>\n                  " +
                "<li>Issue of TDS Certificates </li>\n                  " +
                "<li>Concept of 15G and 15H Form </li>\n                  " +
                "<li>Certificate of Lower Deduction </li>\n                  " +
                "<li>Issue of TAN No </li>\n                  " +
                "<li>TDS Late payment Interest and Penalty Calculation</li>\n                " +
                "</ul>\n            " +
                "</div>\n          " +
                "</div>", null, new BulletTagHandler()), TextView.BufferType.SPANNABLE);

        tvPayroll.setText(Html.fromHtml("<div class=\"topicList_box\">\n            " +
                "<h4   class=\"topicList_heading\">\n              " +
                "<span class=\"topicList_heading_icon\"><i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></span>\n              " +
                "<font color=\"#428bca\">Payroll Processing</font>\n            " +
                "</h4>\n            " +
                "<div class=\"topicList_description\" style=\"display: block;\">\n                " +
                "<p>Practical Assignments in</p>\n                " +
                "<ul>\n                  " +
                "<li>Deduction of TDS with Salary, Allowances, Perquisites</li>\n                  " +
                "<li>Treatment of Deductions under Chapter VIA</li>\n                  " +
                "<li>Computation and Online deposit of PF ECR</li>\n                  " +
                "<li>Computation and Online deposit of ESI</li>\n                  " +
                "<li>Making Salary Structure for Employees</li>\n                  " +
                "<li>Making Salary Sheet and Disbursement of Salary</li>\n                  " +
                "<li>Important forms/records to be maintained for handling Payroll</li>\n                  " +
                "<li>Understanding Treatment of PF/TDS/ESI in case of Leave /New Joinings</li>\n                  " +
                "<li>Using Relevant Advanced Excel formulas for Payrol Processing</li>\n                " +
                "</ul>\n            " +
                "</div>\n          " +
                "</div>", null, new BulletTagHandler()), TextView.BufferType.SPANNABLE);

        tvIncomeTax.setText(Html.fromHtml("<div class=\"topicList_box\">\n            " +
                "<h4   class=\"topicList_heading\">\n            " +
                "<span class=\"topicList_heading_icon\"><i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></span>\n           " +
                "<font color=\"#428bca\"> Income Tax</font>\n          " +
                "</h4>\n          <div class=\"topicList_description\" style=\"display: block;\">\n              " +
                "<ul>\n                " +
                "<li>EFiling ITR For Salaried Business</li>\n                " +
                "<li>Advance Tax Computation and Deposit</li>\n                " +
                "<li>EFiling ITR For Small Proprietorship</li>\n                " +
                "<li>Deduction and EFiling ITR For Patnership Business</li>\n                " +
                "<li>Practical implications of Important Points of Different Incomes</li>\n                " +
                "<li>Understanding Expense Disallowed</li>\n                " +
                "<li>Current Tax and Deferred Tax Computation for Companies</li>\n                " +
                "<li>Challan 280 Online and Offline Procedure</li>\n              </ul>\n          " +
                "</div>\n          </div>", null, new BulletTagHandler()), TextView.BufferType.SPANNABLE);

        // The escaped ampersand in the P & L item is turned back into a plain ampersand by the
        // parser.
        tvBalanceSheetFin.setText(Html.fromHtml("<div class=\"topicList_box\">\n            " +
                "<h4  class=\"topicList_heading\">\n              " +
                "<span class=\"topicList_heading_icon\"><i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></span>\n              " +
                "<font color=\"#428bca\">Balance Sheet Finalization</font>\n            " +
                "</h4>\n            " +
                "<div class=\"topicList_description\" style=\"display: block;\">\n                " +
                "<p>Practical Assignments incorporating</p>\n                " +
                "<ul>\n                  " +
                "<li>Passing Routine and Book Closure Entries in Tally ERP 9</li>\n                  " +
                "<li>Provisioning for Different Expenses and Payables</li>\n                  " +
                "<li>Preparing Depreciation Chart as Per Companies Act and Income Tax Act</li>\n                  " +
                "<li>Current and Deferred Tax Computation and its Provisioning</li>\n                  " +
                "<li>Preparation of Bank Reconciliation Statement (BRS) in Tally ERP 9</li>\n                  " +
                "<li>Exporting Data in Excel</li>\n                  " +
                "<li>Preparation of P &amp; L Balance Sheet as per Revised Schedule III</li>\n                " +
                "</ul>\n            " +
                "</div>\n          " +
                "</div>", null, new BulletTagHandler()), TextView.BufferType.SPANNABLE);

        tvBasicAndAdvExcel.setText(Html.fromHtml("<div class=\"topicList_box\">\n            " +
                "<h4   class=\"topicList_heading\">\n              " +
                "<span class=\"topicList_heading_icon\"><i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></span>\n            " +
                "<font color=\"#428bca\">  Basic and Advanced Excel</font>\n            " +
                "</h4>\n            " +
                "<div class=\"topicList_description\" style=\"display: block;\">\n                " +
                "<p>Practical Assignments in Application of Advanced Excel formulas in different situations</p>\n                " +
                "<ul>\n                  " +
                "<li>Basic Excel and Excel Shortcuts</li>\n                  " +
                "<li>Vlook up and Hlook up</li>\n                  " +
                "<li>Pivot tables, Goal Seek and Macros</li>\n                  " +
                "<li>If Command, Nested if</li>\n                  " +
                "<li>Countif, Sumif etc</li>\n                  " +
                "<li>Index and Match</li>\n                  " +
                "<li>Concantenate and Data Validation formulas</li>\n                " +
                "</ul>\n            " +
                "</div>\n          " +
                "</div>", null, new BulletTagHandler()), TextView.BufferType.SPANNABLE);

        tvAccounting.setText(Html.fromHtml("<div class=\"topicList_box\">\n            " +
                "<h4  class=\"topicList_heading\">\n              " +
                "<span class=\"topicList_heading_icon\"><i class=\"fa fa-chevron-down\" aria-hidden=\"true\"></i></span>\n             " +
                "<font color=\"#428bca\"> Accounting in Tally ERP 9</font>\n            " +
                "</h4>\n            " +
                "<div class=\"topicList_description\" style=\"display: block;\">\n                " +
                "<p>Practical Assignments in</p>\n                " +
                "<ul>\n                  " +
                "<li>Accounting in Tally ERP 9 of Different Expenses and Income Bills with Different Taxes like Vat, Service Tax, TDS, Excise</li>\n                  " +
                "<li>Billing from Tally</li>\n                  " +
                "<li>Bank Reconciliation in Tally</li>\n                  " +
                "<li>Debtor Aging in Tally</li>\n                  " +
                "<li>Cost Center Reporting in Tally</li>\n                  " +
                "<li>Inventory Features in Tally</li>\n                  " +
                "<li>Exporting Data from Tally</li>\n                  " +
                "<li>Using Tally Shortcuts</li>\n                  " +
                "<li>AP AR Process</li>\n                  " +
                "<li>Petty Cash handling Process</li>\n                " +
                "</ul>\n            " +
                "</div>\n          " +
                "</div>", null, new BulletTagHandler()), TextView.BufferType.SPANNABLE);

        // Restyles the heading and the seven topic blocks. Only typeface, size and spacing change;
        // the parsed colour spans set above are left in place.
        applyTextStyle(tvTopicsCoveredHeading);
        applyTextStyle(tvGSTPart1);
        applyTextStyle(tvTDSNonSallary);
        applyTextStyle(tvPayroll);
        applyTextStyle(tvIncomeTax);
        applyTextStyle(tvBasicAndAdvExcel);
        applyTextStyle(tvBalanceSheetFin);
        applyTextStyle(tvAccounting);

        // The link in this markup points to a relative path. The markup also holds an HTML
        // comment, which the parser drops, so its text never shows.
        tvAboveFaceToFace.setText(Html.fromHtml("    <div id=\"fullpage\">\n" +
                "        <div class=\"section-top row\">\n          " +
                "<div id=\"home\" class=\"col-md-8 col-md-offset-2\">\n            " +
                "<div class=\"premiumDescription\">\n              " +
                "<p>Attend our Accounts Tax GST E-filing Course to get practical knowledge of various taxes like" +
                " GST, TDS, Income Tax, Payroll, Balance Sheet Finalization, Tally and Advanced Excel</p>\n\n              " +
                "<p>Here we do not teach you on board or projector like other institutes</p>\n\n              " +
                "<p>Instead, we provide you practical assignments, data and software and help you to pass entries in " +
                "tally, make computations in excel, Fill challans and Returns</p>\n\n              " +
                "<p>For GST Course, we will also provide you <a href=\"/gst/demo/dashboard/\">GST Demo Website</a> where you can file and\n              " +
                "practice various returns just like government portal</p>\n\n              " +
                "<p>This will help you get good technical knowledge of various taxes and you will do well in Interviews " +
                "and get good job offers</p>\n\n              " +
                "<p>You will also receive a Certificate of Professional Training after the completion of course." +
                "</p>\n\n              <p>Attend our&nbsp;face to face classes at Example Market, Sample City</p>\n\n              " +
                "<!-- <p>If you want to do online, we will help you with video access of various assignments which you have to do and submit</p> -->\n\n              " +
                "<p>For more details, contact us at 9000000000</p>\n            " +
                "</div>          " +
                "</div>\n\n", null, new BulletTagHandler()));
        // This view gets no markup at all, yet it is still passed through applyTextStyle below.
        tvBelowFaceToFace.setText(Html.fromHtml("", null, new BulletTagHandler()));
        // The view's clicks go to the BrochureClickListener attached after the styling calls.
        tvBrochure.setText(Html.fromHtml("<p>You can also <a target=\"_blank\" href=\"https://cdn.learning.example/accounts-tax-practical-training-brochure.pdf\"><strong>Download our brochure</strong></a></p>", null, new BulletTagHandler()));
        // Fee and batch timing section. Each li opens a new bullet line through BulletTagHandler,
        // for example "\n\t• 8 am to 10 am".
        tvBelowBrochure.setText(Html.fromHtml("\n" +
                "      <article class=\"col-lg-10\">\n" +
                "          <h2 > <font color=\"#428bca\">Fees for Regular Batch (Monday to Friday)</font></h2>\n          " +
                "<p>Rs 5000 per month</p>\n          <p>(5 days a week 2 hours batch)</p>" +
                "\n          <p>Average time for GST is 1 month and for whole course is 3 months</p>\n      " +
                "</article>\n      <article class=\"col-lg-10\">" +
                "\n          <h2 >" +
                "<font color=\"#428bca\">Fees for Sunday Batch</font></h2>\n          " +
                "<p>Rs 2000 per month</p>\n          <p>(Only sundays, 2.5 hour batch)</p>" +
                "\n          <p>Average time for GST is 2-3 month and for whole course is 7-8 months)</p>\n      " +
                "</article>\n      <article class=\"col-lg-10\">\n          <h2" +
                " ><font color=\"#428bca\">Batch Timings</font></h2>" +
                "\n          <p><b>Monday to Friday</b></p>\n          " +
                "<ul>\n            " +
                "<li>8 am to 10 am</li>\n            " +
                "<li>10 am to 12 pm</li>\n            " +
                "<li>12 pm to 2 pm</li>\n            " +
                "<li>2 pm to 4pm</li>\n          </ul>\n          <br>\n          " +
                "<p><b>Sunday</b></p>\n          <ul>\n            " +
                "<li>9 am to 11:30 am</li>\n            " +
                "<li>11:30 am to 2 pm</li>\n            <li>2 pm to 4:30 pm</li>" +
                "\n          </ul>\n<h2><font color=\"#428bca\">Who will train?</font></h2>      </article>", null, new BulletTagHandler()));
        tvCADetails.setText(Html.fromHtml(
                "        <div class=\"aboutAuthor_content\">\n" +
                        "          <div class=\"aboutAuthor_name\">CA Arjun Mehta</div>\n" +
                        "          <div class=\"aboutAuthor_text\">    " +
                        "CA Arjun Mehta is a Chartered Accountant for the past 6 years. " +
                        "He provides courses for Practical Accounts, Taxation and Efiling.\n" +
                        "          </div>\n" +
                        "        </div>\n", null, new BulletTagHandler()));
        tvBottom.setText(Html.fromHtml("    <div class=\"premiumDescription col-md-9 col-md-offset-2\">\n" +
                "      <article class=\"col-lg-10 \">\n          " +
                "<h2 ><font color=\"#428bca\">How does it work?</font></h2>\n        " +
                "<ul>\n          " +
                "<li>We Provide you Assignments for Tax Filing,Accounting,Challan and Return</li>\n          " +
                "<li>We also provide you videos and Tax Softwares /Utilities which help you do assignments</li>\n          " +
                "<li>You email Asignments for us to Check</li>\n          " +
                "<li>We point out your mistakes and you resend</li>\n          " +
                "<li>We help in developing your resume</li>\n          " +
                "<li>We take tests and Certify you in Professional Accounts and Taxation</li>\n          " +
                "<li>We also help you if you face any problem in any work in your Job</li>\n        " +
                "</ul>\n      " +
                "</article>\n\n\n" +
                "<article class=\"col-lg-10\">\n          " +
                "<h2 ><font color=\"#428bca\">Contact us</font></h2>\n          " +
                "<p>For more details, contact us at\n          " +
                "</p><div itemscope=\"\" itemtype=\"http://schema.org/LocalBusiness\">\n              " +
                "<h3 itemprop=\"name\">CA Arjun Mehta Classes</h3>\n              " +
                "<div itemprop=\"address\" itemscope=\"\" itemtype=\"http://schema.org/PostalAddress\">\n                  " +
                "<p itemprop=\"streetAddress\">100 Example Plaza, Main Road, Example Market</p>\n" +
                "                  <p itemprop=\"addressLocality\">Sample City</p>\n                  " +
                "<p itemprop=\"addressRegion\">Sample Region</p>\n                  " +
                "<p itemprop=\"postalCode\">000000</p>\n              </div>\n              " +
                "<p itemprop=\"telephone\">9000000000</p>\n          " +
                "</div>\n\n", null, new BulletTagHandler()));
        // tvRegisterNow is not in the applyTextStyle calls that follow, so it keeps the typeface
        // and size from the layout.
        tvRegisterNow.setText(Html.fromHtml("  <hr>\n" +
                "  <div id=\"register\" class=\"col-md-8 col-md-offset-2\">\n          <h2 > " +
                "<font color=\"#428bca\">Register Now</font></h2>\n  " +
                "</div>\n", null, new BulletTagHandler()));

        applyTextStyle(tvAboveFaceToFace);
        applyTextStyle(tvBelowFaceToFace);
        applyTextStyle(tvBrochure);
        applyTextStyle(tvBelowBrochure);
        applyTextStyle(tvCADetails);
        applyTextStyle(tvBottom);

        // The listener is built with this activity as its context.
        tvBrochure.setOnClickListener(new BrochureClickListener(this));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts true and is cleared by whichever rule fails. The else-if chain means at
                // most one text-field rule fires per tap, so the user sees one toast per tap. The
                // course rule runs only when all text fields pass.
                boolean check = true;
                if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.name_empty), Toast.LENGTH_LONG).show();
                    check = false;
                } else if (TextUtils.isEmpty(emailInput.getText().toString().trim())) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.email_empty), Toast.LENGTH_LONG).show();
                    check = false;
                } else if (!Patterns.EMAIL_ADDRESS.matcher(emailInput.getText().toString().trim()).matches()) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.invalid_email), Toast.LENGTH_LONG).show();
                    check = false;
                } else if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.phone_empty), Toast.LENGTH_LONG).show();
                    check = false;
                } else if (phoneInput.getText().toString().trim().length() != 10) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.numer_error), Toast.LENGTH_LONG).show();
                    check = false;
                } else if (TextUtils.isEmpty(locationInput.getText().toString().trim())) {
                    Toast.makeText(RegisterActivity.this, getString(R.string.location_empty), Toast.LENGTH_LONG).show();
                    check = false;
                } else {
                    // Emptied first, so a second tap after unchecking a box doesn't resend the old
                    // selection.
                    selectedCourses.clear();
                    boolean courseCheck = false;
                    // Walks the children in view order, which matches the map order. Ticking
                    // Payroll and GST therefore yields ["GST", "Payroll"].
                    for (int i = 0; i < coursesContainer.getChildCount(); i++) {
                        View v = coursesContainer.getChildAt(i);
                        if (v instanceof CheckBox) {
                            CheckBox cb = (CheckBox) v;

                            if (cb.isChecked()) {
                                // Stores the visible title, for example "Payroll", rather than its
                                // id 4.
                                selectedCourses.add(cb.getText().toString());
                                courseCheck = true;
                            }
                        }
                    }

                    // At least one course must be ticked. Otherwise check turns false and no
                    // request is made.
                    if (!courseCheck) {
                        Toast.makeText(RegisterActivity.this, getString(R.string.at_lease_one_course), Toast.LENGTH_LONG).show();
                        check = false;
                    }
                }

                if (check) {
                    // Shown before the body is built. It is dismissed only inside the status
                    // callback, so the dialog stays up until the request reports back.
                    final LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.showProgress(RegisterActivity.this, null, null);

                    JSONObject requestBody = new JSONObject();

                    // Values are read from the fields without trimming, unlike the checks above.
                    // If a put throws, the stack trace is printed and the request still goes out
                    // with the keys added before the failure.
                    try {
                        requestBody.put("email", emailInput.getText().toString());
                        requestBody.put("mobile_number", phoneInput.getText().toString());
                        requestBody.put("name", nameInput.getText().toString());
                        requestBody.put("location", locationInput.getText().toString());
                        // Copies the collected titles into a JSON array, for example
                        // ["GST","Payroll"].
                        requestBody.put("courses", new JSONArray(selectedCourses));

                        JSONObject userObject = new JSONObject();
                        // The stored user id is nested under "user" as {"pk": id}.
                        userObject.put("pk", PrefsManager.getInstance(RegisterActivity.this).getUserId());
                        requestBody.put("user", userObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Shared request helper taken from ServerHit's companion. It owns the queue
                    // the request is added to.
                    ServerHit.Companion helper = ServerHit.helper;
                    ServerHit.StatusCallback callback = new ServerHit.StatusCallback() {
                        @Override
                        public void onStatus(boolean status) {
                            // Dismissed first, so the dialog closes on success and on failure
                            // alike.
                            loadingDialog.dismissProgress();
                            if (status) {
                                // Opens the thank-you screen with an empty extras bundle. finish
                                // then takes this form off the back stack, so Back from the
                                // thank-you screen does not return to it.
                                startActivity(new Intent(getApplicationContext(), ThankYouActivity.class).putExtras(new Bundle()));
                                finish();
                            } else
                                Toast.makeText(RegisterActivity.this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
                        }
                    };
                    // posts the registration; both listeners report back through the callback
                    Log.d(ApiUrls.TAG, "URL HIT: " + ApiUrls.PREMIUM_USER_URL);
                    // The same constant that was just logged, so the log line shows the exact
                    // endpoint hit.
                    String url = ApiUrls.PREMIUM_USER_URL;
                    RegistrationResponseListener successListener = new RegistrationResponseListener(callback);
                    ServerHitErrorListener errorListener = new ServerHitErrorListener(callback);
                    // The request carries the body and this activity, and the helper takes the
                    // activity as context for its queue.
                    helper.addToRequestQueue(new ApiKeyJsonRequest(url, requestBody, RegisterActivity.this, successListener, errorListener), RegisterActivity.this);
                }
            }
        });
    }

    /**
     * Loads the font from assets again on every call, fourteen times in onCreate. The size 16 is
     * in the default unit, scaled pixels. setLineSpacing(1.68f, 1) adds 1.68 pixels to each line
     * and keeps the normal height multiplier.
     */
    public final void applyTextStyle(TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "NotoSans-Regular.ttf"));
        textView.setTextSize(16);
        textView.setLineSpacing(1.68f, 1);
    }

    /**
     * Jumps the view with id scrollView straight to its bottom edge. It is public, returns void
     * and takes one View.
     */
    public void registerScroll(View view) {
        ((ScrollView) findViewById(R.id.scrollView))
                .fullScroll(ScrollView.FOCUS_DOWN);
    }

    /**
     * Tag handler passed to every Html.fromHtml call in onCreate. It keeps no state, so a fresh
     * instance per call behaves the same as a shared one.
     */
    public final class BulletTagHandler implements Html.TagHandler {
        @Override
        public void handleTag(final boolean opening, final String tag, Editable output,
                              final XMLReader xmlReader) {
            // Acts only on the opening li. It appends a newline, a tab and a bullet, so
            // "<li>Billing from Tally</li>" reads "\n\t• Billing from Tally". Closing tags and
            // other tag names add nothing.
            if (tag.equals("li")) {
                if (opening) {
                    output.append("\n\t• ");
                }
            }
        }
    }
}
