/*
 * Wraps a BillingStore behind listener-style calls. Each method does its work at once and calls
 * the given listener before it returns, so callers get results synchronously on the calling
 * thread. Setup always reports RESULT_OK. An inventory query turns every SKU the store lists as
 * owned into a Purchase. A purchase asks the store to buy the SKU and passes a Purchase only when
 * the store answers RESULT_OK.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;

import com.android.vending.billing.BillingStore;

import java.util.ArrayList;
import java.util.List;

/**
 * In-app billing helper: sets billing up, queries what the user owns and buys an item through
 * Google Play's billing service, and hands each answer to the caller's listener.
 */
public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Made from the context in the constructor. All ownership state lives behind it, since the
     * helper keeps no other field.
     */
    private final BillingStore mStore;

    public IabHelper(Context ctx, String base64PublicKey) {
        mStore = new BillingStore(ctx);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Setup succeeds at once without connecting to anything, so it can never report a failure.
        listener.onIabSetupFinished(new IabResult(BillingStore.RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        List<Purchase> purchases = new ArrayList<Purchase>();
        // The inventory follows the order ownedSkus gives. An empty store yields an empty
        // Inventory, which is still reported as success.
        for (String sku : mStore.ownedSkus()) {
            purchases.add(new Purchase(sku));
        }
        listener.onQueryInventoryFinished(new IabResult(BillingStore.RESULT_OK, "Inventory refresh successful."),
                new Inventory(purchases));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        int response = mStore.buy(sku);
        // Only RESULT_OK yields a Purchase. Any other code gives a failure result with a null
        // Purchase, so a listener must check the result before it reads the purchase.
        if (response == BillingStore.RESULT_OK) {
            listener.onIabPurchaseFinished(new IabResult(response, "Success"), new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
        }
    }
}
