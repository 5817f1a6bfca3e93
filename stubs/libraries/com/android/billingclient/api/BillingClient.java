// Stand-in for Google Play Billing Library's BillingClient (com.android.billingclient:billing 4.x).
// This is not that library's code: a plain replacement that lets the app run and answers unpaid.
// The connection finishes with OK; the products listed are those of its own catalogue below, and
// there are no purchases: the purchase flow answers unpaid. Only the static methods named
// "...ForTests" add a purchase or forget it, for tests.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Every callback runs synchronously on the caller's thread before the method returns, whereas the
 * library replies asynchronously; the ready flag is set by startConnection and never cleared.
 */
public class BillingClient {

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    /** This store's catalogue: the details of each product it sells. */
    private static final String[] CATALOGUE = {"{\"productId\": \"ad_free_version_2999\", \"type\": \"subs\", \"price\": \"\u20b92,999.00\","
            + " \"price_amount_micros\": 2999000000, \"price_currency_code\": \"INR\", \"title\": \"Ad-free version\"}"};

    private static final List<Purchase> testPurchases = new ArrayList<>();
    private static final List<String> testPurchaseTypes = new ArrayList<>();

    /** Test hook: the only way a purchase exists in this stand-in. */
    public static synchronized void addPurchaseForTests(String skuType, Purchase purchase) {
        testPurchaseTypes.add(skuType);
        testPurchases.add(purchase);
    }

    /** Test hook: forgets what the other hooks added. */
    public static synchronized void clearForTests() {
        testPurchases.clear();
        testPurchaseTypes.clear();
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    /**
     * The context is dropped here, whereas the library keeps it to bind to the Play Store service.
     */
    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Reports OK at once without binding to the Play Store service, unlike the library.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(disconnected(), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String product : CATALOGUE) {
            SkuDetails details;
            try {
                details = new SkuDetails(product);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            if (params.getSkusList().contains(details.getSku()) && params.getSkuType().equals(details.getType())) {
                found.add(details);
            }
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    /**
     * No purchase screen is shown: the listener is called before this returns, whereas the library
     * returns the launch result and reports the purchase later, after the user acts.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult result = disconnected();
            listener.onPurchasesUpdated(result, null);
            return result;
        }
        String sku = params.getSkuDetails().getSku();
        List<Purchase> bought = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : testPurchases) {
                if (purchase.getSkus().contains(sku)) {
                    bought.add(purchase);
                }
            }
        }
        if (bought.isEmpty()) {
            BillingResult result = result(BillingResponseCode.BILLING_UNAVAILABLE, "Purchases are not available in this build.");
            listener.onPurchasesUpdated(result, null);
            return result;
        }
        BillingResult ok = result(BillingResponseCode.OK, "");
        listener.onPurchasesUpdated(ok, bought);
        return ok;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        if (!ready) {
            responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
            return;
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchasesOf(skuType));
    }

    private static synchronized List<Purchase> purchasesOf(String skuType) {
        List<Purchase> list = new ArrayList<>();
        for (int i = 0; i < testPurchases.size(); i++) {
            if (testPurchaseTypes.get(i).equals(skuType)) {
                list.add(testPurchases.get(i));
            }
        }
        return list;
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing client is not connected.");
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchases) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }
}
