/*
 * Shows the settings screen for font size, font type and keep-screen-on, and hosts the shared
 * banner and an interstitial button from BaseActivity. onCreate applies the stored language before
 * the base onCreate, then binds views, fills them from SharedManager and wires the click handlers.
 * onResume requests or attaches the banner and hides the ad button once an AdMob interstitial has
 * been closed. The font dialogs are opened from here, and the public apply methods store a new
 * choice and refresh the sample text; the static settingActivity field points at the latest
 * created instance.
 */
package com.raldeza.joz30.Activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeza.joz30.Fragments.FontSizeDialog;
import com.raldeza.joz30.Fragments.FontTypeDialog;
import com.raldeza.joz30.Others.Constants;
import com.raldeza.joz30.Others.LanguageUtil;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static SettingActivity settingActivity;
    private static String TAG = SettingActivity.class.getSimpleName();
    /**
     * Hides BaseActivity.shared within this class; both are separate SharedManager objects on the
     * same activity.
     */
    private SharedManager shared;
    // Views
    @BindView(R.id.adContainer)
    RelativeLayout adContainer;
    @BindView(R.id.txtSelected_font_type)
    TextView txtSelected_font_type;
    @BindView(R.id.txt_selected_font_size)
    TextView txt_selected_font_size;
    @BindView(R.id.switch_keep_on_screen)
    SwitchCompat switch_keep_on_screen;
    @BindView(R.id.lAd_verses_activity)
    LinearLayout lAd;
    @BindView(R.id.lBack_verses_activity)
    LinearLayout lBack;
    @BindView(R.id.lFont_size)
    LinearLayout lFont_size;
    @BindView(R.id.lFont_type)
    LinearLayout lFont_type;
    @BindView(R.id.lKeep_screen_on)
    LinearLayout lKeep_screen_on;
    @BindView(R.id.lIco_keep_screen_on)
    LinearLayout lIco_keep_screen_on;

    // member
    boolean isAddedBanner;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Needs its own SharedManager here because BaseActivity's is created only inside
        // super.onCreate, after the language has to be set.
        shared = new SharedManager(SettingActivity.this);
        //Set default Language
        LanguageUtil.changeLanguage(this, shared.getLanguage());
        super.onCreate(savedInstanceState);
        // Replaces the layout set by BaseActivity.onCreate; the ButterKnife binding in
        // initialValues must come after this call.
        setContentView(R.layout.setting_layout);

        // Initial values
        initialValues();

        //Event Clicks
        eventClicks();
    }

    private void initialValues() {
        // Must run first, because every view field used below is filled by this binding.
        ButterKnife.bind(this);
        settingActivity = this;
        // init Shared Manager Object
        shared = new SharedManager(this);
        // Check show Ads
        lAd.setVisibility((Constants.isGoogleAdMob || Constants.isGoogleAppBrain) ? View.VISIBLE : View.INVISIBLE);

        //Set AdMob Banner
        if (mAdViewBanner != null && isBannerLoaded) {
            // Reuses the already loaded shared banner; otherwise an AppBrain banner is shown if
            // that network is on.
            isAddedBanner = true;
            setAdMobBanner(adContainer);
        } else if (Constants.isGoogleAppBrain) {
            // Set AppBrain Banner
            Utils.set_appBrain_banner(this, adContainer);
        }

        //Set Real Text name of current font
        txt_selected_font_size.setTextSize(shared.getFontSizeValue());
        txt_selected_font_size.setText(shared.getFontSize());
        // The size label is drawn at the stored size so it previews itself, and the font label
        // uses the stored font file from assets/fonts.
        txtSelected_font_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + shared.getFontType()));
        txtSelected_font_type.setText(shared.getFontName());

        // Set state for switch screen on
        switch_keep_on_screen.setChecked(shared.getStateScreenOn());
    }

    private void eventClicks() {
        lBack.setOnClickListener(this);
        lAd.setOnClickListener(this);
        lFont_size.setOnClickListener(this);
        lFont_type.setOnClickListener(this);
        lKeep_screen_on.setOnClickListener(this);
        lIco_keep_screen_on.setOnClickListener(this);

        // Event Check Switch screen_on
        switch_keep_on_screen.setOnCheckedChangeListener((compoundButton, b) -> {
            // The switch listener stores and applies the new state in one place, both for taps on
            // the switch and for setChecked calls.
            shared.setStateScreenOn(b);
            setScreenOn(b);
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lBack_verses_activity:
                onBackPressed();
                break;
            case R.id.lAd_verses_activity:
                // Show Interstitial
                showInterstitialAdBtn(state -> {
                    // Hides the button once an AdMob interstitial has been closed, since
                    // showInterstitialAdBtn no longer uses AdMob; with AppBrain on, the button
                    // stays for that network.
                    if (shared.isShowInterAdMob() && !Constants.isGoogleAppBrain)
                        lAd.setVisibility(View.INVISIBLE);
                    Log.e("state", "" + state);
                });

                break;
            case R.id.lFont_size:
                showFontSizeDialog();
                break;
            case R.id.lFont_type:
                showFontTypeDialog();
                break;
            // The row and its icon share one handler.
            case R.id.lKeep_screen_on:
            case R.id.lIco_keep_screen_on:
                eventClickScreenOn();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads banner code
        if (mAdViewBanner == null && shared.get_integer_values("countRequestBanner") < 2) {
            // No banner and fewer than two stored failures: request one. Loading is asynchronous,
            // so the new banner is attached on a later onResume once it has loaded.
            isAddedBanner = false;
            initialMainActivityBanner();
        } else if (mAdViewBanner != null) {
            // A banner exists: attach it only if it has loaded and this instance has not added it
            // yet.
            if (isBannerLoaded && !isAddedBanner) {
                // Set AdMob Banner
                isAddedBanner = true;
                setAdMobBanner(adContainer);
            }
        }
        // Disable Interstitial Button On Back When Showed Interstitial
        if (shared.isShowInterAdMob() && !Constants.isGoogleAppBrain && (lAd.getVisibility() == View.VISIBLE)) {
            // Applies the same rule as the button callback each time the screen resumes.
            lAd.setVisibility(View.INVISIBLE);
        }
        // Asks AdMobManager to check its interstitial, or only creates the manager if none exists
        // yet.
        checkInterstitial();
    }

    /*###################################### Event Clicks #####################################*/

    //Open Dialog FontSize
    private void showFontSizeDialog() {
        //Instantiate FontSizeDialog class
        final FontSizeDialog mFontSizeDialog = new FontSizeDialog(this);
        //colors and transparency in the corners of a dialog box
        mFontSizeDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mFontSizeDialog.show();
    }

    //Open Dialog FontType
    private void showFontTypeDialog() {
        //Instantiate FontTypeDialog class
        final FontTypeDialog mFontTypeDialog = new FontTypeDialog(this);
        //colors and transparency in the corners of a dialog box
        //noinspection ConstantConditions
        mFontTypeDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        mFontTypeDialog.show();
    }

    //Apply font size from dialog
    public void applyChangeFontSize(String fontSize) {
        Log.e(TAG, "fontSize: " + fontSize);
        // Stores the choice, then reads the label and size back from SharedManager, so the row
        // shows what was actually stored.
        shared.setFontSize(fontSize);
        txt_selected_font_size.setText(shared.getFontSize());
        txt_selected_font_size.setTextSize(shared.getFontSizeValue());
    }

    //Apply font type from dialog
    public void applyChangeFontType(String fontType, String fontName) {
        Log.e(TAG, "fontSize: " + fontType);
        shared.setFontType(fontType, fontName);
        txtSelected_font_type.setText(shared.getFontName());
        try {
            // A missing or unreadable font file is only logged; the label keeps its previous
            // typeface while its name text is already updated.
            txtSelected_font_type.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + shared.getFontType()));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + " ***");
        }
    }

    /**
     * Toggles the stored state. setChecked also fires the switch listener, which stores and
     * applies the same value again, as it does when the switch itself is flipped.
     */
    private void eventClickScreenOn() {
        // Toggles the stored state, then setChecked fires the switch listener, which stores and
        // applies the same value again.
        if (shared.getStateScreenOn()) {
            shared.setStateScreenOn(false);
            switch_keep_on_screen.setChecked(false);
        } else {
            shared.setStateScreenOn(true);
            switch_keep_on_screen.setChecked(true);
        }

        setScreenOn(shared.getStateScreenOn());
    }


}
