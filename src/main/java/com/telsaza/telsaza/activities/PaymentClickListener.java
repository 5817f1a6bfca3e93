/*
 * Handles a tap on the payment screen by asking the shared billing client for the user's
 * subscription purchases. The result goes, through a CallbackAdapter, to a PaymentInfoAction bound
 * to the same activity.
 */
package com.telsaza.telsaza.activities;

import android.view.View;

import billing.BillingManager;

import com.android.billingclient.api.BillingClient;

import functions.CallbackAdapter;

public final class PaymentClickListener implements View.OnClickListener {
    public final PaymentTelsazaActivity activity;



    @Override
    public final void onClick(View v) {
        PaymentTelsazaActivity paymentActivity = activity;
        int state = PaymentTelsazaActivity.initialState;

        BillingManager manager = BillingManager.INSTANCE;
        PaymentInfoAction listener = new PaymentInfoAction(paymentActivity);
        BillingClient billingClient = BillingManager.billingClient;
        // When the billing client has not been created yet, the tap does nothing and no query is
        // sent.
        if (billingClient != null) {
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new CallbackAdapter(listener));
        }
    }


    public PaymentClickListener(PaymentTelsazaActivity activity){this.activity = activity; }
}
