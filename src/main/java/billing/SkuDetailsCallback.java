package billing;

import com.android.billingclient.api.SkuDetails;

import func.ResultHandler;

import java.util.List;
import java.util.Objects;

import billingclient.BillingResult;
import billingclient.SkuDetailsResponseListener;

public final class SkuDetailsCallback implements SkuDetailsResponseListener {
    public final ResultHandler listener;

    public SkuDetailsCallback(final ResultHandler listener) {
        this.listener = listener;
    }

    @Override
    public final void onSkuDetailsResponse(final BillingResult billingResult, final List skuList) {
        if (billingResult.responseCode == 0 && skuList != null) {
            for (SkuDetails skuDetails : (List<SkuDetails>) skuList) {
                String skuId = skuDetails.getSku();
                int price = (int) (skuDetails.b.optLong("price_amount_micros") / 1000000);

                if (Objects.equals("ad_free_version_2999", skuId)) {
                    this.listener.invoke(Integer.valueOf(price));
                    return;
                }
            }
        }
    }
}
