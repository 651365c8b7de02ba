// Stand-in for the anjlab billing library's com.anjlab.android.iab.v3.BillingProcessor: no store here, so nothing is ever bought.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingProcessor {
    /** The store's "billing unavailable" code: neither "already owned" (7) nor "user cancelled" (1). */
    private static final int BILLING_UNAVAILABLE = 3;

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** No store activity ever answers, so no result is ours to handle. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Answers unpaid: the handler hears that billing is unavailable, never a purchase. */
    public void purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE,
                new IllegalStateException("No store is available to buy " + productId));
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
