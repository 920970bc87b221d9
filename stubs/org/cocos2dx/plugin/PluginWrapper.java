// Stand-in for the cocos2d-x plugin wrapper, with no plugins: the lifecycle calls do nothing and no
// plugin takes an activity result.
package org.cocos2dx.plugin;

import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

public class PluginWrapper {
    public static void init(Context context) {
    }

    public static void setGLSurfaceView(GLSurfaceView view) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onDestroy() {
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
