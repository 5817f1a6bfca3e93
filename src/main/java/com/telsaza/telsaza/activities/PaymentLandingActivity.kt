/*
 * Shows the ad-free subscription offer with a struck-through old price and a new price that
 * arrives from a billing query, and stores the purchase outcome as the user type. The old price is
 * read from RemConfigModel while the screen is built. The new price is filled in later, when
 * SkuDetailsCallback invokes onSkuDetailUpdate. Each price goes to both a top and a bottom
 * TextView, and both buy buttons share one click listener.
 */
package com.telsaza.telsaza.activities

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetailsParams
import com.telsaza.accounts.R
import app.listeners.BaseActivity
import app.listeners.PaymentLandingClickListener
import billing.BillingManager
import com.telsaza.telsaza.billing.UserType
import com.telsaza.telsaza.models.RemConfigModel
import app.callbacks.PrefsManager
import billing.SkuDetailsCallback
import observers.LiveStatusObserver

class PaymentLandingActivity : BaseActivity() {
    private var buyNowView: View? = null
    private val clickListener = PaymentLandingClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_payment_landing)

        buyNowView = findViewById(R.id.relBuyNow)

        val tvNewPrice = findViewById<TextView>(R.id.tvNewPrice)
        val tvNewPriceBottom = findViewById<TextView>(R.id.tvNewPriceBottom)

        // OR-ing in the flag keeps any paint flags already set and adds the strikethrough.
        val tvOldPrice = findViewById<TextView>(R.id.tvOldPrice).apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        val tvOldPriceBottom = findViewById<TextView>(R.id.tvOldPriceBottom).apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        getString(
                R.string.old_price_format,
                getString(R.string.rupee_symbol), RemConfigModel.INSTANCE.oldPrice.toString(),
                getString(R.string._year)
        ).run {
            tvOldPrice.text = this
            tvOldPriceBottom.text = this
        }

        findViewById<Button>(R.id.btnBuyNow).run {
            setOnClickListener(clickListener)
        }

        findViewById<Button>(R.id.btnBuyNowBottom).run {
            setOnClickListener(clickListener)
        }
        findViewById<ViewGroup>(R.id.llAdFreeDetails)


        // Observed with this activity as lifecycle owner, so status messages reach the observer
        // only while the activity is started, and observation ends when it is destroyed.
        BillingManager.statusMessage.observe(this, LiveStatusObserver(this))
        // The Int received fills the middle argument of new_price_format, between the rupee symbol
        // and the year text, and the same string goes to both new-price views.
        val onSkuDetailUpdate: (Int) -> Unit = {
            getString(
                R.string.new_price_format,
                getString(R.string.rupee_symbol), it,
                getString(R.string._year)
            ).run {
                tvNewPrice.text = this
                tvNewPriceBottom.text = this
            }
        }

        val adFree = arrayListOf("ad_free_version_2999")
        val skuDetail = ArrayList(adFree)

        // With no billing client no query is sent, so the new-price views keep whatever text the
        // layout gives them.
        BillingManager.billingClient?.run {
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuDetail).setType(BillingClient.SkuType.SUBS)
            querySkuDetailsAsync(
                params.build(),
                SkuDetailsCallback(onSkuDetailUpdate)
            )

        }

        // The outcome is saved through PrefsManager with this activity as context: AD_FREE for
        // true, FREE otherwise.
        BillingManager.callback = {
            if (it) PrefsManager.saveUserType(this, UserType.AD_FREE) else PrefsManager.saveUserType(
                this,
                UserType.FREE
            )
        }

    }
    companion object {

        const val DEFAULT_CODE = 0
    }

}
