/*
 * Click handler that starts the subscription purchase through the shared BillingManager, but only
 * when its stored connection response code is 0.
 */
package app.listeners;

import android.view.View;

import billing.BillingManager;
import com.telsaza.telsaza.activities.PaymentTelsazaActivity;

public final class PaymentTelsazaClickListener implements View.OnClickListener {
    public final PaymentTelsazaActivity activity;

    public PaymentTelsazaClickListener(PaymentTelsazaActivity paymentTelsazaActivity) {
        this.activity = paymentTelsazaActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentTelsazaActivity this$0 = this.activity;
        int initialState = PaymentTelsazaActivity.initialState;
        BillingManager billingManager = BillingManager.INSTANCE;
        // Any code other than 0 makes the tap do nothing silently: no purchase flow starts and no
        // message is shown.
        if (BillingManager.connectionResponseCode == 0) {
            billingManager.launchSubscription(this$0);
        }
    }
}
