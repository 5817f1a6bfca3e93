/*
 * Runs the social login screen: it offers Google and Facebook sign-in, sends the provider token to
 * the app's server, and routes to MainActivity or to a feedback dialog. A Google result comes back
 * through onActivityResult under request code 5. Every other result is forwarded to the Facebook
 * callback manager, whose callback starts a profile request. Both paths end in verifyWithServer,
 * which maps the server's email result code to finishLogin or to showFeedbackDialog. The fields
 * report, ourServerResponse and apiKey build up diagnostic text along the way, and each login
 * report carries them to the server.
 */
package com.telsaza.telsaza.feature.login

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.telsaza.accounts.R
import com.telsaza.telsaza.activities.MainActivity
import com.telsaza.telsaza.models.UserAppModel
import com.telsaza.telsaza.utils.ServerHit

import app.callbacks.AlertDialogs
import app.callbacks.AppTypeResponseCallback
import app.callbacks.FcmRegistrationCallback
import app.callbacks.PrefsManager
import app.callbacks.ReportDialogClickListener
import app.callbacks.ReportSubmitClickListener
import app.listeners.ShareOrGoogleSignInClickListener
import app.listeners.ViewClickHandler

import androidx.appcompat.app.AppCompatActivity

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import network.NetworkUtils

import app.telsaza.utils.AppUtils

import login.LoginViewModel

import observers.LoginStateObserver
import login.FacebookLoginClickListener
import login.FacebookProfileCallback
import login.PrivacyPolicyClickListener

class LoginActivity : AppCompatActivity() {

    companion object {

        const val defaultCode = 0

        /**
         * Shows a long Snackbar on the activity's rootLayout. It is exposed as a static method so
         * that Java code can call it, and it relies on onCreate having already looked up
         * rootLayout.
         */
        @JvmStatic
        fun showSnackbar(activity: LoginActivity, message: CharSequence) {
            AppUtils.showSnackbar(activity.rootLayout, message, Snackbar.LENGTH_LONG)
        }
    }

    /**
     * Created in onCreate before super.onCreate. Facebook results reach it only through the else
     * branch of onActivityResult.
     */
    var callbackManager: CallbackManagerImpl? = null
    @JvmField
    var prefs: PrefsManager? = null
    /**
     * Set only in the Facebook onSuccess callback. verifyWithServer subtracts it from the current
     * time to report how long the login took.
     */
    @JvmField
    var loginStartTime: Long = 0
    var progressBar: ProgressBar? = null
    var rootLayout: ViewGroup? = null

    var fbLoginButton: LoginButton? = null
    var googleSignInButton: SignInButton? = null

    /**
     * Replaced by the server helper's response buffer when verifyWithServer receives one. It is
     * sent as text with every login report.
     */
    var ourServerResponse = StringBuffer()
    /**
     * Starts as "N/A", and verifyWithServer appends any internal error to it. For example, an
     * internal error "E1" turns it into "N/AE1", and that value is what sendLoginReport receives.
     */
    var apiKey: String? = "N/A"

