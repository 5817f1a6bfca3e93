package billing;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.r_2;

import com.android.billingclient.api.Purchase;

import func.ResultHandler;

import purchase.SubscriptionFlowListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import result.VoidResult;

import billingclient.BillingClient;
import billingclient.BillingResult;
import billingclient.PurchasesUpdatedListener;
import billingclient.SkuDetailsParams;

public final class BillingManager implements PurchasesUpdatedListener {

    public static final BillingManager INSTANCE = new BillingManager();

    public static BillingClient billingClient;
    public static ResultHandler<? super Boolean, VoidResult> callback;
    public static r_2<String> statusMessage = new r_2<String>();
    public static int connectionResponseCode = -1;

    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> list) {
        boolean result = false;
        // Only the count is logged; purchases carry tokens.
        Log.d("Billing", "ResponseCode: " + billingResult.responseCode + "  -  Purchases: " + (list != null ? list.size() : null));

        if (billingResult.responseCode == 0 && list != null) {
            for (Purchase purchase : list) {
                ArrayList productIds = new ArrayList();

                if (purchase.c.has("productIds")) {
                    JSONArray jsonArray = purchase.c.optJSONArray("productIds");

                    if (jsonArray != null) {
                        int product = 0;
                        int length = jsonArray.length();

                        if (product < length) {
                            while (true) {
                                int i = product + 1;
                                productIds.add(jsonArray.optString(product));

                                if (i >= length) {
                                    break;
                                }
                                product = i;
                            }
                        }
                    }
                } else if (purchase.c.has("productId")) {
                    productIds.add(purchase.c.optString("productId"));
                }

                if (Objects.equals(productIds.get(0), "ad_free_version_2999")) {

                    ResultHandler listener = callback;

                    if (listener != null) {
                        result = true;
                        listener.invoke(result);

                    }
                    return;
                }
            }
        }
        ResultHandler lister2 = callback;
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
        final ArrayList mList = new ArrayList(skuList);
        BillingClient mBillingClient = billingClient;

        if (mBillingClient != null) {
            SkuDetailsParams params = new SkuDetailsParams();
            params.skuType = "subs";
            params.skusList = mList;
            mBillingClient.querySkuDetailsAsync(params, new SubscriptionFlowListener(activity));
        }
    }

    public final void logResponseCode(int responseCode) {
        switch (responseCode) {
            case -2:
                statusMessage.i("Requested feature is not supported by Play Store on the current device.");
                break;
            case -1:
                statusMessage.i("Play Store service is not connected now, try later.");
                break;
            case 0:
                statusMessage.i("Connected to Google server securely.");
                break;
            case 1:
                statusMessage.i("You pressed back or canceled");
                break;
            case 2:
                statusMessage.i("Network connection is down");
                break;
            case 3:
                statusMessage.i("Billing not supported on this device");
                break;
            case 4:
                statusMessage.i("Requested product is not available for purchase");
                break;
            case 5:
                statusMessage.i("In app billing is not setup properly");
                break;
            case 6:
                statusMessage.i("Fatal error during the API action");
                break;
            case 7:
                statusMessage.i("Failure to purchase since item is already owned");
                break;
            case 8:
                statusMessage.i("Failure to consume since item is not owned");
                break;
        }
    }
}
