/*
 * Asks the user for the OTP sent to their phone and checks it with the OTP server. onCreate reads
 * the profile details from the launching Intent into fields. The submit button passes them, with
 * the typed OTP, to VerifyOtpTask, and the resend link sends the mobile and email to
 * ResendOtpTask. Both tasks post form-encoded bodies over an HttpURLConnection instrumented by
 * Firebase Performance on a background thread, then report back in onPostExecute on the main
 * thread. On a success code the activity finishes with RESULT_OK and result=1 for its caller;
 * every other outcome keeps it open.
 */
package com.telsaza.telsaza.others;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.telsaza.accounts.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPPage extends AppCompatActivity
{
    /** Root of the OTP service; the system property telsaza.otp.base replaces it when set (e.g. "http://127.0.0.1:8080/api/"). */
    public static final String OTP_BASE_URL = System.getProperty("telsaza.otp.base", "https://www.rideportal.example/api/");

    /**
     * Points back at this activity so the inner tasks can use it as the Toast context.
     */
    public OTPPage otpPage;

    public Button submitButton;
    public EditText otpInput;
    public TextView resendView;

    //original info
    public String mobile, name, email, profilePicLink, officeEmail, isUserNew;
    public int gender;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otppage);
        otpPage = this;

        otpInput = findViewById(R.id.edit_otp);
        submitButton = findViewById(R.id.button_submit_otp);

        resendView = findViewById(R.id.textResendOTP);
        resendView.setPaintFlags(resendView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        resendView.setText("here");

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        email = intent.getStringExtra("email");
        // A missing "gender" extra leaves -1, which the submit button later sends as "f".
        gender = intent.getIntExtra("gender", -1);
        profilePicLink = intent.getStringExtra("profilePicLink");
        mobile = intent.getStringExtra("mobile");
        // The office email is optional; without it an empty one is sent.
        officeEmail = intent.hasExtra("officeEmail") ? intent.getStringExtra("officeEmail") : "";
        isUserNew = intent.getStringExtra("isUserNew");

        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String otp = otpInput.getText().toString();
                // Only 0 maps to "m"; every other value, including the -1 default, maps to "f".
                String genderLetter = gender == 0 ? "m" : "f";
                // The eight arguments below must stay in the order VerifyOtpTask reads them,
                // args[0] through args[7].
                Log.d("gyr", "Verifying OTP");
                (new VerifyOtpTask()).execute(name, email, genderLetter, profilePicLink, mobile, officeEmail, otp, isUserNew);
            }
        });

        resendView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The answer is shown by onPostExecute, so the screen is not held while the code is sent.
                (new ResendOtpTask()).execute(mobile, email);
            }
        });


        // Colors the action bar purple, RGB 128, 0, 128.
        ColorDrawable colorDrawable = new ColorDrawable(Color.rgb(128, 0, 128));
        getSupportActionBar().setBackgroundDrawable(colorDrawable);



    }

    //mobile, email
    //return 1 or -1 (for success and error)
    public final class ResendOtpTask extends AsyncTask<String, Void, Integer>
    {
        public String mobile;
        public String email;
        /**
         * Returns 1 only when the server answers HTTP 200; any other status, a malformed URL or an
         * I/O failure returns -1. Both arguments must be non-null, since URLEncoder.encode throws
         * on null.
         */
        @Override
        public Integer doInBackground(String... args)
        {
            mobile = args[0];
            email = args[1];

            HttpURLConnection connection;
            OutputStreamWriter request = null;

            URL url = null;

            String parameters = "";

            try
            {
                url = new URL(OTP_BASE_URL + "regenerate_otp/");
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                connection.connect();

                parameters = "mobile=" + URLEncoder.encode(mobile, "UTF-8");
                parameters += "&email=" + URLEncoder.encode(email, "UTF-8");

                request = new OutputStreamWriter(connection.getOutputStream());
                request.write(parameters);
                request.flush();
                request.close();
                // The request goes out when its reply is read.
                int status = connection.getResponseCode();
                connection.disconnect();
                if (status != HttpURLConnection.HTTP_OK) return -1;
            }
            catch (MalformedURLException exception)
            {
                exception.printStackTrace();
                Log.e("gyr", exception.getMessage());
                return -1;
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
                Log.e("gyr", exception.getMessage());
                return -1;
            }

            return 1;
        }

        /**
         * Only success shows a message; a -1 result leaves the screen as it is, with no notice.
         */
        @Override
        public void onPostExecute(Integer code)
        {
            if(code == 1) Toast.makeText(otpPage, "A new OTP has been sent to your phone.", Toast.LENGTH_LONG).show();
        }
    }

    //name, email, genderLetter, profilePicLink, mobile, officeEmail, otp, isUserNew
    //returns 0 on success, 2 if no otp was given, -1 on error
    public final class VerifyOtpTask extends AsyncTask<String, Void, Integer>
    {
        public String name, email, gender, profilePicLink, mobile, officeEmail, otp, isUserNew;

        //code returned by the server
        public int code = -13124;

        /**
         * Returns 0 once the server replies with JSON holding an integer "code", which is stored
         * in the code field for onPostExecute. Returns 2 when the OTP is null, and -1 on a
         * malformed URL, an I/O failure or a reply that is not such JSON. Every argument must be
         * non-null, since URLEncoder.encode throws on null.
         */
        @Override
        public Integer doInBackground(String... args)
        {
            name = args[0];
            email = args[1];
            gender = args[2];
            profilePicLink = args[3];
            mobile = args[4];
            officeEmail = args[5];
            otp = args[6];
            isUserNew = args[7];

            if(otp == null) return 2;

            HttpURLConnection connection;
            OutputStreamWriter request = null;

            URL url = null;

            String parameters = "";

            try
            {
                url = new URL(OTP_BASE_URL + "verify_otp/");
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());

                connection.setRequestMethod("POST");
                connection.setDoInput(true);
                connection.setDoOutput(true);

                connection.connect();

                Log.d("gyr", "Connected");
                parameters = "name=" + URLEncoder.encode(name, "UTF-8");
                parameters += "&email=" + URLEncoder.encode(email, "UTF-8");
                parameters += "&office_email=" + URLEncoder.encode(officeEmail, "UTF-8");
                parameters += "&gender=" + URLEncoder.encode(gender, "UTF-8");
                parameters += "&profile_pic_link=" + URLEncoder.encode(profilePicLink, "UTF-8");
                parameters += "&mobile=" + URLEncoder.encode(mobile, "UTF-8");
                parameters += "&otp=" + URLEncoder.encode(otp, "UTF-8");
                parameters += "&is_new_user=" + URLEncoder.encode(isUserNew, "UTF-8");

                request = new OutputStreamWriter(connection.getOutputStream());
                request.write(parameters);
                request.flush();
                request.close();

                // Get server's response
                StringBuilder builder = new StringBuilder();
                // The reply is read line by line, with a newline added after each line, so a
                // one-line reply {"code":5} becomes that text plus a newline, which JSONObject
                // parses the same way.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // Append server response in string
                    builder.append(line + "\n");
                }
                reader.close();
                connection.disconnect();

                // Parse the server's response
                String text = builder.toString();
                Log.d("gyr", "Response: " + text);

                JSONObject json = new JSONObject(text);
                // getInt throws JSONException if "code" is missing or not a number, which the
                // catch below turns into -1.
                code = json.getInt("code");

            }
            catch (MalformedURLException exception)
            {
                exception.printStackTrace();
                Log.e("gyr", exception.getMessage());
                return -1;
            }
            catch (IOException exception)
            {
                exception.printStackTrace();
                Log.e("gyr", exception.getMessage());
                return -1;
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Log.e("gyr", e.getMessage());
                return -1;
            }

            return 0;
        }

        /**
         * Decides in two steps. A task result of 0 with the server code equal to CODE_SUCCESS
         * returns RESULT_OK with result=1 and closes the screen. CODE_OTP_EXPIRED only clears the
         * input, with no message, and any other server code reports a wrong OTP. A task result of
         * -1 or 2 reports that verification failed.
         */
        @Override
        public void onPostExecute(Integer code)
        {
            if(code == 0)
            {
                if(this.code == getResources().getInteger(R.integer.CODE_SUCCESS))
                {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", 1);
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();                }
                else if(this.code == getResources().getInteger(R.integer.CODE_OTP_EXPIRED))
                {
                    otpInput.setText("");
                }
                else Toast.makeText(otpPage, "The OTP is incorrect. Please try again.", Toast.LENGTH_LONG).show();
            }
            else Toast.makeText(otpPage, "The OTP could not be verified. Please try again.", Toast.LENGTH_LONG).show();
        }
    }//end class
}
