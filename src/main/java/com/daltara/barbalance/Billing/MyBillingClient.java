/*
 * Wraps the Play Billing client for the app's subscription tariffs and derives the user's drink
 * limit from them. initBilling must run first: it builds the client and connects. On a successful
 * setup it loads subscription SKU details asynchronously into mSkuDetailsMap, queries owned
 * subscriptions synchronously, and feeds each one to payComplete, which raises userMaxDrinks and
 * sets the tariff flags. launchBillingSubscription depends on that map and purchase list already
 * being filled. New purchases come back through the listener to handlePurchase, which acknowledges
 * subscription purchases and then applies them through payComplete.
 */
package com.daltara.barbalance.Billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillingClient {

    private Activity activity;

    /**
     * Null until initBilling runs; it is public so callers can reach the client directly.
     */
    public BillingClient mBillingClient;

    /**
     * Assigned only after a successful billing setup, so it stays null before that or after a
     * failed connection.
     */
    private List<Purchase> purchasesListSubscription;

    /**
     * Defaults to 50 without a subscription. payComplete raises it to 200 for a limit tariff or
     * 10000 for a pro tariff, and nothing in this class lowers it again.
     */
    private int userMaxDrinks = 50;
    private Boolean isTariffLimit = false;
    private Boolean isTariffPro = false;

    /**
     * Keyed by SKU string and filled from the asynchronous details response, so it is empty until
     * that response arrives.
     */
    private Map<String, SkuDetails> mSkuDetailsMap = new HashMap<>();

    public int getUserMaxDrink() {
        return userMaxDrinks;
    }
    public Boolean getIsTariffLimit() {return isTariffLimit;}
    public Boolean getIsTariffPro() {return isTariffPro;}

    /**
     * A null list (before setup) or an empty list (index out of range) both throw, and both end up
     * returning the empty string.
     */
    public String getPurchaseSubscriptionSku(){
        try {
            return purchasesListSubscription.get(0).getSku();
        }catch (Exception ex){
            return "";
        }
    }
    public Map<String, SkuDetails> getSkuDetailsMap() {
        return mSkuDetailsMap;
    }

    public MyBillingClient(Activity activity) {
        this.activity = activity;
    }


    public void initBilling(){

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
                // Only an OK result with a non-null list is processed; USER_CANCELED and other
                // codes are dropped without any change.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (Purchase purchase : purchases) {
                        handlePurchase(purchase);
                    }
                } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                } else {
                    // Handle any other error codes.
                }
            }
        };

        // Pending purchases are enabled, but payComplete and handlePurchase only act on purchases
        // in the PURCHASED state.
        mBillingClient = BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    Log.d("MyLog","здесь мы можем запросить информацию о товарах и покупках");
                    // The details arrive later on a callback, so the map may still be empty when
                    // the purchase loop below runs.
                    querySkuDetailsSubscription();
                    // queryPurchases returns the owned subscriptions synchronously, unlike the SKU
                    // details query above.
                    purchasesListSubscription = queryPurchasesSubscription();

                    // Owned subscriptions are applied in list order. For example, owning
                    // tariff_pro_year and then tariff_limit_month leaves isTariffPro and
                    // isTariffLimit both true, with userMaxDrinks at 200, because the later
                    // purchase overwrites the limit.
                    for (int i = 0; i < purchasesListSubscription.size(); i++) {
                        payComplete(purchasesListSubscription.get(i));
                    }

                }
                else {
                    // A failed setup is only logged and shown as a toast; no retry happens and all
                    // fields keep their defaults.
                    Log.d("MyLog","Подключение к Billing " + billingResult.getResponseCode());
                    Toast toast = Toast.makeText(activity.getBaseContext(), " Error " + "Подключение к Billing " + billingResult.getResponseCode(),
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
            // No reconnection is attempted here, so later calls on mBillingClient need a new
            // connection.
            @Override
            public void onBillingServiceDisconnected() {
                // Попробуйте перезапустить соединение при следующем запросе

                Log.d("MyLog","Попробуйте перезапустить соединение при следующем запросе");

                Toast toast = Toast.makeText(activity.getBaseContext(),
                        "on Billing Service Disconnected",
                        Toast.LENGTH_SHORT);
                toast.show();

            }

        });
    }


    private void querySkuDetailsSubscription() {
        List<String> skuList = new ArrayList<>();
        skuList.add("tariff_limit_month");
        skuList.add("tariff_limit_quarter");
        skuList.add("tariff_limit_halfyear");
        skuList.add("tariff_limit_year");

        skuList.add("tariff_pro_month");
        skuList.add("tariff_pro_quarter");
        skuList.add("tariff_pro_halfyear");
        skuList.add("tariff_pro_year");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // SUBS type restricts the query to subscription products, so only the eight tariff SKUs
        // above can come back.
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                            for (SkuDetails skuDetails : skuDetailsList) {
                                // put overwrites by SKU, so a repeated query refreshes entries
                                // rather than duplicating them.
                                mSkuDetailsMap.put(skuDetails.getSku(), skuDetails);
                            }
                        }
                        else{
                            Toast toast = Toast.makeText(activity.getBaseContext(),
                                    "querySkuDetails error = " + billingResult.getResponseCode(),
                                    Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                });

    }

    private List<Purchase> queryPurchasesSubscription(){
        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        return purchasesResult.getPurchasesList();
    }


    /**
     * mode is passed straight to setReplaceSkusProrationMode, and productSubs must be a key
     * already present in mSkuDetailsMap.
     */
    public void launchBillingSubscription(String productSubs, int mode){

        Log.d("MyLog","launchBilling " + productSubs);

        // When a subscription is already owned, the flow replaces the first one (its SKU and
        // token) instead of starting a second subscription.
        if(purchasesListSubscription.size() != 0){
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setOldSku(purchasesListSubscription.get(0).getSku(), purchasesListSubscription.get(0).getPurchaseToken())
                    .setReplaceSkusProrationMode(mode)
                    .setSkuDetails(mSkuDetailsMap.get(productSubs))
                    .build();
            mBillingClient.launchBillingFlow(activity, billingFlowParams);
        }
        else{
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(mSkuDetailsMap.get(productSubs))
                    .build();
            mBillingClient.launchBillingFlow(activity, billingFlowParams);
        }

    }



    /**
     * Purchases that are pending or in any other non-PURCHASED state are ignored.
     */
    private void payComplete(Purchase purchase) {
        // если покупки уже совершены, то переназначить значения новыми возможностями
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        String sku = purchase.getSku();

        // The two SKU groups don't overlap, so at most one of the two branches runs for a given
        // purchase.
        if (TextUtils.equals("tariff_limit_month", sku)
                || TextUtils.equals("tariff_limit_quarter", sku)
                || TextUtils.equals("tariff_limit_halfyear", sku)
                || TextUtils.equals("tariff_limit_year", sku)){
            userMaxDrinks = 200;
            isTariffLimit = true;
        }

        if (TextUtils.equals("tariff_pro_month", sku)
                || TextUtils.equals("tariff_pro_quarter", sku)
                || TextUtils.equals("tariff_pro_halfyear", sku)
                || TextUtils.equals("tariff_pro_year", sku)){
            userMaxDrinks = 10000;
            isTariffPro = true;
        }

    }


    /**
     * Called from the purchases listener for each purchase delivered with an OK result.
     */
    void handlePurchase(Purchase purchase) {
        String sku = purchase.getSku();

        // не нужно подтверждать
        if (TextUtils.equals("add_ten_more_drinks", sku)
                || TextUtils.equals("add_hundred_more_drinks", sku)){

        }

        // Only the eight subscription SKUs get acknowledged and applied here; any other SKU passes
        // through with no effect.
        if (TextUtils.equals("tariff_limit_month", sku)
                || TextUtils.equals("tariff_limit_quarter", sku)
                || TextUtils.equals("tariff_limit_halfyear", sku)
                || TextUtils.equals("tariff_limit_year", sku)
                || TextUtils.equals("tariff_pro_month", sku)
                || TextUtils.equals("tariff_pro_quarter", sku)
                || TextUtils.equals("tariff_pro_halfyear", sku)
                || TextUtils.equals("tariff_pro_year", sku)
        ){
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // An already-acknowledged purchase is not applied again on this path.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                    mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                            // Runs after the acknowledge call completes, whatever result code it
                            // returns, and sets the tariff from this purchase.
                            payComplete(purchase);
                        }
                    });
                }
            }
        }

    }



}
