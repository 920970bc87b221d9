/*
 * Base for the app's Robolectric tests. Before each test it turns on debug logging, empties the
 * recorded native calls, and launches a fresh AppActivity whose native methods ShadowAppActivity
 * replaces. The helpers call the activity the way the native side does, then read back the last
 * native call or the latest dialog.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launches AppActivity as the host does (create, start, resume) before each test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAppActivity.class)
public abstract class LaunchedTest {
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void launch() {
        // Set before launch so the billing lines logged during launch are already written;
        // BillingTest reads them.
        AppActivity.mDebugLog = true;
        // The list is static and outlives each test, so it is emptied here.
        ShadowAppActivity.nativeCalls.clear();
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** Calls the activity as the game's native side does, through the EasyNDK bridge. */
    static void callFromNative(String method, String params) {
        // The bridge only posts the call to the main looper. Idling runs it, and any other task
        // due now, before this returns.
        AndroidNDKHelper.RecieveCppMessage(method, params);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String lastNativeCall() {
        // Throws IndexOutOfBoundsException when no native call has been recorded.
        return ShadowAppActivity.nativeCalls.get(ShadowAppActivity.nativeCalls.size() - 1);
    }

    static String latestDialogMessage() {
        // Expects an alert dialog to have been shown already.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
