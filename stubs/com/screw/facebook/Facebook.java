// Stand-in for the Facebook share plugin's lifecycle hooks: they do nothing.
package com.screw.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {
    public static void onActivityCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void onActivityResume() {
    }

    public static void onActivityPause() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
