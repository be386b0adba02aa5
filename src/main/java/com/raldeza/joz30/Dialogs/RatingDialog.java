/*
 * Shows a star rating bar with a banner ad below it. When a touch is released on the bar, the
 * touch x position becomes a star count. Half a second later the dialog either hands four stars or
 * fewer to the RatingApp listener or calls Utils.openAppRating for higher counts, then records the
 * click in SharedManager and dismisses. setupBannerAd hides the ad area when the stored Ad has
 * AdMob turned off. Otherwise it picks an ad unit id, and setAdMobRate builds and loads a new
 * AdView or reattaches the one given to the constructor.
 */
package com.raldeza.joz30.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.raldeza.joz30.Entities.Ad;
import com.raldeza.joz30.Interfaces.RatingApp;
import com.raldeza.joz30.Others.LanguageUtil;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class RatingDialog extends Dialog {

    RatingBar ratingBar;
    RelativeLayout adContainer;
    ProgressBar loadingProgress;
    private RatingApp listener;
    /**
     * Either the caller's AdView or null; setAdMobRate creates and loads one only in the null
     * case.
     */
    AdView mAdView;
    /**
     * Set by the first release on the bar, so later taps start no second action.
     */
    private boolean isRated;

    public RatingDialog(Context context, RatingApp listener, AdView mAdView) {
        super(context);
        this.listener = listener;
        this.mAdView = mAdView;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before the layout is inflated below, using the language saved in SharedManager.
        LanguageUtil.changeLanguage(getContext(),
                new SharedManager(getContext()).getLanguage());

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_rating_dialog);

        ratingBar = findViewById(R.id.ratingbar);
        loadingProgress = findViewById(R.id.progressBarLoading);
        adContainer = findViewById(R.id.adView);


        // Returning true consumes every event, so the bar's own rating handling never runs; the
        // pressed state is set by hand on down, up and cancel.
        ratingBar.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP && !isRated) {
                isRated = true;
                // map the touch position to a star count
                float touchPositionX = event.getX();
                float width = ratingBar.getWidth();

                // Example: width 500 and release at x 320 give 320/500*5 = 3.2, which truncates to
                // 3, plus one makes 4 stars; x = 0 gives 1 star.
                float starsf = (touchPositionX / width) * 5.0f;
                int stars = (int)starsf + 1;

                ratingBar.setRating(stars);
                Log.e("stars", stars+" ");
                // The 500 ms delay leaves the chosen stars visible before the dialog acts and
                // closes. Four stars or fewer go to the listener, which is skipped when null.
                // Either way the rating-bar click flag is saved and the dialog is dismissed.
                new Handler().postDelayed(() -> {
                    if (stars <= 4) {
                        if (listener!=null){
                            listener.OnClickRating();
                        }
                    } else {
                        Utils.openAppRating(getContext());
                    }
                    new SharedManager(getContext()).setStatClickRatingBar(true);
                    dismiss();
                }, 500);


                v.setPressed(false);
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
            }

            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
            }
            return true;
        });
        setupBannerAd();

    }

    /**
     * The ad area is hidden only when an Ad is stored and its AdMob flag is false, so a missing Ad
     * still loads a banner. A non-empty value saved under admobRateId wins over the string
     * resource.
     */
    private void setupBannerAd() {
        SharedManager shared = new SharedManager(getContext());
        Ad ad = shared.get_ad_object();
        if (ad != null && !ad.isIs_google_admob()) {
            loadingProgress.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
        } else {
            String adMobRateId;
            if (!shared.get_string_value("admobRateId").isEmpty()) {
                adMobRateId = shared.get_string_value("admobRateId");
            } else {
                adMobRateId = getContext().getResources().getString(R.string.arbnt);
            }
            this.setAdMobRate(adMobRateId);
        }
    }

    /**
     * A new AdView gets the id, a medium rectangle size and a request. Its listener hides the
     * progress bar on load, and both the progress bar and the container on failure. A passed-in
     * AdView does not receive the id; it is first detached from any old parent, since a view can
     * have only one parent and addView would throw. Exceptions are caught and printed, leaving the
     * dialog open without an ad.
     */
    private void setAdMobRate(String adMobRateId) {
        try {
            if (mAdView == null) {
                mAdView = new AdView(getContext());
                mAdView.setAdUnitId(adMobRateId);
                mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
                mAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        loadingProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        adContainer.setVisibility(View.GONE);
                        loadingProgress.setVisibility(View.GONE);
                    }
                });
            } else {
                loadingProgress.setVisibility(View.GONE);
                if (mAdView.getParent() != null) {
                    ((ViewGroup) mAdView.getParent()).removeView(mAdView);
                }
            }
            // Clearing first keeps the container holding this single AdView.
            adContainer.removeAllViews();
            adContainer.addView(mAdView);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
