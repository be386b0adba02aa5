package com.raldeza.joz30.Others;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.raldeza.joz30.R;

/**
 * Keeps one AdMob interstitial loaded. The stored "countRequestInter" counts failed loads in a
 * row; checkInterstitial stops requesting at 2 until a load succeeds or empty_objects resets it.
 * The context given first is kept: callers pass an activity, which show needs.
 */
public class AdMobManager {

    private static AdMobManager instance;
    private Context context;
    private SharedManager shared;
    private InterstitialAd interstitialAd;
    private boolean isLoading;

    private AdMobManager(Context context) {
        this.context = context;
        shared = new SharedManager(context);
        loadInterstitial();
    }

    public static AdMobManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdMobManager(context);
        }
        return instance;
    }

    private void loadInterstitial() {
        // A non-empty stored unit id wins over the bundled one.
        String unitId = shared.get_string_value("admobInterstitialId");
        if (TextUtils.isEmpty(unitId)) {
            unitId = context.getString(R.string.aint);
        }
        isLoading = true;
        InterstitialAd.load(context, unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoading = false;
                interstitialAd = ad;
                shared.set_integer_values("countRequestInter", 0);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoading = false;
                interstitialAd = null;
                int countRequest = shared.get_integer_values("countRequestInter");
                shared.set_integer_values("countRequestInter", countRequest + 1);
            }
        });
    }

    public void checkInterstitial() {
        if (interstitialAd == null && !isLoading && shared.get_integer_values("countRequestInter") < 2) {
            loadInterstitial();
        }
    }

    /**
     * Shows the ready ad (onAdClosed on dismissal, then the next one is loaded), else calls
     * onAdNotLoaded at once.
     */
    public void showInterstitialAd(IInterstitialListener listener) {
        if (interstitialAd == null) {
            listener.onAdNotLoaded();
            return;
        }
        InterstitialAd ad = interstitialAd;
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
                loadInterstitial();
            }
        });
        ad.show((Activity) context);
    }

    public void empty_instance() {
        interstitialAd = null;
        instance = null;
    }

    public interface IInterstitialListener {
        void onAdNotLoaded();

        void onAdClosed();
    }
}
