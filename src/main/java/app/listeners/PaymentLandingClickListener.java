/*
 * Click handler that asks the shared BillingManager to start the subscription purchase flow from
 * the payment landing activity.
 */
package app.listeners;

import android.view.View;

import billing.BillingManager;
import com.telsaza.telsaza.activities.PaymentLandingActivity;

public final class PaymentLandingClickListener implements View.OnClickListener {
    public final PaymentLandingActivity activity;

    public PaymentLandingClickListener(PaymentLandingActivity paymentLandingActivity) {
        this.activity = paymentLandingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentLandingActivity this$0 = this.activity;
        int defaultCode = PaymentLandingActivity.DEFAULT_CODE;
        // Unlike the Telsaza payment button, this one launches without first checking the billing
        // connection response code.
        BillingManager.INSTANCE.launchSubscription(this$0);
    }
}
