// Stand-in for Google Play Billing Library's PurchaseHistoryResponseListener (com.android.billingclient:billing 4.x).
// This is not that library's code: a small replacement with only the members this app calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecords);
}
