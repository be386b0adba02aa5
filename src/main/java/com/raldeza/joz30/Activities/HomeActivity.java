/*
 * Shows the main list of suras inside the base activity's drawer frame, and runs the screen's ads,
 * update prompt and back-press rating request. onCreate applies the stored language before
 * super.onCreate, inflates this layout into frameContent_base and binds the views. It then loads
 * the list from the database, places or requests banners, and checks for an update; onResume
 * retries a missing banner or attaches one that has loaded since. The adapter and the native-ad
 * callback share mDoas, so the list can hold an ad object among the Doa rows. Row taps and drawer
 * menu taps come back through the two listener interfaces.
 */
package com.raldeza.joz30.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeza.joz30.Adapters.DoasAdapter;
import com.raldeza.joz30.BuildConfig;
import com.raldeza.joz30.Catch.DatabaseAdapter;
import com.raldeza.joz30.Dialogs.AutoUpdateDialog;
import com.raldeza.joz30.Dialogs.LanguageDialog;
import com.raldeza.joz30.Dialogs.RatingDialog;
import com.raldeza.joz30.Entities.Doa;
import com.raldeza.joz30.Fragments.ForceUpdateDialog;
import com.raldeza.joz30.Fragments.NavMenuFrag;
import com.raldeza.joz30.Others.Constants;
import com.raldeza.joz30.Others.LanguageUtil;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

