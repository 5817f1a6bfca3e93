/*
 * Profile screen that first fills its fields from stored preferences. When the network is up, it
 * then fetches the server profile behind a spinner that cannot be cancelled and rebinds the fields
 * with the result. The private listener is given to the presenter, and its onLoadRequested
 * enqueues fetchProfile with a ProfileLoadCallback, which answers through onProfileLoaded or
 * onNoProfile. Saving posts the trimmed email and phone boxes, and ProfileSaveCallback answers
 * through onProfileUpdated, which closes the screen, or onProfileError. The progressDialog field
 * holds the current spinner, and each of these four results dismisses it; onResume separately
 * toggles between the upgrade card and the subscription card.
 */
package com.telsaza.telsaza.activities

import android.app.ProgressDialog
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import app.callbacks.BooleanResponseCallback
import app.callbacks.ImageLoader
import app.callbacks.PrefsManager
import app.callbacks.UserProfileCallback
import app.listeners.BaseActivity
import app.listeners.ProfileSaveOrPrivacyClickListener
import app.listeners.ProfileUpgradeClickListener
import app.listeners.ThemeToggleListener
import billing.BillingManager
import com.telsaza.accounts.R
import com.telsaza.telsaza.billing.UserType
import com.telsaza.telsaza.models.UserProfile
import com.telsaza.telsaza.models.UserProfileModel
import com.telsaza.telsaza.utils.ServerHit
import contracts.LoadRequest
import com.telsaza.telsaza.activities.ProfileListener
import contracts.ProfileView
import contracts.SaveRequest
import de.hdodenhof.circleimageview.CircleImageView
import observers.FunctionObserver
import presenter.ProfileLoader
import presenter.ProfilePresenter
import network.NetworkUtils
import com.android.billingclient.api.BillingClient

class ProfileActivity : BaseActivity(), ProfileView {

    /**
     * All view fields are nullable because they are only assigned in onCreate, and every later use
     * goes through safe calls.
     */
    private var photoView: CircleImageView? = null
    private var nameView: TextView? = null
    @JvmField
    var emailBox: EditText? = null
    @JvmField
    var phoneBox: EditText? = null
    private var darkModeSwitch: SwitchCompat? = null
    private var progressDialog: ProgressDialog? = null

    private var userInfoView: TextView? = null
    private var premiumCard: View? = null
    private var subscriptionCard: View? = null
    private var subscriptionIcon: View? = null
    private var subscriptionText: TextView? = null

