/*
 * Receives product details, looks for the ad-free product and passes its price in whole currency
 * units to the listener. The listener is never called when the response code is non-zero, the list
 * is null or no entry matches. Only the first match counts.
 */
package billing;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

public final class SkuDetailsCallback implements SkuDetailsResponseListener {
    public final Function1 listener;

    public SkuDetailsCallback(final Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onSkuDetailsResponse(final BillingResult billingResult, final List skuList) {
        if (billingResult.getResponseCode() == 0 && skuList != null) {
            for (SkuDetails skuDetails : (List<SkuDetails>) skuList) {
                String skuId = skuDetails.getSku();
                // Integer division truncates: 29,990,000 micros gives 29, not 30.
                int price = (int) (skuDetails.getPriceAmountMicros() / 1000000);

                if (Objects.equals("ad_free_version_2999", skuId)) {
                    this.listener.invoke(Integer.valueOf(price));
                    return;
                }
            }
        }
    }
}
