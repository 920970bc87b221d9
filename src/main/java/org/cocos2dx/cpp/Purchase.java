/*
 * Carries only the SKU; no other purchase data is kept.
 */
package org.cocos2dx.cpp;

/** A bought item. */
public class Purchase {
    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }
}
