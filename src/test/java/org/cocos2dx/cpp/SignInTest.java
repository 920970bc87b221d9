/*
 * Checks how the game learns the Google sign-in state and how leaderboard calls behave. Stopping
 * the activity drops the connection, after which NDKislogin reports 0. A login, a resolved
 * connection failure or a leaderboard request reports 1 again. The game hears the state only
 * through NDKisLoginCB calls, and leaderboards open as an activity started for result with request
 * code 5001.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class SignInTest extends LaunchedTest {
    @Test
    public void loginSignsInAndIsLoginTellsTheState() {
        // Stopping drops the connection, so the state query answers 0.
        controller.stop();
        callFromNative("NDKislogin", "{}");
        assertEquals("NDKisLoginCB(0)", lastNativeCall());

        ShadowAppActivity.nativeCalls.clear();
        callFromNative("NDKlogin", "{}");
        // One login reports signed in twice.
        assertEquals("[NDKisLoginCB(1), NDKisLoginCB(1)]", ShadowAppActivity.nativeCalls.toString());
        callFromNative("NDKislogin", "{}");
        assertEquals("NDKisLoginCB(1)", lastNativeCall());
    }

    @Test
    public void failedConnectionIsResolvedThroughTheSignInResult() {
        controller.stop();
        Intent signIn = new Intent("sign-in");
        // A failure that carries a resolution makes the app report 0, then start that resolution
        // with request code 9001.
        activity.onConnectionFailed(new ConnectionResult(signIn));
        assertEquals("NDKisLoginCB(0)", lastNativeCall());
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);

        // A RESULT_OK answer to request 9001 signs in and reports 1.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("NDKisLoginCB(1)", lastNativeCall());

        controller.stop();
        // The last call stays NDKisLoginCB(1), so a suspension after stop does not report signed
        // out.
        activity.onConnectionSuspended(1);
        assertEquals("NDKisLoginCB(1)", lastNativeCall());
    }

    @Test
    public void cancelledOrUnresolvableSignInShowsTheError() {
        String error = activity.getString(com.vincentcheng.lolofun.R.string.signin_other_error);
        activity.onConnectionFailed(new ConnectionResult(new Intent("sign-in")));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Cancelling the resolution shows the generic sign-in error dialog.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(error, latestDialogMessage());

        // Reset so the next dialog check cannot see the earlier one.
        ShadowAlertDialog.reset();
        callFromNative("NDKlogin", "{}");
        // A failure without a resolution shows the same error.
        activity.onConnectionFailed(new ConnectionResult(null));
        assertEquals(error, latestDialogMessage());
    }

    @Test
    public void leaderboardTakesTheScoreAndShowsWhileSignedIn() {
        // The score arrives as the JSON string "42" and ends up in the leaderboard intent as the
        // long extra 42, keyed by the board id.
        callFromNative("NDKupdateLeaderboard",
                "{\"NDKupdateLeaderboard_id\": \"board-1\", \"NDKupdateLeaderboard_score\": \"42\"}");
        callFromNative("NDKshowLeaderboard", "{}");
        IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, board.requestCode);
        assertEquals(42L, board.intent.getLongExtra("board-1", -1));
    }

    @Test
    public void leaderboardWithoutScoreOrSignInTakesNothing() {
        // Without a score, nothing is recorded for board-2.
        callFromNative("NDKupdateLeaderboard", "{\"NDKupdateLeaderboard_id\": \"board-2\"}");
        // After stop the player is signed out, so the score 7 is dropped as well.
        controller.stop();
        callFromNative("NDKupdateLeaderboard",
                "{\"NDKupdateLeaderboard_id\": \"board-2\", \"NDKupdateLeaderboard_score\": \"7\"}");

        ShadowAppActivity.nativeCalls.clear();
        // While signed out, showing leaderboards gives the not-available dialog plus a sign-in
        // that reports 1.
        callFromNative("NDKshowLeaderboard", "{}");
        assertEquals(activity.getString(com.vincentcheng.lolofun.R.string.leaderboards_not_available),
                latestDialogMessage());
        assertEquals("[NDKisLoginCB(1)]", ShadowAppActivity.nativeCalls.toString());

        // Now signed in, the leaderboards open, and board-2 carries no score from either earlier
        // update.
        callFromNative("NDKshowLeaderboard", "{}");
        assertFalse(shadowOf(activity).getNextStartedActivityForResult().intent.hasExtra("board-2"));
    }
}
