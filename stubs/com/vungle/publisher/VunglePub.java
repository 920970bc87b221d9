// Stand-in for the Vungle SDK: an ad is playable once init ran, and playAd plays it to the end as a
// successful view. No ad network is reached.
package com.vungle.publisher;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private String appId;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String vungleAppId) {
        appId = vungleAppId;
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public boolean isAdPlayable() {
        // True as soon as init ran; the real SDK needs a downloaded ad.
        return appId != null;
    }

    public void playAd() {
        Log.i("Vungle", "ad played: " + appId);
        for (EventListener listener : listeners) {
            listener.onAdStart();
            listener.onAdEnd(true, false);
        }
    }
}
