// Stand-in for the Vungle SDK's event listener.
package com.vungle.publisher;

public interface EventListener {
    void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);
    void onAdStart();
    void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);
    void onAdPlayableChanged(boolean isAdPlayable);
    void onAdUnavailable(String reason);
}