/**
 * Lists the suras inside the drawer's content frame. A row opens its verses; the menu opens the
 * drawer with Settings and Language.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener,
        DoasAdapter.OnClickRow, NavMenuFrag.NavMenuListener {

    // A loaded native ad takes this row.
    private static final int NATIVE_AD_POSITION = 3;

    // Views
    @BindView(R.id.rootLayout_home_activity)
    CoordinatorLayout rootLayout;
    @BindView(R.id.appBarLayoutHomeActivity)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.imgHdrMoon)
    ImageView imgHdrMoon;
    @BindView(R.id.imgHdrStar)
    ImageView imgHdrStar;
    @BindView(R.id.imgHdrStar2)
    ImageView imgHdrStar2;
    @BindView(R.id.doasRecycler)
    RecyclerView mDoasRecycler;
    @BindView(R.id.txtTitle_home_toolbar)
    TextView mTxtTitleToolbar;
    @BindView(R.id.txtTitle_doas_list)
    TextView mTxtTitleDoasList;
    @BindView(R.id.lMenuHomeActivity)
    LinearLayout mLMenu;
    /**
     * Tapping this shows an interstitial on demand. It starts invisible when both ad networks are
     * off.
     */
    @BindView(R.id.lAdHomeActivity)
    LinearLayout mLAdHome;
    /**
     * Holds either the AdMob banner or an AppBrain banner.
     */
    @BindView(R.id.adContainer)
    RelativeLayout adContainer;

    /**
     * The adapter is built on this same list, so any insert here has to be followed by an adapter
     * notify call.
     */
    private ArrayList<Object> mDoas;
    private DoasAdapter adapter;
    /**
     * True once the loaded AdMob banner has been put into adContainer, so onResume does not add it
     * a second time.
     */
    private boolean isAddedBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the layout inflated below uses the stored language. An
        // empty stored code leaves the locale as it is.
        LanguageUtil.changeLanguage(this, new SharedManager(this).getLanguage());
        super.onCreate(savedInstanceState);
        // The drawer stays: this screen's layout goes into its content frame.
        getLayoutInflater().inflate(R.layout.home_layout, findViewById(R.id.frameContent_base), true);
        ButterKnife.bind(this);
        // Makes this activity the drawer menu's listener, so its Setting and Language rows reach
        // onClickSetting and onClickLanguage below.
        setNavMenuListener(this);
        // Must run before loadNativeAd, because that callback inserts into mDoas and notifies
        // adapter, and both are null until this runs.
        initialDoasRecycler();

        mLAdHome.setVisibility((Constants.isGoogleAdMob || Constants.isGoogleAppBrain) ? View.VISIBLE : View.INVISIBLE);
        // A banner that loaded earlier is reused here. Otherwise, with AppBrain on, an AppBrain
        // banner fills the container, and an AdMob banner may still be requested in onResume.
        if (mAdViewBanner != null && isBannerLoaded) {
            isAddedBanner = true;
            setAdMobBanner(adContainer);
        } else if (Constants.isGoogleAppBrain) {
            Utils.set_appBrain_banner(this, adContainer);
        }
        mLMenu.setOnClickListener(this);
        mLAdHome.setOnClickListener(this);
        mAppBarLayout.addOnOffsetChangedListener(this);

        // The splash showed no interstitial, so one is shown once here.
        if (savedInstanceState == null && !shared.getStateInterSplash())
            showInterstitialAd(null);
        initialRateDlgAd();
        loadNativeAd();
        checkUpdate();
    }

    /**
     * Reads the whole list during a single open and close of the database, then shows it in a
     * vertical list.
     */
    private void initialDoasRecycler() {
        DatabaseAdapter db = DatabaseAdapter.getInstance(this);
        db.openDatabase();
        mDoas = db.getDoasList();
        db.closeDatabase();
        adapter = new DoasAdapter(mDoas, this, this);
        mDoasRecycler.setLayoutManager(new LinearLayoutManager(this));
        mDoasRecycler.setAdapter(adapter);
    }

    private void loadNativeAd() {
        // Native ads come only from AdMob, and a non-empty stored unit id is used in place of the
        // bundled one.
        if (!Constants.isGoogleAdMob)
            return;
        String nativeId = shared.get_string_value("admobNativeId");
        if (TextUtils.isEmpty(nativeId))
            nativeId = getString(R.string.anat);
        AdLoader adLoader = new AdLoader.Builder(this, nativeId)
                .forNativeAd(nativeAd -> {
                    // Clamping keeps a short list valid: with 2 rows the ad goes at index 2, which
                    // appends it; with 10 rows it goes at index 3.
                    int position = Math.min(NATIVE_AD_POSITION, mDoas.size());
                    mDoas.add(position, nativeAd);
                    adapter.notifyItemInserted(position);
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A stored update whose version code is above this build's asks for the update: a forced one
     * cannot be dismissed.
     */
    private void checkUpdate() {
        initial_ad_object();
        // Nothing is shown when there are no stored settings, no update block, or a version code
        // not above this build's. For example, stored 12 against build 12 returns, while 13 shows
        // the dialog.
        if (ad == null || ad.getAutoUpdate() == null
                || ad.getAutoUpdate().getAuto_update_version_code() <= BuildConfig.VERSION_CODE)
            return;
        // A forced update gets the dialog that cannot be dismissed; otherwise the optional dialog
        // gets the whole settings object.
        Dialog updateDialog = ad.getAutoUpdate().isAuto_update_isForce() ? new ForceUpdateDialog(this) : new AutoUpdateDialog(this, ad);
        // Clears the window's default background so only the layout's own drawing shows.
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        updateDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lMenuHomeActivity:
                mDrawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.lAdHomeActivity:
                // The callback's state is not checked. The button is hidden only when the stored
                // flag says an AdMob interstitial was shown and AppBrain is off.
                showInterstitialAdBtn(state -> {
                    if (shared.isShowInterAdMob() && !Constants.isGoogleAppBrain)
                        mLAdHome.setVisibility(View.INVISIBLE);
                });
                break;
        }
    }

    @Override
    public void onClickDoa(Doa doa) {
        Intent intent = new Intent(this, VersesActivity.class);
        intent.putExtra(Utils.flag_doa, doa);
        startActivity(intent);
    }

    @Override
    public void onClickSetting() {
        startActivity(new Intent(this, SettingActivity.class));
    }

    @Override
    public void onClickLanguage() {
        // Recreating the activity runs onCreate again, which applies the language just saved.
        // Passing false keeps this dialog cancellable.
        LanguageDialog languageDialog = new LanguageDialog(this, res -> recreate(), false);
        languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        languageDialog.show();
    }

    // The title shows in the bar only while the header is collapsed.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded. An offset whose size reaches the scroll range means
        // collapsed: with a range of 300, an offset of -300 collapses it and -120 is idle.
        if (verticalOffset == 0)
            state = State.EXPANDED;
        else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
            state = State.COLLAPSED;
        else
            state = State.IDLE;
        mTxtTitleToolbar.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no banner and fewer than two stored failures in a row, a new request is made and
        // the added flag is reset. A banner loaded but not yet added here is attached instead.
        if (mAdViewBanner == null && shared.get_integer_values("countRequestBanner") < 2) {
            isAddedBanner = false;
            initialMainActivityBanner();
        } else if (mAdViewBanner != null && isBannerLoaded && !isAddedBanner) {
            isAddedBanner = true;
            setAdMobBanner(adContainer);
        }
        // Catches an interstitial shown on another screen while this one was paused.
        if (shared.isShowInterAdMob() && !Constants.isGoogleAppBrain && mLAdHome.getVisibility() == View.VISIBLE)
            mLAdHome.setVisibility(View.INVISIBLE);
        checkInterstitial();
    }

    /**
     * Closes an open drawer first. Until the rating bar has been touched once, back asks for a
     * rating, and one to four stars close the app.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (!shared.getStatClickRatingBar()) {
            RatingDialog ratingDialog = new RatingDialog(this, this::finish, rateBannerAdView);
            ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ratingDialog.show();
        } else {
            super.onBackPressed();
        }
    }
}
