/*
 * Keeps the given list by reference without copying, so later changes to that list show here.
 */
package org.cocos2dx.cpp;

import java.util.List;

/** What the user owns, as the billing service answered an inventory query. */
public class Inventory {
    final List<Purchase> mPurchases;

    Inventory(List<Purchase> purchases) {
        mPurchases = purchases;
    }
}
