/*
 * Holds the subscription billing state in static fields behind one shared INSTANCE: the client, a
 * Boolean result callback, a LiveData status message and the last connection response code.
 * launchSubscription only proceeds when that code is 0 and a client is set. It then queries
 * details for the single "subs" product and passes the reply to SubscriptionFlowListener.
 * onPurchasesUpdated reports through callback whether an owned purchase matches that product, and
 * logResponseCode turns response codes into status text.
 */
package billing;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import purchase.SubscriptionFlowListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

public final class BillingManager implements PurchasesUpdatedListener {

    public static final BillingManager INSTANCE = new BillingManager();

    public static BillingClient billingClient;
    public static Function1<? super Boolean, Unit> callback;
    public static MutableLiveData<String> statusMessage = new MutableLiveData<String>();
    /**
     * Starts at -1, so launchSubscription refuses and reports "not connected" until something
     * stores 0 here.
     */
    public static int connectionResponseCode = -1;

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list) {
        // Stays false unless a purchase with the ad-free product id is found, so every other
        // outcome reports false.
        boolean result = false;
        // Only the count is logged; purchases carry tokens.
        Log.d("Billing", "ResponseCode: " + billingResult.getResponseCode() + "  -  Purchases: " + (list != null ? list.size() : null));

        if (billingResult.getResponseCode() == 0 && list != null) {
            for (Purchase purchase : list) {
                ArrayList<String> productIds = purchase.getSkus();

                // Only the first product id of each purchase is compared.
                if (Objects.equals(productIds.get(0), "ad_free_version_2999")) {

                    Function1<? super Boolean, Unit> listener = callback;

                    if (listener != null) {
                        result = true;
                        listener.invoke(result);

                    }
                    // Returns even when no callback is set, so a match never falls through to the
                    // false report below.
                    return;
                }
            }
        }
        // Reached on a non-zero response code, a null list or no matching purchase, and reports
        // false.
        Function1<? super Boolean, Unit> lister2 = callback;
        if (lister2 != null) {
            lister2.invoke(result);
        }
    }

    public final void launchSubscription(final Activity activity) {
        int i = connectionResponseCode;
        // Any code other than 0 means the client is not ready.
        if (i != 0) {
            logResponseCode(i);
            return;
        }
        ArrayList skuList = new ArrayList();
        skuList.add("ad_free_version_2999");
        // The query gets its own copy of the one-item list.
        final ArrayList mList = new ArrayList(skuList);
        BillingClient mBillingClient = billingClient;

        if (mBillingClient != null) {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setType("subs")
                    .setSkusList(mList).build();
            // With a null client nothing is queried and no status is set.
            mBillingClient.querySkuDetailsAsync(params, new SubscriptionFlowListener(activity));
        }
    }

    public final void logResponseCode(int responseCode) {
        // Codes outside -2..8 leave statusMessage unchanged. MutableLiveData.setValue must run on
        // the main thread.
        switch (responseCode) {
            case -2:
                statusMessage.setValue("Requested feature is not supported by Play Store on the current device.");
                break;
            case -1:
                statusMessage.setValue("Play Store service is not connected now, try later.");
                break;
            case 0:
                statusMessage.setValue("Connected to Google server securely.");
                break;
            case 1:
                statusMessage.setValue("You pressed back or canceled");
                break;
            case 2:
                statusMessage.setValue("Network connection is down");
                break;
            case 3:
                statusMessage.setValue("Billing not supported on this device");
                break;
            case 4:
                statusMessage.setValue("Requested product is not available for purchase");
                break;
            case 5:
                statusMessage.setValue("In app billing is not setup properly");
                break;
            case 6:
                statusMessage.setValue("Fatal error during the API action");
                break;
            case 7:
                statusMessage.setValue("Failure to purchase since item is already owned");
                break;
            case 8:
                statusMessage.setValue("Failure to consume since item is not owned");
                break;
        }
    }
}
