/*
 * Checks AppActivity's launch, its market-rating call, how it forwards orientation changes, and
 * its key and menu handling. Each test starts from a fresh launch made by LaunchedTest. Effects on
 * the native side are read from ShadowAppActivity.nativeCalls, and started activities and toasts
 * from Robolectric's shadows.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends LaunchedTest {
    @Test
    public void launchesAndRunsItsLifecycle() {
        ViewGroup frame = (ViewGroup) Cocos2dxGLSurfaceView.getInstance().getParent();
        // The game surface sits in a frame, and that frame is a direct child of the activity's
        // content view.
        assertSame(activity.findViewById(android.R.id.content), frame.getParent());
        // Launch alone reports build version 1.0 and a signed-in state to the game.
        assertTrue(ShadowAppActivity.nativeCalls.contains("JAVABuildVersionCallback(1.0)"));
        assertTrue(ShadowAppActivity.nativeCalls.contains("NDKisLoginCB(1)"));

        // Runs the rest of the lifecycle in order, so an exception in onPause, onStop or onDestroy
        // fails this test.
        controller.pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }

    @Test
    public void ratingOpensTheMarketPage() {
        // By default Robolectric starts any intent whether or not something resolves it, so the
        // market URI succeeds on the first try.
        callFromNative("NDKrateapp", "{}");
        assertEquals("market://details?id=com.vincentcheng.lolofun",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void ratingFallsBackToTheWebPageThenToAToast() {
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException. Both the market and web intents then fail, and the app falls
        // back to the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        callFromNative("NDKrateapp", "{}");
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());

        String web = "https://play.google.com/store/apps/details?id=com.vincentcheng.lolofun";
        // A browser registered for exactly the web URI lets the second try open it, while the
        // market URI still resolves to nothing.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        callFromNative("NDKrateapp", "{}");
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void orientationChangesReachTheGame() {
        // Works on a copy so the two changes below differ from the current configuration only in
        // orientation.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(config);
        config.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(config);

        // Robolectric keeps the same instance across a configuration change only when the manifest
        // declares that the activity handles it. Otherwise the activity would be recreated.
        assertSame(activity, controller.get());
        int size = ShadowAppActivity.nativeCalls.size();
        // Landscape is forwarded as 3 and portrait as 1, in call order. Only the last two entries
        // are checked, so calls made during launch don't matter.
        assertEquals("[onOrentationChange(3), onOrentationChange(1)]",
                ShadowAppActivity.nativeCalls.subList(size - 2, size).toString());
    }

    @Test
    public void backIsSwallowedAndHomeFinishes() {
        // Back is consumed (true) without finishing the activity, while another key such as A is
        // passed on (false).
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(activity.isFinishing());
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        // The home menu item finishes the activity and reports the item handled.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(activity.isFinishing());
    }
}
