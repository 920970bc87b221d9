// Stand-in for the BaseGameUtils helper of Google Play games services: plain dialogs, and the start of
// a sign-in resolution.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
    public static Dialog makeSimpleDialog(Activity activity, String text) {
        return new AlertDialog.Builder(activity).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actResp,
            int errorDescription) {
        // Ignores requestCode and actResp; the library picks its message by actResp and uses
        // errorDescription only for other codes.
        makeSimpleDialog(activity, activity.getString(errorDescription)).show();
    }

    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        if (result.hasResolution()) {
            result.startResolutionForResult(activity, requestCode);
            return true;
        }
        makeSimpleDialog(activity, fallbackErrorMessage).show();
        return false;
    }
}
