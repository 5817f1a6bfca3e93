/*
 * Answers a Play Billing purchases query with a yes or no for one subscription SKU. When the SKU
 * is present it also gives a day-month-year end date, and both go to onStatus in one call.
 */
package observers

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Tells onStatus whether the yearly ad-free subscription is among the purchases, and until when
 * the current year of it runs (empty when there is none).
 */
class FunctionObserver(private val onStatus: (String, Boolean) -> Unit) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        // When several purchases carry the SKU, the first one in the list wins.
        val purchase = purchases.firstOrNull { it.skus.contains("ad_free_version_2999") }
        if (purchase == null) {
            onStatus("", false)
            return
        }
        // The end date is the purchase time plus one calendar year, in the device's default time
        // zone.
        val expiry = Calendar.getInstance().apply {
            timeInMillis = purchase.purchaseTime
            add(Calendar.YEAR, 1)
        }
        // Month abbreviations follow the device locale, so the same date reads differently from
        // one language to another.
        onStatus(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(expiry.time), true)
    }
}
