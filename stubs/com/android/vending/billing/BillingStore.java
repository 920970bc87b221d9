// Stand-in for Google Play's billing service. It answers unpaid: a purchase goes through only after a
// test's own markPaid call, and an owned SKU answers 7 (already owned). What is owned is kept in the
// app's private preferences, as the store keeps it for the device. No Google server is reached.
package com.android.vending.billing;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillingStore {
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    private static final String PAID = "paid";
    private static final String OWNED = "owned";

    private final SharedPreferences items;

    public BillingStore(Context context) {
        items = context.getSharedPreferences("billing-store", Context.MODE_PRIVATE);
    }

    public void markPaid(String sku) {
        items.edit().putString(sku, PAID).commit();
    }

    public int buy(String sku) {
        String state = items.getString(sku, "");
        if (state.equals(OWNED)) {
            return RESULT_ITEM_ALREADY_OWNED;
        }
        if (!state.equals(PAID)) {
            return RESULT_USER_CANCELED;
        }
        items.edit().putString(sku, OWNED).commit();
        return RESULT_OK;
    }

    public List<String> ownedSkus() {
        List<String> owned = new ArrayList<String>();
        for (Map.Entry<String, ?> item : items.getAll().entrySet()) {
            if (OWNED.equals(item.getValue())) {
                owned.add(item.getKey());
            }
        }
        return owned;
    }
}
