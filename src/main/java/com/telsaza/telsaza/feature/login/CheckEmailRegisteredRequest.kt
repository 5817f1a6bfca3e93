/*
 * Posts a social sign-in access token and provider as JSON to the social-login endpoint, reads the
 * whole response body, and turns the status and body into a ServerHelperData result code with a
 * text report. A 202 response also stores the returned credentials in the preferences. Failures
 * are mapped onto distinct codes rather than thrown.
 */
package com.telsaza.telsaza.feature.login

import android.util.Log
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import app.callbacks.ApiUrls
import app.callbacks.PrefsManager
import login.LoginViewModel
import org.json.JSONException
import org.json.JSONObject
import reporting.ErrorReporter
import app.telsaza.utils.AppUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts a social sign-in [accessToken] and its [accessTokenProvider] to the server to check
 * whether the account is registered. On a 202 response the returned API key, username and
 * user id are stored in [appPrefs].
 */
class CheckEmailRegisteredRequest(
    private val viewModel: LoginViewModel,
    private val appPrefs: PrefsManager,
    private val accessToken: String,
    private val accessTokenProvider: String
) {
    /**
     * Codes returned: 1 for 202, 4 or 5 when the body holds one of two server error texts, 0 for
     * any other response, and 2 with a null report after an IOException or JSONException.
     */
    fun run(): ServerHelperData {
        val TAG = AppUtils.getSimpleClassName(viewModel)

        try {
            // The measured time spans opening the connection and sending the body; it ends before
            // responseCode is read.
            val startTime = System.currentTimeMillis()
            val serverUrl = URL(ApiUrls.getSocialLoginUrl())

            // The connection is wrapped for Firebase Performance monitoring and then cast so that
            // HTTP-specific settings can be used.
            val urlConnection = FirebasePerfUrlConnection.instrument(serverUrl.openConnection()) as HttpURLConnection
            urlConnection.requestMethod = "POST"
            urlConnection.doInput = true
            urlConnection.doOutput = true
            urlConnection.setRequestProperty("Content-Type", "application/json")
            urlConnection.connect()

            val jsonParam = JSONObject()
            jsonParam.put("access_token", accessToken)
            jsonParam.put("provider", accessTokenProvider)

            val out = OutputStreamWriter(urlConnection.outputStream)
            // Closing the writer closes the output stream, so the whole JSON body is sent before
            // the status is requested.
            out.use {
                out.write(jsonParam.toString())
                out.flush()
            }

            val reportString = StringBuffer()
            val timeToRespond: Long
            val endTime = System.currentTimeMillis()
            timeToRespond = endTime - startTime

            reportString.append("Time taken by server to respond = ").append(timeToRespond)
                .append(" ms").append(System.getProperty("line.separator"))

            val responseCode = urlConnection.responseCode

            // For status 400 and above HttpURLConnection's inputStream throws IOException, so the
            // body is read from errorStream instead; an error without a body reads as empty.
            val responseStream = (if (responseCode >= 400) urlConnection.errorStream else urlConnection.inputStream) ?: "".byteInputStream()

            val bufferedReaderServerOutput = BufferedReader(InputStreamReader(responseStream))
            val sb = StringBuilder()
            var line: String? = ""

            bufferedReaderServerOutput.use {
                // readLine strips line terminators, so each line gets "\n" added back and a
                // non-empty body always ends with a newline.
                while (bufferedReaderServerOutput.readLine()?.also { p -> line = p } != null)
                    sb.append(line).append("\n")
            }
            urlConnection.disconnect()

            val serverOutput = sb.toString()

            // Successful responses carry credentials, so they are kept out of the report
            when (responseCode) {
                // A 400 report also includes the sent JSON, so the rejected request appears next
                // to the error body.
                400 -> reportString.append(serverOutput).append(" - JSON PARAMS SENT : ").append(jsonParam.toString())
                200, 201, 202 -> reportString.append("(HIDDEN - Due to sensitive information)")
                else -> reportString.append(serverOutput)
            }

            // This uses the same 200..202 range as the hidden report cases above, so a success
            // body never reaches the log.
            val loggedOutput = if (responseCode in 200..202) "(HIDDEN - Due to sensitive information)" else serverOutput
            Log.d(TAG, "CheckIfEmailIsRegistered Response: $loggedOutput")

            if (responseCode == 202) {
                // A body that is not JSON, or a field of the wrong type, throws JSONException and
                // gives code 2. Fields stored before the failing one stay stored.
                val responseJson = JSONObject(serverOutput)

                if (responseJson.has("api_key")) appPrefs.putString("SOCIAL_LOGIN_API_KEY", responseJson.getString("api_key"))
                if (responseJson.has("username")) appPrefs.putString("SOCIAL_LOGIN_USERNAME", responseJson.getString("username"))
                if (responseJson.has("user_id")) appPrefs.putInt("USER_ID", responseJson.getInt("user_id"))

                return ServerHelperData(1, reportString)
            } else if (serverOutput.contains("'AnonymousUser' object has no attribute 'get_username'")) {
                // These text checks run only for non-202 responses, whatever their status.
                return ServerHelperData(4, reportString)
            } else if (serverOutput.contains("permission denied for relation django_session")) {
                return ServerHelperData(5, reportString)
            } else {
                return ServerHelperData(0, reportString)
            }

        } catch (e: IOException) {
            e.printStackTrace()
            Log.e(TAG, e.message ?: "")
            ErrorReporter.report(e)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.e(TAG, e.message ?: "")
            ErrorReporter.report(e)
        }

        // This line is reached only through one of the catch blocks.
        return ServerHelperData(2, null)
    }
}
