/*
 * Runs the startup screen: it settles the UI language, fetches ad settings, prepares AdMob, and
 * then moves on to HomeActivity after a delay. onCreate either applies a saved language or asks a
 * remote endpoint whether to fix Persian. Any failure falls back to the device locale, and a
 * non-Persian locale opens a language dialog. Every language path ends in prepare_request, which
 * fetches ad info when online and otherwise goes straight to initial_ad. initial_ad schedules
 * startNextActivity, and back presses are ignored, so the chain cannot be cut short.
 */
package com.raldeza.joz30.Activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import androidx.annotation.NonNull;

import com.raldeza.joz30.Connections.APIClient;
import com.raldeza.joz30.Connections.APIInterface;
import com.raldeza.joz30.Connections.NetworkUtil;
import com.raldeza.joz30.Dialogs.LanguageDialog;
import com.raldeza.joz30.Dialogs.WarningDialog;
import com.raldeza.joz30.Entities.Ad;
import com.raldeza.joz30.Others.Constants;
import com.raldeza.joz30.Others.LanguageUtil;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Created in initial(), which must run before checkValidation or prepare_request use it.
     */
    APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);

        empty_objects();

        initial();

        //If a language is already saved we apply it, otherwise we check validation:
        //if validation ok we set lang fa on my shared pref and change lang to fa.
        //if validation Not ok, we check phone local lang.
        //if phone local lang is fa we fix lang fa, if not the user picks a language.
        String current_lang = shared.getLanguage();
        // A null or empty value means no language has been chosen yet, so the choice goes through
        // validation first.
        if (current_lang == null || current_lang.isEmpty()) {
            checkValidation();
        } else {
            // The splash background is only set once a language has been applied, both here and in
            // changeLanguage().
            LanguageUtil.changeLanguage(SplashActivity.this, current_lang);
            findViewById(R.id.layout_splash).setBackgroundResource(R.drawable.splash);
            prepare_request();
        }
    }

    private void initial() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
    }

    /**
     * Only a successful response whose is_valid is true fixes "fa". An HTTP error, an unreadable
     * body, a missing or non-boolean is_valid, or a network failure all fall back to
     * checkDeviceLang.
     */
    private void checkValidation() {
        String url = "http://203.0.113.10/api/is_valid";
        apiInterface.checkValidation(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "check validation isSuccessful...!");
                    try {
                        String res = response.body().string();
                        JSONObject jsonObject = new JSONObject(res);
                        boolean validation = jsonObject.getBoolean("is_valid");
                        if (validation) {
                            shared.setLanguage("fa");
                            changeLanguage();
                            prepare_request();
                        } else {
                            checkDeviceLang();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                        checkDeviceLang();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        checkDeviceLang();
                    }
                } else {
                    Log.d(TAG, "check validation Failed...!");
                    checkDeviceLang();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                Log.d(TAG, "check validation Failed...!");
                checkDeviceLang();
            }
        });
    }

    private void checkDeviceLang() {
        String current_lang;
        // The system locale decides the path. For example, "FA" lowercases to "fa" and is saved
        // directly, while "de" maps to "en" and opens the picker dialog.
        String currentLanguage_system = Resources.getSystem().getConfiguration().locale.getLanguage().toLowerCase();
        if (currentLanguage_system.equalsIgnoreCase("fa"))
            current_lang = "fa";
        else
            current_lang = "en";
        if (current_lang.equals("en")) {
            LanguageDialog languageDialog = new LanguageDialog(this,
                    res -> {
                        changeLanguage();
                        prepare_request();
                    }, true);
            languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            languageDialog.show();
        } else {
            shared.setLanguage(current_lang);
            changeLanguage();
            prepare_request();
        }
    }

    /**
     * Does nothing when no language is saved, so the locale and background stay as they were.
     */
    private void changeLanguage() {
        String current_lang = shared.getLanguage();
        if (current_lang != null && !current_lang.isEmpty()) {
            LanguageUtil.changeLanguage(this, current_lang);
            findViewById(R.id.layout_splash).setBackgroundResource(R.drawable.splash);
        }
    }

    /**
     * When offline, no request is made and initial_ad works with whatever ad data is already
     * available.
     */
    private void prepare_request() {
        if (NetworkUtil.getInstance(this).haveNetworkConnection()) request_ad_object();
        else initial_ad();
    }

    private void request_ad_object() {
        String decrypt_url = Utils.decryptRequest(getResources().getString(R.string.my_url), SplashActivity.this);
        String SHA1 = Utils.get_sign_App(SplashActivity.this, "SHA1");

        // The request is sent only when both the decrypted URL and the signing SHA1 are non-empty.
        // Otherwise the warning dialog is shown and startup stops at the splash.
        if (!decrypt_url.isEmpty() && !SHA1.isEmpty()) {
            decrypt_url = decrypt_url
                    + "?package="
                    + getPackageName();
            // The package name is used twice: it is appended as a query parameter (url +
            // "?package=" + name), and it is combined with the SHA1 as "name_SHA1" before
            // encryption for the tn header.
            String package_checksum = Utils.encryptRequest(getPackageName() + "_" + SHA1, SplashActivity.this);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("pc1", SHA1);
            // Newlines are stripped because OkHttp rejects header values that contain line breaks.
            headers.put("tn", package_checksum.replace("\n", ""));

            Call<ResponseBody> call = apiInterface.getAdInfo(decrypt_url, headers, getPackageName());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    // On a 2xx response, a null parse result leaves the stored ad object
                    // unchanged, and a body read error still continues to initial_ad. A non-2xx
                    // response halts at the warning dialog, while a network failure still
                    // continues.
                    if (response.isSuccessful()) {
                        try {
                            Ad ad_temp = Utils.parse_ad_json(response.body().string());
                            if (ad_temp != null) shared.set_ad_object(ad_temp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        initial_ad();
                    } else {
                        Log.e(TAG, "onResponse: must stay at splash");
                        show_warning_ad_dialog();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable throwable) {
                    Log.e(TAG, "onFailure!");
                    initial_ad();
                }
            });

        } else {
            Log.e(TAG, "Decrypt url OR SHA1 is null...!");
            show_warning_ad_dialog();
        }
    }

    private void show_warning_ad_dialog() {
        try {
            // The dialog's callback finishes the activity. Any exception while building or showing
            // the dialog is only logged, which leaves the splash on screen.
            WarningDialog warningDialog = new WarningDialog(this, this::finish);
            warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            warningDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initial_ad() {
        // initial_ad_object() runs first so that the ad field below is current. Both ad networks
        // can be enabled together; with no ad data, AdMob is assumed and its stored ids are used.
        initial_ad_object();
        if (ad != null) {
            if (ad.isIs_google_admob()) {
                Constants.isGoogleAdMob = true;
                initial_adMob_ads(ad);
            }
            if (ad.isIs_google_appbrain()) {
                Constants.isGoogleAppBrain = true;
                check_appBrain_instance();
            }
        } else {
            Constants.isGoogleAdMob = true;
            manageAdMobIds();
        }

        //----------Time out before next activity---------------
        try {
            // The delay is chosen in priority order: the ad's timeOut, then R.string.timeOut, then
            // "5000" ms. For example, " 3000 " is trimmed and parsed to 3000 ms.
            String timeOut = ad != null && ad.getTimeOut() != null && !ad.getTimeOut().isEmpty() ? ad.getTimeOut() : getString(R.string.timeOut);
            if (timeOut == null || timeOut.isEmpty()) timeOut = "5000";
            // The Handler binds to this thread's looper, which here is the main thread, so the
            // callback runs on the UI thread.
            new Handler().postDelayed(() -> showInterstitialAdSplash(SplashActivity.this::startNextActivity), Long.parseLong(timeOut.trim()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // A non-numeric timeout skips both the delay and the interstitial and moves on at once
            // with state false.
            startNextActivity(false);
        }
    }

    private void initial_adMob_ads(Ad ad) {
        try {
            // All six ids are decoded before any is stored, so a single failing field means none
            // are saved. Only non-empty decoded values overwrite the stored keys, so blank server
            // fields keep their earlier values. manageAdMobIds still runs after a failure.
            String appId = new String(Base64.decode(ad.getAdmob_app_id(), Base64.DEFAULT), StandardCharsets.UTF_8);
            String banner = new String(Base64.decode(ad.getAdmob_banner_Id(), Base64.DEFAULT), StandardCharsets.UTF_8);
            String interstitial = new String(Base64.decode(ad.getAdmob_interstitial_Id(), Base64.DEFAULT), StandardCharsets.UTF_8);
            String rateId = new String(Base64.decode(ad.getAdmob_rate_id(), Base64.DEFAULT), StandardCharsets.UTF_8);
            String nativeId = new String(Base64.decode(ad.getAdmob_native_id(), Base64.DEFAULT), StandardCharsets.UTF_8);
            String rewardId = new String(Base64.decode(ad.getAdmob_reward_id(), Base64.DEFAULT), StandardCharsets.UTF_8);
            if (!TextUtils.isEmpty(appId)) shared.set_string_value("admobAppId", appId);
            if (!TextUtils.isEmpty(banner)) shared.set_string_value("admobBanner", banner);
            if (!TextUtils.isEmpty(interstitial))
                shared.set_string_value("admobInterstitialId", interstitial);
            if (!TextUtils.isEmpty(rateId)) shared.set_string_value("admobRateId", rateId);
            if (!TextUtils.isEmpty(nativeId)) shared.set_string_value("admobNativeId", nativeId);
            if (!TextUtils.isEmpty(rewardId))
                shared.set_string_value("admobRewardId", rewardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        manageAdMobIds();
    }

    private void manageAdMobIds() {
        // The content-rating limit is applied before MobileAds.initialize, so it is in place for
        // every ad request that follows.
        if (ad != null && ad.getContent_rating() != null && !ad.getContent_rating().isEmpty()) {
            RequestConfiguration requestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating(ad.getContent_rating()).build();
            MobileAds.setRequestConfiguration(requestConfiguration);
        }
        MobileAds.initialize(this);
        check_adMob_instance();
        initialMainActivityBanner();
    }

    /**
     * An empty body disables back navigation while the splash chain runs.
     */
    @Override
    public void onBackPressed() {

    }

    private void startNextActivity(boolean state) {
        // The state is saved before HomeActivity starts, and finish() removes the splash from the
        // back stack.
        shared.setStateInterSplash(state);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
