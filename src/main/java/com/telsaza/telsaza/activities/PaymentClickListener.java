package com.telsaza.telsaza.activities;

import android.view.View;

import billing.BillingManager;

import functions.CallbackAdapter;

/**
 * On click, passes a listener for the activity to the billing client. If billingClient is null,
 * the click does nothing.
 */
public final class PaymentClickListener implements View.OnClickListener {
    public final PaymentTelsazaActivity activity;



    @Override
    public final void onClick(View v) {
        PaymentTelsazaActivity paymentActivity = activity;
        int state = PaymentTelsazaActivity.initialState;

        BillingManager manager = BillingManager.INSTANCE;
        PaymentTelsazaActivity$onCreate$3$1 listener = new PaymentTelsazaActivity$onCreate$3$1(paymentActivity);
        w4.a_2 billingClient = BillingManager.billingClient;
        if (billingClient != null) {
            billingClient.h(new CallbackAdapter(listener));
        }
    }


    public PaymentClickListener(PaymentTelsazaActivity activity){this.activity = activity; }
}
