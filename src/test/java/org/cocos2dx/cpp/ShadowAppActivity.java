/*
 * Replaces AppActivity's static callbacks to the game's native side with methods that record each
 * call as a name-and-argument string in one shared list. Tests compare that list, or its last
 * entry, with strings such as "NDKisLoginCB(1)", so the format here must match theirs exactly.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Takes the calls AppActivity makes to the game's native side, in order. */
@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    /**
     * Static and shared by every test in the run. LaunchedTest clears it before each launch, and
     * tests clear it again to look at a single step.
     */
    static final List<String> nativeCalls = new ArrayList<String>();

    @Implementation
    public static void NDKisLoginCB(int success) {
        nativeCalls.add("NDKisLoginCB(" + success + ")");
    }

    @Implementation
    public static void JAVAmenuPurchaseCallback(int success) {
        nativeCalls.add("JAVAmenuPurchaseCallback(" + success + ")");
    }

    @Implementation
    public static void JAVAmenuRestoreCallback(int success) {
        nativeCalls.add("JAVAmenuRestoreCallback(" + success + ")");
    }

    @Implementation
    public static void JAVABuildVersionCallback(String buildVersion) {
        nativeCalls.add("JAVABuildVersionCallback(" + buildVersion + ")");
    }

    @Implementation
    public static void NDKRewardCB(int success) {
        nativeCalls.add("NDKRewardCB(" + success + ")");
    }

    @Implementation
    public static void onOrentationChange(int orentation) {
        nativeCalls.add("onOrentationChange(" + orentation + ")");
    }
}
