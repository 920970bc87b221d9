/*
 * Shows a full-screen view of one solid colour and finishes itself after a fixed delay. It loads
 * no layout and starts no other activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

/** Launch page, shown over the game while it starts: a plain placeholder that closes after a moment. */
public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View page = new View(this);
        page.setBackgroundColor(0xff1e5aa0);
        setContentView(page);
        // The Handler binds to the main thread's looper here, so run() and finish() happen there
        // 2000 milliseconds later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 2000);
    }
}
