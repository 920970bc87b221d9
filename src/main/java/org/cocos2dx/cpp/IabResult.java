/*
 * Holds a billing response code with a message. Success means the code equals
 * BillingStore.RESULT_OK, and every other code counts as failure.
 */
package org.cocos2dx.cpp;

import com.android.vending.billing.BillingStore;

/** The answer of a billing call: the billing service's response code and a message. */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public boolean isSuccess() {
        return mResponse == BillingStore.RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    /**
     * Gives both message and code, for example "IabResult: Unable to buy item (response: 1)",
     * which BillingTest matches exactly.
     */
    public String toString() {
        return "IabResult: " + mMessage + " (response: " + mResponse + ")";
    }
}
