/*
 * Attaches a BillingProcessor from the anjlab in-app billing library to an AppCompatActivity and
 * routes purchase outcomes into one purchased() hook. The processor is built in onCreate only when
 * getPurchaseLicenseKey returns non-null. purchase() then starts the flow for getPurchaseID, and
 * onActivityResult hands the result back to the processor, which reports through
 * onProductPurchased or onBillingError.
 */
package com.cylerix.jporolibs.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Toast
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails

abstract class PurchaseActivity : AppCompatActivity(), BillingProcessor.IBillingHandler {
    private var bp: BillingProcessor? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (bp?.handleActivityResult(requestCode, resultCode, data) != true) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    open fun purchased() {
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        purchased()
    }

    override fun onPurchaseHistoryRestored() {
    }

    open fun getPurchaseID(): String? {
        return null
    }

    open fun getPurchaseLicenseKey(): String? {
        return null
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        // 7: item already owned, 1: user cancelled
        if (errorCode == 7) {
            purchased()
        } else if (errorCode != 1) {
            if (error != null)
                Toast.makeText(applicationContext, "error-$errorCode : ${error.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBillingInitialized() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getPurchaseLicenseKey() != null)
            bp = BillingProcessor(this, getPurchaseLicenseKey(), this)
    }

    fun purchase() {
        if (getPurchaseID() != null) {
            bp!!.purchase(this, getPurchaseID())
        }
    }
}
