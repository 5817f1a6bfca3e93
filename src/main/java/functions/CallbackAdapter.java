/*
 * Adapts the billing library's purchases listener to a Kotlin two-argument function: each query
 * response is forwarded once, with the purchase list first and the response code, boxed as an
 * Integer, second.
 */
package functions;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Hands the purchases and the response code of a purchase query to a Kotlin function.
 */
public final class CallbackAdapter implements PurchasesResponseListener {
    public final Function2<? super List<?>, ? super Integer, Unit> callback;

    public CallbackAdapter(Function2<? super List<?>, ? super Integer, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // The list is passed exactly as received, and the function's Unit result is discarded.
        callback.invoke(purchases, billingResult.getResponseCode());
    }
}