    /**
     * Created lazily so that ViewModelProvider is first used after the activity exists. It returns
     * the same ViewModel across configuration changes.
     */
    private val loginViewModel: LoginViewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }


    /**
     * Collects per-provider login lines, such as the Google success line from updateUI. It is
     * attached to every login report.
     */
    var report: String = ""

    /**
     * Builds a three-line summary of the device for login reports. The manufacturer and the model
     * are appended with no separator between them.
     */
    val deviceInfo: String
        get() {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            val sdkVersion = Build.VERSION.SDK_INT
            val version = Build.VERSION.RELEASE
            // Finds the first static field of Build.VERSION_CODES whose int value equals SDK_INT
            // and uses its name. If no field matches, the number itself is used.
            val sdkName = Build.VERSION_CODES::class.java.fields.firstOrNull { java.lang.reflect.Modifier.isStatic(it.modifiers) && it.getInt(null) == sdkVersion }?.name ?: sdkVersion.toString()

            return StringBuilder()
                .append("Device: ").append(manufacturer).append(model).append(System.getProperty("line.separator"))
                .append("Version: ").append(version).append(System.getProperty("line.separator"))
                .append("Version Code: ").append(sdkName).append(System.getProperty("line.separator"))
                .toString()
        }

    /**
     * Reports a login outcome to the server. When isEmailRegistered is true, the report is sent
     * silently. Otherwise the spinner stops and a modal feedback dialog is shown, and the report
     * is sent only after the user presses Send or Dismiss.
     */
    fun showFeedbackDialog(isEmailRegistered: Boolean, errorMessage: String) {

        if (!isEmailRegistered) {

            // Stops the loading state first, so the progress UI does not stay over the dialog.
            getViewModel().isLoading.value = false

            // The Send and Dismiss listeners both call back into this listener. They build the
            // report text in different orders: on success it is the error, a newline, then the
            // user's feedback. On failure it is the feedback, then the error, then a note that the
            // user dismissed the dialog.
            val listener = object : AlertDialogs.StringResultListener {
                override fun onSuccess(feedback: String) {
                    ServerHit.helper.sendLoginReport(applicationContext,
                                                     errorMessage
                                                             + System.getProperty("line.separator")
                                                             + feedback,
                                                     report,
                                                     deviceInfo,
                                                     ourServerResponse.toString(),
                                                     apiKey ?: "")
                    showSnackbar(this@LoginActivity,
                                 getString(R.string.thank_you))
                }

                override fun onFailure(feedback: String) {
                    ServerHit.helper.sendLoginReport(applicationContext,
                                                     feedback
                                                             + errorMessage
                                                             + System.getProperty("line.separator")
                                                             + " User closed the feedback dialog by clicking on dismiss button",
                                                     this@LoginActivity.report,
                                                     deviceInfo,
                                                     ourServerResponse.toString(),
                                                     apiKey ?: "")
                }
            }


            val feedbackDialogBuilder = AlertDialog.Builder(this)
            val inflater = LayoutInflater.from(this)
            val dialogView = inflater.inflate(R.layout.dialog_feedback_login_error, null)

            val cbICancelled = dialogView.findViewById<View>(R.id.cbICancelled) as CheckBox
            val cbNetwork = dialogView.findViewById<View>(R.id.cbNetwork) as CheckBox
            val cbLoginDisappear = dialogView.findViewById<View>(R.id.cbLoginDisappear) as CheckBox
            val cbNothing = dialogView.findViewById<View>(R.id.cbNothing) as CheckBox
            val cbGPS = dialogView.findViewById<View>(R.id.cbGPS) as CheckBox
            val cbContact = dialogView.findViewById<View>(R.id.cbContact) as CheckBox
            val etLoginFeedback = dialogView.findViewById<View>(R.id.etLoginFeedback) as EditText
            val etUserEmail = dialogView.findViewById<View>(R.id.etUserEmail) as EditText


            // The dialog cannot be cancelled, so the user can only close it through one of the two
            // buttons, and both of them send a report.
            feedbackDialogBuilder.setView(dialogView)

                    .setCancelable(false)
                    .setPositiveButton("Send", ReportSubmitClickListener(listener,
                                                                         cbICancelled,
                                                                         cbNetwork,
                                                                         cbLoginDisappear,
                                                                         cbNothing,
                                                                         cbGPS,
                                                                         cbContact,
                                                                         etUserEmail,
                                                                         etLoginFeedback, this))

                    .setNegativeButton(getString(R.string.dismiss), ReportDialogClickListener(listener, this))
            val dialog = feedbackDialogBuilder.create()
            try {
                // The dialog is shown only while the activity is alive, because showing a window
                // for a finishing or destroyed activity throws. The try/catch covers any remaining
                // failure.
                if (!isDestroyed && !isFinishing)
                    dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            ServerHit.helper.sendLoginReport(applicationContext,
                                             errorMessage,
                                             report,
                                             deviceInfo,
                                             ourServerResponse.toString(),
                                             apiKey ?: "")

        }
    }

    /**
     * Checks the provider token against the app's server on the main thread. The provider value
     * ("facebook" or "google") tells the server which kind of token it receives.
     */
    fun verifyWithServer(provider: LoginProvider, accessToken: String) {

        lifecycleScope.launch(Dispatchers.Main) {

            // When prefs is null, helper is null too. A null emailResult then falls into the else
            // branch below.
            val helper = prefs?.run { getViewModel().checkEmailRegistered(this, accessToken, provider.value) }

            val msg = StringBuilder().apply {
                append("Overall time taken in login: ").append(System.currentTimeMillis() - loginStartTime)
                    .append(" ms")
                    .append(System.getProperty("line.separator"))
            }.toString()

            // Keeps the previous buffer when there is no helper, so earlier response text is not
            // lost.
            ourServerResponse = helper?.ourServerResponse ?: ourServerResponse

            // An internal error is added to the value the login report sends
            helper?.internalError?.let { apiKey = apiKey?.plus(it) }

           // Result codes handled here: 1 means registered, so login finishes. 0 means the email
           // is unknown. 4 means the account belongs to the other provider. 5 means a specific
           // server permission failure. Any other value, including null, is treated as a generic
           // failure.
           val emailResponse= helper?.emailResult
            when {

                emailResponse ==1 -> {
                    // MainActivity is started and this activity finishes before the report is
                    // sent. The report path does not show a dialog for registered emails.
                    finishLogin()
                    showFeedbackDialog(true, msg + "Email validated from our server")
                }

                emailResponse ==0 -> {
                    Log.d("LoginActivity", "need registration")
                    showSnackbar(this@LoginActivity, getString(R.string.some_error))
                    showFeedbackDialog(false, msg + "Email doesn't exist on our server")
                }
                emailResponse ==4 -> {
                    // Code 4 tells the user to use the provider they did not just use. For
                    // example, a Facebook attempt gets the Google error text.
                    if (provider == LoginProvider.FACEBOOK) {
                        showSnackbar(this@LoginActivity, getString(R.string.google_login_error))
                        showFeedbackDialog(false, "Please try logging in with Google. You previously logged in with Google.")
                    } else if (provider == LoginProvider.GOOGLE) {
                        showSnackbar(this@LoginActivity, getString(R.string.facebook_error))
                        showFeedbackDialog(false, "Please try logging in with Facebook. You previously logged in with Facebook.")
                    }
                }
                emailResponse ==5 -> {
                    showSnackbar(this@LoginActivity, "Login failed. Reason: permission denied for relation django_session.")
                    showFeedbackDialog(false, msg + "Login failed. Reason: permission denied for relation django_session.")
                }
                else -> {
                    showSnackbar(this@LoginActivity, getString(R.string.login_failed))
                    Log.d("LoginActivity", "login failed")
                    // Includes the helper object itself in the report text, so the server response
                    // can be seen when the code is unexpected.
                    showFeedbackDialog(false, msg + "Login failed as unknown or no response from server. emailResponse: $helper")
                }
            }
        }
    }

    /**
     * Completes login for a user who is already accepted. It performs one-time FCM token
     * registration and a one-time app type upload, each guarded by its own preference flag, then
     * opens MainActivity and closes this screen. It runs both after server verification and
     * directly from onCreate when the user is already logged in.
     */
    fun finishLogin() {

        if (!PrefsManager.getInstance(this).prefs.getBoolean("IS_USER_REGISTERED_ON_FCM", false)) {
            val serverHit = ServerHit.helper.getInstance()
            // The token is fetched asynchronously. FcmRegistrationCallback handles the result and
            // the server call, so this method does not wait for it.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmRegistrationCallback(this, serverHit))
        }

        if (!PrefsManager.getInstance(this).prefs.getBoolean("IS_APP_TYPE_SENT_TO_SERVER", false)) {
            try {
                val serverHit = ServerHit.helper.getInstance()
                val requestModel = UserAppModel(resources.getString(R.string.user_app))
                // Posts asynchronously with enqueue. The try/catch only covers failures while the
                // request is being built or enqueued, not the network response.
                serverHit.endpoints.postUserApp(requestModel)
                    .enqueue(AppTypeResponseCallback(this))
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Clears the loading state before leaving, so the observer does not keep the progress UI
        // visible.
        getViewModel().isLoading.value=false
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    /**
     * Handles a successful Google sign-in. It stores the name and email, records a report line,
     * then verifies the ID token. The token is present because onCreate requests it through
     * requestIdToken.
     */
    fun updateUI(account: GoogleSignInAccount) {
        prefs?.putString("PERSON_NAME", account.displayName)
        prefs?.putString("PERSON_EMAIL", account.email)
        val googleLog = " Successful login with Google - ${account.email}"
        report += "Google Report: $googleLog" + System.getProperty("line.separator")

        lifecycleScope.launch(Dispatchers.Main) {
            account.idToken?.let {

                this@LoginActivity.verifyWithServer(LoginProvider.GOOGLE, it)

            } ?: run {
                // Reached only when idToken is null, so the message always reports a null token.
                this@LoginActivity.showFeedbackDialog(false, "Login failed as google's accessToken is ${account.idToken}")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 5 is the request code the Google sign-in flow uses here. Any other code is treated as a
        // Facebook result.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                try {
                    // getResult throws ApiException when sign-in failed. Its status code is turned
                    // into readable text for the report.
                    val googleSignInAccount = task.getResult(ApiException::class.java)
                    updateUI(googleSignInAccount)
                } catch (e: ApiException) {
                    Log.w("LoginActivity", "signInResult:failed code=" + e.statusCode)
                    showFeedbackDialog(false, "Google login failed: GoogleSignInStatusCodes: "
                            + GoogleSignInStatusCodes.getStatusCodeString(e.statusCode)
                            + " - Full stack trace: " + e.stackTraceToString())
                }
            } else {
                // A cancelled or failed Google result may carry a googleSignInStatus extra. When
                // it is present, it is used as the failure reason.
                if (data != null && data.extras != null && data.extras!!.containsKey("googleSignInStatus")) {
                    showFeedbackDialog(false, "Google login failed - Reason: " + data.extras?.get("googleSignInStatus"))
                } else {
                    showFeedbackDialog(false, "Google login failed - Reason: data object received from google is null or doesn't have extras.")
                }
            }
        } else {
            callbackManager?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate, so it is ready if a Facebook result is delivered while
        // the activity is being recreated.
        callbackManager = CallbackManagerImpl()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_page)

        prefs = PrefsManager.getInstance(this)

        progressBar = findViewById(R.id.progressLogin)
        fbLoginButton = findViewById(R.id.fb_login_button)
        googleSignInButton = findViewById(R.id.google_sign_in_button)

        rootLayout = findViewById(R.id.loginMainLayout)
        // LoginStateObserver reacts to isLoading. Several paths set it back to false: finishLogin,
        // and the non-registered branch of showFeedbackDialog.
        getViewModel().isLoading.observe(this, LoginStateObserver(this))

        // A null prefs is treated as logged out, so the login UI is built.
        if (prefs == null || !prefs!!.isLoggedIn) {
            val isConnected = NetworkUtils.isNetworkAvailable(this)
            if (isConnected) {
                // Resends a stored login issue report once a connection is available. The saved
                // request code defaults to -1 when none was stored.
                if (prefs?.loginIssueRequest?.isNotEmpty() == true) {
                    val code = prefs!!.prefs.getInt("LOGIN_ISSUE_REQ_CODE", -1)
                    ServerHit.helper.sendErrorReport(this, "Offline Error: " + prefs?.loginIssueRequest, code)
                }
            }

            val imageView = findViewById<ImageView>(R.id.logo)

            val privacyPolicyTextView = findViewById<TextView>(R.id.tvPrivacyPolicy)
            val termsTextView = findViewById<TextView>(R.id.tvTerms)

            privacyPolicyTextView.setOnClickListener(PrivacyPolicyClickListener(this))
            termsTextView.setOnClickListener(ViewClickHandler(this, 1))



            // Asks Google for an ID token for the web client ID and for the user's email. updateUI
            // depends on both.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()

            val gsClient = GoogleSignIn.getClient(this, gso)

            googleSignInButton?.setSize(SignInButton.SIZE_WIDE)

            // Gives the button's first child equal horizontal padding, set to the smaller of the
            // two sides. For example, left 12 and right 24 both become 12.
            googleSignInButton?.getChildAt(0)?.let {
                val padding = min(it.paddingLeft, it.paddingRight)
                it.setPadding(padding, it.paddingTop, padding, it.paddingBottom)
            }

            googleSignInButton?.setOnClickListener(ShareOrGoogleSignInClickListener(this, gsClient, 1))

            // Initialize facebook button
            fbLoginButton?.setPermissions(listOf("public_profile", "email"))
            // Login starts from this custom click listener. The results still reach the callback
            // registered below through callbackManager.
            fbLoginButton?.setOnClickListener(FacebookLoginClickListener(this))
            fbLoginButton?.apply {
                val callback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        this@LoginActivity.run {

                            // Starts the timer that verifyWithServer reports as the overall login
                            // time.
                            loginStartTime = System.currentTimeMillis()

                            if (!NetworkUtils.isNetworkAvailable(this.applicationContext)) {
                                showSnackbar(this@run, getString(R.string.please_check))

                            } else {
                                val accessToken = loginResult.accessToken.token

                                // FacebookProfileCallback receives the raw token string along with
                                // the Graph "me" response, which is requested with the id, name,
                                // gender and email fields.
                                val request = GraphRequest.newMeRequest(loginResult.accessToken, FacebookProfileCallback(this@run, accessToken))

                                val parameters = Bundle()
                                parameters.putString("fields", "id,name,gender,email")
                                request.parameters = parameters
                                request.executeAsync()
                            }
                        }
                    }

                    override fun onCancel() {
                        Log.d("LoginActivity", "FB login cancelled")
                        showFeedbackDialog(false, "FB login cancelled by user")
                    }

                    override fun onError(exception: FacebookException) {
                        Log.e("LoginActivity", "FB login error: " + exception.message)
                        showFeedbackDialog(false, "FB login error: " + exception.message)
                    }
                }

                // Registers the callback with the same manager that onActivityResult forwards
                // non-Google results to.
                registerCallback(this@LoginActivity.callbackManager, callback)
            }
        } else {
            Log.d("LoginActivity", "UserName: " + prefs!!.socialLoginUsername)
            // A logged-in user skips the login UI entirely and goes straight to MainActivity.
            finishLogin()
        }
    }

    fun getViewModel(): LoginViewModel {
        return loginViewModel
    }

    /**
     * The value string is the provider name passed to checkEmailRegistered. verifyWithServer
     * compares the enum constants to choose the message for result code 4.
     */
    enum class LoginProvider(val value: String) {
        FACEBOOK("facebook"),
        GOOGLE("google")
    }

}
