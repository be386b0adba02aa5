// Stand-in for the Google Mobile Ads SDK's NativeAd, written for this project's callers.
// The stand-in AdLoader makes one only when MobileAds.setTestFill(true).
package com.google.android.gms.ads.nativead;

public class NativeAd {

    private final String headline;
    private final String callToAction;

    public NativeAd(String headline, String callToAction) {
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
