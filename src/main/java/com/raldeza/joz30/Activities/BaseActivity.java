/*
 * Provides a shared base screen with a navigation drawer and a keep-screen-on switch, plus ad
 * helpers whose state lives in static fields so banners, managers and the ad object outlive any
 * single activity. Subclasses call onCreate first; it inflates the base layout, wires the drawer
 * fragment and creates the SharedManager that the ad methods read counters, flags and ad unit IDs
 * from. Banner methods create AdViews and record load results in static state and stored counters.
 * The interstitial methods try AdMob first and can fall back to AppBrain, reporting true to the
 * listener after an ad is closed and false when none is shown. empty_objects tears all of it down.
 */
package com.raldeza.joz30.Activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.raldeza.joz30.Entities.Ad;
import com.raldeza.joz30.Fragments.NavMenuFrag;
import com.raldeza.joz30.Interfaces.ShowInterListener;
import com.raldeza.joz30.Others.AdMobManager;
import com.raldeza.joz30.Others.AppBrainManager;
import com.raldeza.joz30.Others.Constants;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class BaseActivity extends AppCompatActivity {

    public SharedManager shared;
    private NavMenuFrag mNavMenuFrag;
    public DrawerLayout mDrawerLayout;


    /**
     * Three-valued state kept in the state field; nothing in this class reads or sets it.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public State state;
    /**
     * Static, so every activity derived from this class shares one manager of each kind, one ad
     * object and one pair of banners; the check_ and initial_ methods fill them lazily and
     * empty_objects clears them.
     */
    public static AppBrainManager appBrainManager;
    public static AdMobManager adMobManager;
    public static Ad ad;
    public static AdView mAdViewBanner;
    public static AdView rateBannerAdView;
    /**
     * True only after the current mAdViewBanner reported onAdLoaded; a failed load or
     * empty_objects resets it to false.
     */
    public static boolean isBannerLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that sets its own layout afterwards, as SettingActivity does, replaces this
        // one, but the drawer references fetched below are already held by then.
        setContentView(R.layout.base_layout);

        mDrawerLayout = findViewById(R.id.drawerLayout);
        // The cast assumes base_layout holds a NavMenuFrag under this id; setUp hands it the
        // drawer it controls.
        mNavMenuFrag = (NavMenuFrag) getSupportFragmentManager().findFragmentById(R.id.navMenuFrag);
        mNavMenuFrag.setUp(mDrawerLayout);

        // Initial Shared Manager Object
        shared = new SharedManager(this);
        // Set Screen On
        setScreenOn(shared.getStateScreenOn());
    }

    /**
     * Forwards to the drawer fragment, so it works only after onCreate has set mNavMenuFrag.
     */
    public void setNavMenuListener(NavMenuFrag.NavMenuListener listener) {
        mNavMenuFrag.setNavMenuListener(listener);
    }

    /**
     * Keep-screen-on is a window flag, so it affects this activity's window only; each activity
     * applies the stored value again in its own onCreate.
     */
    public void setScreenOn(boolean isActive) {
        if (isActive)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Lazy accessor for the shared manager: the first call creates it with this activity as
     * context, and later calls from any activity reuse it until empty_objects nulls it.
     */
    public void check_adMob_instance() {
        if (adMobManager == null) {
            adMobManager = AdMobManager.getInstance(this);
        }
    }

    public void check_appBrain_instance() {
        if (appBrainManager == null) {
            appBrainManager = AppBrainManager.getInstance(this);
        }
    }

    /**
     * Reads the ad object from storage only while the static field is null, so later changes in
     * storage are not picked up until empty_objects clears it.
     */
    public void initial_ad_object() {
        if (ad == null) {
            ad = shared.get_ad_object();
        }
    }

    /**
     * Builds the medium-rectangle rate-dialog banner once and starts loading it; does nothing when
     * AdMob is off or a banner already exists.
     */
    public void initialRateDlgAd() {
        if (Constants.isGoogleAdMob) {
            if (rateBannerAdView == null) {
                String rateBannerId;
                // A non-empty ad unit ID stored under admobRateId wins; an empty or missing value
                // falls back to a string resource.
                if (!TextUtils.isEmpty(shared.get_string_value("admobRateId"))) {
                    rateBannerId = shared.get_string_value("admobRateId");
                } else {
                    rateBannerId = this.getResources().getString(R.string.arbnt);
                }
                //=========AdView==========//
                rateBannerAdView = new AdView(this);
                // The ad unit and size are set before loadAd, which the AdView needs in order to
                // send a request.
                rateBannerAdView.setAdUnitId(rateBannerId);
                rateBannerAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                rateBannerAdView.loadAd(adRequest);
                // A failed load nulls the field, so the next call to this method builds a fresh
                // view instead of keeping the dead one.
                rateBannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("RateBanner", "Ad Loaded...");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.e("RateBanner", "Ad Failed To Load...");
                        rateBannerAdView = null;
                    }
                });
            }
        }
    }

    /**
     * Requests the main banner while fewer than two consecutive failures are stored. Example: the
     * first failure stores 1, the second stores 2, and from then on no banner is requested until
     * empty_objects resets the count to 0. Unlike initialRateDlgAd it does not check for an
     * existing banner, so each call replaces mAdViewBanner.
     */
    public void initialMainActivityBanner() {
        if (Constants.isGoogleAdMob) {
            if (shared.get_integer_values("countRequestBanner") < 2) {
                String bannerId;
                if (!TextUtils.isEmpty(shared.get_string_value("admobBanner"))) {
                    bannerId = shared.get_string_value("admobBanner");
                } else {
                    bannerId = this.getResources().getString(R.string.abnt);
                }
                //=========AdView==========//
                mAdViewBanner = new AdView(this);
                mAdViewBanner.setAdUnitId(bannerId);
                mAdViewBanner.setAdSize(Utils.getAdSize(this));
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                mAdViewBanner.loadAd(adRequest);
                mAdViewBanner.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        super.onAdFailedToLoad(error);
                        // Dropping the failed view lets SettingActivity.onResume see null and
                        // retry while the count stays below two.
                        isBannerLoaded = false;
                        mAdViewBanner = null;
                        int countRequest = shared.get_integer_values("countRequestBanner");
                        countRequest++;
                        shared.set_integer_values("countRequestBanner", countRequest);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        isBannerLoaded = true;
                        // A success resets the failure count, so two new consecutive failures are
                        // needed before requests stop.
                        shared.set_integer_values("countRequestBanner", 0);
                    }
                });
            }
        } else {
            // With AdMob off the count is forced to the limit, so callers that check it below two
            // stop requesting banners.
            shared.set_integer_values("countRequestBanner", 2);
        }
    }

    /**
     * The banner view can have only one parent, so it is detached from the layout that held it
     * before moving into the given container. mAdViewBanner must be non-null; callers check that
     * first.
     */
    public void setAdMobBanner(RelativeLayout adMobContainer) {
        adMobContainer.removeAllViews();
        if (mAdViewBanner.getParent() != null) {
            ((ViewGroup) mAdViewBanner.getParent()).removeView(mAdViewBanner);
        }
        adMobContainer.addView(mAdViewBanner);
    }

    /**
     * Splash variant: AdMob only, with no AppBrain fallback and no once-only flag; reports false
     * when AdMob is off or has no ad ready, and true after the ad is closed.
     */
    public void showInterstitialAdSplash(ShowInterListener listener) {
        if (Constants.isGoogleAdMob) {
            //=====Show AdMob Interstitial=====//
            check_adMob_instance();
            adMobManager.showInterstitialAd(new AdMobManager.IInterstitialListener() {
                @Override
                public void onAdNotLoaded() {
                    if (listener != null) {
                        listener.onShowInterstitial(false);
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onShowInterstitial(true);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onShowInterstitial(false);
            }
        }
    }

    public void showInterstitialAdBtn(ShowInterListener listener) {
        // AdMob is tried only until one of its interstitials has been closed, which sets the
        // stored flag; after that, or with AdMob off, AppBrain is used if enabled. An AdMob miss
        // also falls back to AppBrain.
        if (Constants.isGoogleAdMob && !shared.isShowInterAdMob()) {
            //=====Show AdMob Interstitial=====//
            check_adMob_instance();
            adMobManager.showInterstitialAd(new AdMobManager.IInterstitialListener() {
                @Override
                public void onAdNotLoaded() {
                    if (Constants.isGoogleAppBrain) {
                        //=====Show AppBrain Interstitial=====//
                        check_appBrain_instance();
                        appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                            @Override
                            public void onAdClosed() {
                                if (listener != null) {
                                    listener.onShowInterstitial(true);
                                }
                            }

                            @Override
                            public void onAdNotLoaded() {
                                if (listener != null) {
                                    listener.onShowInterstitial(false);
                                }
                            }
                        });
                    } else {
                        if (listener != null) {
                            listener.onShowInterstitial(false);
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    // Stored before notifying, so a listener that checks isShowInterAdMob already
                    // sees true; SettingActivity uses this to hide its ad button.
                    shared.setStateShowInterAdMob(true);
                    if (listener != null) {
                        listener.onShowInterstitial(true);
                    }
                }
            });
        } else if (Constants.isGoogleAppBrain) {
            //=====Show AppBrain Interstitial=====//
            check_appBrain_instance();
            appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onShowInterstitial(true);
                    }
                }

                @Override
                public void onAdNotLoaded() {
                    if (listener != null) {
                        listener.onShowInterstitial(false);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onShowInterstitial(false);
            }
        }
    }

    /**
     * Same AdMob-then-AppBrain chain as showInterstitialAdBtn, but without the once-only flag, so
     * AdMob is tried on every call.
     */
    public void showInterstitialAd(ShowInterListener listener) {
        if (Constants.isGoogleAdMob) {
            //=====Show AdMob Interstitial=====//
            check_adMob_instance();
            adMobManager.showInterstitialAd(new AdMobManager.IInterstitialListener() {
                @Override
                public void onAdNotLoaded() {
                    if (Constants.isGoogleAppBrain) {
                        //=====Show AppBrain Interstitial=====//
                        check_appBrain_instance();
                        appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                            @Override
                            public void onAdClosed() {
                                if (listener != null) {
                                    listener.onShowInterstitial(true);
                                }
                            }

                            @Override
                            public void onAdNotLoaded() {
                                if (listener != null) {
                                    listener.onShowInterstitial(false);
                                }
                            }
                        });
                    } else {
                        if (listener != null) {
                            listener.onShowInterstitial(false);
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onShowInterstitial(true);
                    }
                }
            });
        } else if (Constants.isGoogleAppBrain) {
            //=====Show AppBrain Interstitial=====//
            check_appBrain_instance();
            appBrainManager.showAd(new AppBrainManager.IInterstitialListener() {
                @Override
                public void onAdClosed() {
                    if (listener != null) {
                        listener.onShowInterstitial(true);
                    }
                }

                @Override
                public void onAdNotLoaded() {
                    if (listener != null) {
                        listener.onShowInterstitial(false);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onShowInterstitial(false);
            }
        }
    }

    /**
     * With AdMob on, an existing manager is asked to check its interstitial; when no manager
     * exists yet, this call only creates it.
     */
    public void checkInterstitial() {
        if (Constants.isGoogleAdMob) {
            if (adMobManager != null) {
                adMobManager.checkInterstitial();
            } else {
                check_adMob_instance();
            }
        }
    }

    /**
     * Resets all shared ad state: disables both networks, clears the stored counters and flag,
     * destroys the banners and releases the managers. Any exception is printed and swallowed, so a
     * failure partway leaves the remaining fields unchanged.
     */
    public void empty_objects() {
        try {
            ad = null;
            // Each banner is destroyed before its reference is dropped, so the view releases its
            // resources rather than only losing its static reference.
            if (mAdViewBanner != null) mAdViewBanner.destroy();
            mAdViewBanner = null;
            if (rateBannerAdView != null) rateBannerAdView.destroy();
            rateBannerAdView = null;
            isBannerLoaded = false;
            // With both network flags off, later banner and interstitial calls skip their ad
            // requests and report false.
            Constants.isGoogleAdMob = false;
            Constants.isGoogleAppBrain = false;
            shared.setStateShowInterAdMob(false);
            shared.set_integer_values("countRequestBanner", 0);
            shared.set_integer_values("countRequestInter", 0);

            if (adMobManager != null) {
                adMobManager.empty_instance();
                adMobManager = null;
            }

            if (appBrainManager != null) {
                appBrainManager.empty_instance();
                appBrainManager = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
