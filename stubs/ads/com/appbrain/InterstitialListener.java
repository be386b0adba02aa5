// Stand-in for the AppBrain SDK's interstitial listener, written for this project's callers.
package com.appbrain;

public interface InterstitialListener {
    void onDismissed(boolean isAdClicked);
}
