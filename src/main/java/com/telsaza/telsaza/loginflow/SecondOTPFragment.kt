/*
 * Runs the code-entry step of phone login. onViewCreated takes the number from the arguments or
 * the activity-scoped PhoneLoginViewModel. It then wires the six digit fields, the send, resend
 * and link buttons and the clipboard paste, and builds the resend countdown that the otpSent
 * observer drives. verifyOtp takes the same binding, number, country code and dialog that the send
 * listener is built with, and posts the joined digits. The reply lands in viewModel.loginData,
 * whose observer calls onLoginData to store the credentials and pick the next activity.
 * onDestroyView must undo the timer, the clipboard listener and the binding that onViewCreated set
 * up.
 */
package com.telsaza.telsaza.loginflow

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callbacks.LoadingDialog
import app.callbacks.LoginResponseCallback
import app.callbacks.PrefsManager
import app.listeners.RestartUpdateOrTermsClickListener
import app.listeners.ProfileSaveOrPrivacyClickListener
import com.telsaza.accounts.R
import com.telsaza.telsaza.activities.MainActivity
import com.telsaza.telsaza.loginflow.data.LoginData
import com.telsaza.telsaza.loginflow.data.VerifyOTP
import com.telsaza.telsaza.loginflow.details.PersonalDetailsActivity
import com.telsaza.telsaza.utils.ServerHit
import databinding.SecondOtpBinding
import login.LoginDataCallback
import login.OtpClipboardListener
import login.OtpRequestClickListener
import login.OtpSendClickListener
import login.OtpSentTimerObserver
import login.PhoneLoginViewModel
import login.SecondOtpNavigationListener

/**
 * Second step of the phone login: the six-digit code sent to the number is entered (or pasted),
 * verified with the server, and the returned login is stored before moving on.
 */
class SecondOTPFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. The timer callbacks read it through ?., so
     * a tick or finish after the view is gone does nothing.
     */
    @JvmField
    var binding: SecondOtpBinding? = null

    /** Counts down until the code may be requested again; started after each successful send. */
    @JvmField
    var timer: CountDownTimer? = null

    /** Shared with FirstOTPFragment through the activity. */
    val viewModel by lazy {
        // requireActivity throws before the fragment is attached, and lazy defers that call to its
        // first use in onViewCreated.
        ViewModelProvider(requireActivity())[PhoneLoginViewModel::class.java]
    }

    /**
     * Kept so that onDestroyView removes the exact instance it registered. It stays null when no
     * clipboard service was returned.
     */
    private var clipboardListener: OtpClipboardListener? = null

    companion object {
        /**
         * Flag index used when there are no arguments or no key_flag_index entry.
         */
        const val DEFAULT_VALUE = 0
        /**
         * Length of the resend countdown. With the one-second tick, the label counts down in whole
         * seconds from about 30 before resend is enabled.
         */
        const val RESEND_WAIT_MILLIS = 30_000L
        /**
         * Matched case-insensitively as a substring of the server's login message. A match sends
         * the user to MainActivity instead of PersonalDetailsActivity.
         */
        const val PROFILE_DONE = "No profile updating needed"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        val binding = SecondOtpBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! holds because onCreateView has just set the field. The local copy is what the
        // listeners below are given.
        val binding = binding!!
        // Arguments win over the view model. Without them, the values already held by the shared
        // view model are used, and the flag index falls back to DEFAULT_VALUE, 0.
        val countryCode = arguments?.getString("key_country_code") ?: viewModel.countryCode
        val mobileNumber = arguments?.getString("key_mobile_number") ?: viewModel.mobileNumber
        val flagIndex = arguments?.getInt("key_flag_index", DEFAULT_VALUE) ?: DEFAULT_VALUE
        // One dialog is handed to every step that shows or dismisses progress, so the dismiss in
        // onLoginData closes what verifyOtp opened.
        val loadingDialog = LoadingDialog()

        // Country code and number are joined without a space, e.g. "+91" and "9876543210" give
        // "+919876543210".
        binding.tvMobileNumber.text = getString(R.string.otp_sent_to, countryCode + mobileNumber)
        binding.tvMobileNumber.setOnClickListener(
            SecondOtpNavigationListener(this, countryCode, mobileNumber, flagIndex)
        )
        binding.buttonSecond.setOnClickListener(
            OtpSendClickListener(this, binding, mobileNumber, countryCode, loadingDialog)
        )
        binding.tvTerms.setOnClickListener(RestartUpdateOrTermsClickListener(this, 1))
        binding.tvPrivacyPolicy.setOnClickListener(ProfileSaveOrPrivacyClickListener(this, 1))

        // Each digit moves the focus on to the next field.
        val digits = listOf(
            binding.otpDigit1, binding.otpDigit2, binding.otpDigit3,
            binding.otpDigit4, binding.otpDigit5, binding.otpDigit6
        )
        digits.forEachIndexed { i, field ->
            field.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Only a field reaching exactly one character moves focus. Deleting never
                    // moves it back, and the sixth field (index 5) stops because there is no next
                    // one.
                    if (s?.length == 1 && i < digits.size - 1) digits[i + 1].requestFocus()
                }
            })
        }
        // Typing starts in the first field, so the digits fill in order.
        digits[0].requestFocus()

        // Built once, so that onFinish re-attaches the same listener at the end of every
        // countdown.
        val resendListener = OtpRequestClickListener(this, mobileNumber, countryCode, loadingDialog)
        // Only constructed here. Starting it is left to the otpSent observer below, which is given
        // this fragment.
        timer = object : CountDownTimer(RESEND_WAIT_MILLIS, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                this@SecondOTPFragment.binding?.resendButton?.apply {
                    // The click listener is removed on every tick, so resend stays disabled while
                    // counting. For example, 12 500 ms left shows 12.
                    setOnClickListener(null)
                    text = getString(R.string.resend_otp_in, millisUntilFinished / 1000)
                }
            }

            override fun onFinish() {
                this@SecondOTPFragment.binding?.resendButton?.apply {
                    text = getString(R.string.resend_otp)
                    // The listener is attached only when the countdown ends, so at most one resend
                    // per full countdown.
                    setOnClickListener(resendListener)
                }
            }
        }
        // The send made on the first screen has already succeeded, so this starts the countdown;
        // later resends restart it.
        viewModel.otpSent.observe(viewLifecycleOwner, OtpSentTimerObserver(loadingDialog, this))
        // A reply to an earlier screen's code (a failure before "change number") is not this one's.
        viewModel.loginData.value = null
        // The null check skips the reset above. Any non-null value, whether success or failure,
        // goes to onLoginData.
        viewModel.loginData.observe(viewLifecycleOwner) { data -> data?.let { onLoginData(it, loadingDialog) } }

        // A six-digit code copied from the message is spread over the fields.
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        if (clipboard != null) {
            // also registers the same instance it stores, so the later remove matches it.
            clipboardListener = OtpClipboardListener(clipboard, binding).also {
                clipboard.addPrimaryClipChangedListener(it)
            }
        }
    }

    /**
     * The countdown is cancelled so no tick or finish fires against a destroyed view. The
     * clipboard listener, which holds the binding, is unregistered from the system service. Only
     * then is the binding dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
        clipboardListener?.let { it.clipboardManager.removePrimaryClipChangedListener(it) }
        clipboardListener = null
        binding = null
    }

    /** Sends the entered code for the number; the reply arrives in viewModel.loginData. */
    fun verifyOtp(binding: SecondOtpBinding, mobileNumber: String, countryCode: String, loadingDialog: LoadingDialog) {
        // Each field is trimmed before joining, e.g. fields 1,2,3,4,5,6 give "123456".
        val code = listOf(
            binding.otpDigit1, binding.otpDigit2, binding.otpDigit3,
            binding.otpDigit4, binding.otpDigit5, binding.otpDigit6
        ).joinToString("") { it.text.toString().trim() }
        // Rejects an empty field (fewer than six characters), a field holding extra characters,
        // and non-digits, all before any progress or network call.
        if (code.length != 6 || !TextUtils.isDigitsOnly(code)) {
            Toast.makeText(requireContext(), R.string.enter_otp, Toast.LENGTH_SHORT).show()
            return
        }
        loadingDialog.showProgress(activity, "Verifying OTP", "Please wait...")
        // The number goes as country code plus number. The code goes as an Int, so "012345" is
        // sent as 12345, and six digits (at most 999999) always fit. LoginResponseCallback passes
        // the reply to LoginDataCallback, which is built with this view model.
        ServerHit.helper.getInstance().endpoints
            .verifyOtp(VerifyOTP(countryCode + mobileNumber, code.toInt()))
            .enqueue(LoginResponseCallback(LoginDataCallback(viewModel)))
    }

    /**
     * A reply with credentials logs the user in: they are stored where PrefsManager.isLoggedIn
     * reads them, the server's message becomes the profile marker, and the user goes on to
     * MainActivity, or to PersonalDetailsActivity while the profile is incomplete.
     */
    private fun onLoginData(data: LoginData, loadingDialog: LoadingDialog) {
        // Dismissed first, so the dialog closes on failure as well as on success.
        loadingDialog.dismissProgress()
        val apiKey = data.apiKey
        val username = data.username
        val userId = data.userId
        // All three credentials must be present. If any is missing, the reply counts as a failure:
        // the server's message, or otp_verification_failed, is shown and the user stays on this
        // screen.
        if (apiKey.isNullOrBlank() || username.isNullOrBlank() || userId == null) {
            Toast.makeText(
                requireContext(), data.message ?: getString(R.string.otp_verification_failed),
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val prefs = PrefsManager.getInstance(requireContext().applicationContext)
        prefs.putString("SOCIAL_LOGIN_API_KEY", apiKey)
        prefs.putString("SOCIAL_LOGIN_USERNAME", username)
        prefs.putInt("USER_ID", userId)
        // Only a non-null message replaces the stored marker. A null message leaves the previous
        // marker and also leads to PersonalDetailsActivity.
        data.message?.let { prefs.putString("SOCIAL_PROFILE_UPDATE_KEY", it) }
        // For example, "No Profile Updating Needed." goes to MainActivity, while any other message
        // or none goes to PersonalDetailsActivity.
        val next = if (data.message?.contains(PROFILE_DONE, ignoreCase = true) == true)
            MainActivity::class.java else PersonalDetailsActivity::class.java
        startActivity(Intent(requireContext().applicationContext, next))
        // Finishing the host activity removes the login screens, so Back from the next screen does
        // not come here.
        requireActivity().finish()
    }
}
