package com.raldeza.joz30.Others;

import android.content.Context;

import com.appbrain.AppBrain;
import com.appbrain.InterstitialBuilder;

/**
 * One shared AppBrain interstitial. The context given first is kept for showing.
 */
public class AppBrainManager {

    private static AppBrainManager instance;
    private Context context;
    private InterstitialBuilder interstitialBuilder;

    private AppBrainManager(Context context) {
        this.context = context;
        AppBrain.init(context);
        interstitialBuilder = InterstitialBuilder.create();
    }

    public static AppBrainManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppBrainManager(context);
        }
        return instance;
    }

    // onAdClosed after the ad is dismissed, onAdNotLoaded at once when none is ready.
    public void showAd(IInterstitialListener listener) {
        interstitialBuilder.setListener(isAdClicked -> listener.onAdClosed());
        if (!interstitialBuilder.show(context)) {
            listener.onAdNotLoaded();
        }
    }

    public void empty_instance() {
        instance = null;
    }

    public interface IInterstitialListener {
        void onAdClosed();

        void onAdNotLoaded();
    }
}
