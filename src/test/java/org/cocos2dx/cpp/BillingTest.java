/*
 * Runs the in-app purchase and restore calls against BillingStore, whose items persist in shared
 * preferences during a test. A SKU must be marked paid before NDKiabPurchase succeeds. Results
 * reach the test as native callbacks, as dialogs, or as debug lines under the cocos2d-x tag, which
 * LaunchedTest enables through mDebugLog before launch.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class BillingTest extends LaunchedTest {
    /**
     * True when any line under that tag equals the message exactly.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d-x")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void paidPurchaseReachesTheGame() {
        // Launch alone runs billing setup and the first inventory query.
        assertTrue(logged("Setup successful. Querying inventory."));
        assertTrue(logged("onQueryInventoryFinished Runnable called"));

        // Marking the SKU paid lets the next buy succeed and makes the SKU owned.
        new BillingStore(activity).markPaid("iab_purchase");
        callFromNative("NDKiabPurchase", "{}");
        assertEquals("JAVAmenuPurchaseCallback(1)", lastNativeCall());
    }

    @Test
    public void unpaidPurchaseFailsWithNoCallback() {
        // Cleared so the check below proves neither call reached the game.
        ShadowAppActivity.nativeCalls.clear();
        callFromNative("NDKiabPurchase", "{}");
        callFromNative("NDKiabRestore", "{}");
        // The failed buy logs the result text with code 1, and restoring an item the user doesn't
        // own sends no callback either.
        assertTrue(logged("Handle error called : IabResult: Unable to buy item (response: 1)"));
        assertEquals("[]", ShadowAppActivity.nativeCalls.toString());
    }

    @Test
    public void ownedItemIsRestored() {
        new BillingStore(activity).markPaid("iab_purchase");
        callFromNative("NDKiabPurchase", "{}");
        ShadowAppActivity.nativeCalls.clear();

        // Buying the SKU that is now owned shows the already-purchased dialog instead of a second
        // purchase.
        callFromNative("NDKiabPurchase", "{}");
        assertEquals(activity.getString(com.vincentcheng.lolofun.R.string.already_purchased), latestDialogMessage());
        callFromNative("NDKiabRestore", "{}");
        // Restore adds no dialog, yet two restore callbacks arrive: one from buying the owned item
        // and one from the restore.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("[JAVAmenuRestoreCallback(1), JAVAmenuRestoreCallback(1)]", ShadowAppActivity.nativeCalls.toString());

        // This call only shows the restore confirmation dialog.
        callFromNative("NDKiabRestoreOK", "{}");
        assertEquals(activity.getString(com.vincentcheng.lolofun.R.string.restore_ok), latestDialogMessage());
    }
}
