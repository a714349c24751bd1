// Stand-in for Google Play billing (billing library 3 form), not the real library: see README.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Connects at once and answers unpaid: no purchases, and every billing flow ends cancelled by the
 * user. Only a test's own call changes that, through the store methods at the bottom.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static boolean approveNextFlow;
    private static BillingFlowParams lastFlowParams;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(ownedPurchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        lastFlowParams = params;
        if (approveNextFlow) {
            approveNextFlow = false;
            Purchase purchase = new Purchase(params.getSku());
            ownedPurchases.clear();
            ownedPurchases.add(purchase);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        } else {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK));
    }

    // The store, for tests only.

    /** The store holds an owned subscription of this SKU, purchased and not acknowledged. */
    public static void grantOwnedSubscription(String sku) {
        ownedPurchases.clear();
        ownedPurchases.add(new Purchase(sku));
    }

    /** The next billing flow ends in a purchase of its SKU instead of a cancel. */
    public static void approveNextBillingFlow() {
        approveNextFlow = true;
    }

    public static BillingFlowParams getLastBillingFlowParams() {
        return lastFlowParams;
    }

    /** Back to unpaid: nothing owned, nothing approved, no flow launched. */
    public static void resetStore() {
        ownedPurchases.clear();
        approveNextFlow = false;
        lastFlowParams = null;
    }
}
