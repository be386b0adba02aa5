// Stand-in for the AppBrain SDK's InterstitialBuilder, written for this project's callers.
// show returns false unless AppBrain.setTestFill(true); then the ad is dismissed at once.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {

    private InterstitialListener listener;

    private InterstitialBuilder() {
    }

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean show(Context context) {
        if (!AppBrain.isTestFill()) return false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onDismissed(false);
        });
        return true;
    }
}
