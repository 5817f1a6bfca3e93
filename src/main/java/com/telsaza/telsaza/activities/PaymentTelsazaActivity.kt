/*
 * Sets up the payment screen. It sends billing status messages to a LiveStatusObserver and stores
 * the purchase outcome as a user type. It fills the name, email and phone boxes from stored
 * preferences and wires the start and history views to their click listeners. Everything is set up
 * in onCreate; the class keeps no state of its own beyond the view hierarchy.
 */
package com.telsaza.telsaza.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.callbacks.PrefsManager
import app.editor.ActionBarStyler
import app.listeners.BaseActivity
import app.listeners.PaymentTelsazaClickListener
import billing.BillingManager
import com.telsaza.accounts.R
import com.telsaza.telsaza.billing.UserType
import observers.LiveStatusObserver

class PaymentTelsazaActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        // The observer is registered with this activity as its owner, so it is a fresh
        // registration on every onCreate, including after a configuration change.
        BillingManager.statusMessage.observe(this, LiveStatusObserver(this))
        // As on the landing screen: a purchase saves AD_FREE, any other answer FREE.
        BillingManager.callback = { PrefsManager.saveUserType(this, if (it) UserType.AD_FREE else UserType.FREE) }
        val button = findViewById<Button>(R.id.start)
        button.setOnClickListener(PaymentTelsazaClickListener(this))
        val prefsManager = PrefsManager.getInstance(this)
        findViewById<EditText>(R.id.nameBox).setText(prefsManager.getPersonName())
        findViewById<EditText>(R.id.emailBox).setText(prefsManager.getPersonEmail())
        // The phone number is read straight from the preferences by key, with no manager getter; a
        // missing entry yields null.
        findViewById<EditText>(R.id.phoneBox).setText(prefsManager.prefs.getString("PERSON_MOBILE_NO", null))
        ActionBarStyler().applyWindowStyle(this)
        // The history view gets its own PaymentClickListener, separate from the start button's
        // listener.
        findViewById<View>(R.id.history).setOnClickListener(PaymentClickListener(this))
    }

    companion object {
        const val initialState = 0
    }
}
