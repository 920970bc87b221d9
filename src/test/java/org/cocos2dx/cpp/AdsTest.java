/*
 * Drives AppActivity's ad calls through the native bridge. It checks which network served each
 * call by counting the log lines each network's class writes under its own tag. Interstitials and
 * rewarded videos rotate through AdMob, Chartboost, AdColony and Vungle, and a network without a
 * ready ad hands its turn to another; the expected counts encode that order. Rewards are counted
 * from NDKRewardCB calls recorded by ShadowAppActivity. The banner is found in the view tree
 * beside the game surface.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends LaunchedTest {
    /** How many ads each network showed: AdMob, Chartboost, AdColony, Vungle. */
    private static String shown() {
        // Joins the four counts with spaces. For example, two AdMob lines and one AdColony line
        // give "2 0 1 0". The log grows through a test, so the counts are cumulative.
        return ShadowLog.getLogsForTag("AdMob").size() + " " + ShadowLog.getLogsForTag("Chartboost").size() + " "
                + ShadowLog.getLogsForTag("AdColony").size() + " " + ShadowLog.getLogsForTag("Vungle").size();
    }

    private static int rewards() {
        int rewards = 0;
        for (String call : ShadowAppActivity.nativeCalls) {
            // Only rewards of value 1 count, so an NDKRewardCB(0) adds nothing.
            rewards += call.equals("NDKRewardCB(1)") ? 1 : 0;
        }
        return rewards;
    }

    /**
     * Skips child 0 of the frame and treats every view inside the later children as the banner.
     * Each later child must be a ViewGroup or the cast throws. The assertion fails on a second
     * view, and null comes back when there is none.
     */
    private static AdView banner() {
        ViewGroup frame = (ViewGroup) Cocos2dxGLSurfaceView.getInstance().getParent();
        AdView banner = null;
        for (int i = 1; i < frame.getChildCount(); i++) {
            ViewGroup holder = (ViewGroup) frame.getChildAt(i);
            for (int j = 0; j < holder.getChildCount(); j++) {
                assertEquals(null, banner);
                banner = (AdView) holder.getChildAt(j);
            }
        }
        return banner;
    }

    @Test
    public void interstitialsTakeTheNetworksInTurn() {
        callFromNative("NDKshowInterstitial", "{}");
        assertEquals("1 0 0 0", shown());
        // The Chartboost stub never caches an interstitial, so Chartboost's turn falls back to
        // AdMob, which raises AdMob to 2.
        callFromNative("NDKshowInterstitial", "{}");
        assertEquals("2 0 0 0", shown());
        // The AdColony stub fills a request at once, so AdColony's turn shows its own ad.
        callFromNative("NDKshowInterstitial", "{}");
        assertEquals("2 0 1 0", shown());
        // The fourth turn goes to Vungle, which completes one full rotation.
        callFromNative("NDKshowInterstitial", "{}");
        assertEquals("2 0 1 1", shown());
    }

    @Test
    public void completedRewardedVideosRewardTheGame() {
        // Chartboost for the AdMob slot, which has no rewarded video
        callFromNative("NDKshowReward", "{}");
        assertEquals("0 1 0 0", shown());
        assertEquals(1, rewards());
        // Three more calls serve Chartboost, AdColony and Vungle in turn, giving 0 2 1 1. Each
        // completed video adds one reward, so there are four in all.
        callFromNative("NDKshowReward", 3);
        assertEquals("0 2 1 1", shown());
        assertEquals(4, rewards());
    }

    /**
     * Repeats a call with empty JSON parameters, and a count of zero or less makes no call. Each
     * call idles the main looper, so each ad finishes before the next one starts.
     */
    private static void callFromNative(String method, int times) {
        for (int i = 0; i < times; i++) {
            callFromNative(method, "{}");
        }
    }

    @Test
    public void spentAdColonyAdFallsBackUntilResumeRequestsAnother() {
        // Three interstitials take AdMob, AdMob for Chartboost, then AdColony. That leaves the
        // AdColony ad spent and the shared rotation at the Vungle slot, so the rewards below start
        // there.
        callFromNative("NDKshowInterstitial", 3);
        // Vungle, Chartboost for AdMob, Chartboost, then Chartboost for the spent AdColony ad
        callFromNative("NDKshowReward", 4);
        assertEquals("2 3 1 1", shown());
        // Vungle, AdMob, AdMob for Chartboost, AdMob for the spent AdColony ad
        callFromNative("NDKshowInterstitial", 4);
        assertEquals("5 3 1 2", shown());

        // After pause and resume, four interstitials give Vungle, AdMob, AdMob for Chartboost and
        // a fresh AdColony ad. That is AdMob 5 to 7, AdColony 1 to 2 and Vungle 2 to 3.
        controller.pause().resume();
        callFromNative("NDKshowInterstitial", 4);
        assertEquals("7 3 2 3", shown());
    }

    @Test
    public void bannerShowsAtTheTopAndHides() {
        // Showing twice must still leave one banner, because banner() fails when it finds two.
        callFromNative("NDKshowBanner", "{}");
        callFromNative("NDKshowBanner", "{}");
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner().getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // Pause and resume reach the banner and produce the paused and resumed lines checked
        // below.
        controller.pause().resume();
        callFromNative("NDKhideBanner", "{}");
        callFromNative("NDKhideBanner", "{}");
        // Two hides in a row must leave no banner without failing.
        assertEquals(null, banner());

        String log = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdMob")) {
            log += item.msg + "; ";
        }
        // The two shows log a load, a destroy, then a second load, so the second show replaces the
        // first banner. The two hides log only one destroy, because the second hide finds no
        // banner left.
        assertEquals("banner loaded: admob-banner-unit-id; banner destroyed; banner loaded: admob-banner-unit-id; "
                + "banner paused; banner resumed; banner destroyed; ", log);
    }
}
