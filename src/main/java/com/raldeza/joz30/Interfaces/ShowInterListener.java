package com.raldeza.joz30.Interfaces;

// state is true when an interstitial was shown and closed, false when none could be shown.
public interface ShowInterListener {
    void onShowInterstitial(boolean state);
}
