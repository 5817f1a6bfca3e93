/*
 * Turns a SKU details answer into a purchase flow on the activity given at construction, using
 * BillingManager's shared client. Every path ends in exactly one logResponseCode call, with either
 * the failure code or the code returned by launchBillingFlow.
 */
package purchase;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import billing.BillingManager;

/**
 * Receives the subscription's SKU details for BillingManager.launchSubscription and starts the
 * purchase flow for it; the outcome reaches BillingManager.onPurchasesUpdated. Any other answer is
 * shown through BillingManager's status message.
 */
public final class SubscriptionFlowListener implements SkuDetailsResponseListener {
    public final Activity activity;

    public SubscriptionFlowListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        BillingClient client = BillingManager.billingClient;
        // The checks are combined: a non-zero code, a null or empty list, or a null shared client
        // each stop the method before any flow is launched.
        if (billingResult.getResponseCode() != 0 || skuDetailsList == null || skuDetailsList.isEmpty() || client == null) {
            // A non-zero code is passed on unchanged; when the code was 0 but the list or the
            // client was missing, 4 is logged instead.
            BillingManager.INSTANCE.logResponseCode(billingResult.getResponseCode() != 0 ? billingResult.getResponseCode() : 4);
            return;
        }
        // Only the first SKU in the list is offered; any further entries are ignored.
        BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
        BillingResult result = client.launchBillingFlow(activity, params);
        // This code only says whether the flow could start; the purchase result arrives later
        // through a different callback.
        BillingManager.INSTANCE.logResponseCode(result.getResponseCode());
    }
}