    /**
     * The trimmed email as it stood after the latest bindProfile call.
     */
    @JvmField
    var emailText: String? = null
    @JvmField
    var presenter: ProfilePresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        photoView = findViewById(R.id.cvUserPhoto)
        userInfoView = findViewById(R.id.userInfo)
        subscriptionCard = findViewById(R.id.cvSubscription)
        premiumCard = findViewById(R.id.premiumCardView)
        subscriptionIcon = findViewById(R.id.ivSubs)
        subscriptionText = findViewById(R.id.tvSubscription)
        nameView = findViewById(R.id.tvUserName)
        emailBox = findViewById(R.id.etUserEmail)
        phoneBox = findViewById(R.id.etPhone)
        val emailContainer = findViewById<CardView>(R.id.cvEmail)
        val phoneContainer = findViewById<CardView>(R.id.cvPhone)
        darkModeSwitch = findViewById(R.id.switchDarkMode)
        findViewById<Button>(R.id.btnSaveProfile)?.apply {
            setOnClickListener(ProfileSaveOrPrivacyClickListener(this@ProfileActivity, 0))
        }
        darkModeSwitch?.setOnCheckedChangeListener(ThemeToggleListener(this))
        // Only explicit night modes set the switch; any other mode leaves its layout default.
        // Because the listener is attached first, a change of checked state here also reaches
        // ThemeToggleListener.
        val mode = AppCompatDelegate.getDefaultNightMode()
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            darkModeSwitch?.isChecked = true
        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            darkModeSwitch?.isChecked = false
        }
        // Keeps the keyboard hidden on entry even though the screen opens with edit boxes.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )

        // Cached values are bound first, so the screen shows data even when the network fetch is
        // skipped or fails.
        val prefsManager = PrefsManager.getInstance(this)
        val profile = UserProfile().apply {
            setName(prefsManager.getPersonName())
            setEmail(prefsManager.getPersonEmail())
            setMobileNo(prefsManager.prefs.getString("PERSON_MOBILE_NO", null))
            setUserImageUrl(prefsManager.getPersonProfilePicLink())
            // user_app must parse as an Int; if it does not, the stack trace is printed and the
            // user app stays unset while the rest of the profile is still bound.
            try {
                setUserApp(getString(R.string.user_app).toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        bindProfile(profile)

        // The presenter must exist before the load below, because the ProfileLoader wraps it and
        // the load callback reaches the view through it.
        presenter = ProfilePresenter(this, listener)
        // When offline, no spinner is shown and no fetch is made, so the cached profile stays on
        // screen.
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressDialog = ProgressDialog(this)
            progressDialog?.setMessage(getString(R.string.loading))
            progressDialog?.isIndeterminate = true
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog?.setCancelable(false)
            progressDialog?.show()
            presenter?.let { it.loader.onLoadRequested(ProfileLoader(it)) }
        }

        premiumCard?.setOnClickListener(ProfileUpgradeClickListener(this))
    }

    /**
     * Leaving the screen closes the spinner unless the activity is finishing. A pending result
     * that arrives later calls dismiss again.
     */
    override fun onPause() {
        super.onPause()
        if (progressDialog != null && !isFinishing) {
            progressDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()

        // Any stored type other than FREE counts as paid. For example, a stored AD_FREE with no
        // active store subscription still takes the premium branch below.
        val isPaidMemberServer = PrefsManager.getInstance(this).getUserType() != UserType.FREE

        // The free layout appears only when the store reports no subscription and the stored type
        // is FREE; otherwise the expiry date is formatted into subs_expiry and the upgrade card is
        // hidden.
        val onStatus = { date: String, isSubscribed: Boolean ->
            if (!isSubscribed && !isPaidMemberServer) {
                premiumCard?.visibility = View.VISIBLE
                subscriptionCard?.visibility = View.GONE
                userInfoView?.visibility = View.VISIBLE
                userInfoView?.text = getString(R.string.free_member)
            } else {
                subscriptionCard?.visibility = View.VISIBLE
                subscriptionText?.text = String.format(
                    getString(R.string.subs_expiry),
                    date
                )
                userInfoView?.visibility = View.VISIBLE
                userInfoView?.text = getString(R.string.premium_member)
                premiumCard?.visibility = View.GONE
            }
        }
        // With no billing client, nothing is queried and the cards keep whatever visibility they
        // already have.
        BillingManager.billingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS, FunctionObserver(onStatus))
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. An empty name hides the name view, while an
     * empty email or phone clears its box so text from an earlier bind does not linger.
     */
    private fun bindProfile(profile: UserProfile) {
        if (!TextUtils.isEmpty(profile.userImageUrl)) {
            photoView?.let {
                ImageLoader().loadImageFromPath(
                    this,
                    profile.userImageUrl!!,
                    it
                )
            }
        }
        if (!TextUtils.isEmpty(profile.name)) {
            nameView?.text = profile.name
        } else {
            nameView?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(profile.email)) {
            emailBox?.setText(profile.email)
        } else {
            emailBox?.setText("")
        }
        if (!TextUtils.isEmpty(profile.mobileNo)) {
            phoneBox?.setText(profile.mobileNo)
        } else {
            phoneBox?.setText("")
        }
        // Trimming with it <= ' ' strips spaces and control characters at both ends.
        emailText = emailBox?.text.toString().trim { it <= ' ' }
    }

    /**
     * Only marks the box with an error and focuses it; it returns nothing. The pattern check runs
     * first, so an address that fails the pattern gets the generic message even if it also
     * contains a plus sign.
     */
    override fun validateEmail(email: String) {
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailBox?.error = getString(R.string.enter_correct_email)
            emailBox?.requestFocus()
        } else if (email.contains("+")) {
            emailBox?.error = getString(R.string.plus_not_allowed)
            emailBox?.requestFocus()
        }
    }

    override fun showPhoneError(phone: String) {
        phoneBox?.error = getString(R.string.phone_number_validation)
        phoneBox?.let { it.requestFocus(it.text.toString().length) }
    }

    /**
     * A property initializer, so the object is created with the activity, before onCreate, and
     * captures the activity for its network calls.
     */
    private val listener: ProfileListener = object : ProfileListener {

        override fun onSaveRequested(request: SaveRequest) {
            // When offline, a save only shows a toast; no spinner appears and no request is sent.
            if (NetworkUtils.isNetworkAvailable(this@ProfileActivity)) {
                // Replaces the shared progressDialog field, so the result callbacks dismiss this
                // spinner.
                progressDialog = ProgressDialog(this@ProfileActivity).apply {
                    setMessage(getString(R.string.loading))
                    setIndeterminate(true)
                    setProgressStyle(ProgressDialog.STYLE_SPINNER)
                    setCancelable(false)
                    show()
                }

                // The values are read when the request is sent, so unsaved edits in the boxes are
                // what get posted.
                val email = emailBox?.text.toString().trim { it <= ' ' }
                val phone = phoneBox?.text.toString().trim { it <= ' ' }
                // The app value is sent as the raw resource string, whereas onCreate parses the
                // same string as an Int.
                val app = resources.getString(R.string.user_app)
                val user = UserProfileModel(email, phone, app)
                // BooleanResponseCallback turns the response into a boolean for
                // ProfileSaveCallback, which picks onProfileUpdated or onProfileError.
                ServerHit.helper.getInstance().endpoints.updateProfile(user)
                    .enqueue(BooleanResponseCallback(ProfileSaveCallback(request)))
            } else {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.check_internet),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Unlike a save, this does no network check and shows no spinner; onCreate does both
        // before it requests the load.
        override fun onLoadRequested(request: LoadRequest) {
            ServerHit.helper.getInstance().endpoints.fetchProfile()
                .enqueue(UserProfileCallback(ProfileLoadCallback(this@ProfileActivity, request)))
        }
    }

    /**
     * Success closes the screen after the toast.
     */
    override fun onProfileUpdated() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
        Toast.makeText(applicationContext, getString(R.string.profile_updated), Toast.LENGTH_SHORT)
            .show()
        finish()
    }

    /**
     * Leaves the stored fields as they are and closes the loading dialog.
     */
    override fun onNoProfile() {
        progressDialog?.dismiss()
    }

    override fun onProfileError() {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
        Toast.makeText(
            applicationContext,
            resources.getString(R.string.some_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * After rebinding, a server-supplied email makes the box unfocusable so it cannot be edited;
     * with no email the box stays focusable. It is clickable in both cases.
     */
    override fun onProfileLoaded(data: UserProfile) {
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
        bindProfile(data)
        if (!TextUtils.isEmpty(data.email)) {
            if (emailBox != null) emailBox!!.isFocusable = false
            if (emailBox != null) emailBox!!.isClickable = true
        } else {
            if (emailBox != null) emailBox!!.isFocusable = true
            if (emailBox != null) emailBox!!.isClickable = true
        }
    }

    companion object {
        const val initialState = 0
    }
}
