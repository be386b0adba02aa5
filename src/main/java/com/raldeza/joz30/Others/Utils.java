package com.raldeza.joz30.Others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raldeza.joz30.Connections.NetworkUtil;
import com.raldeza.joz30.Entities.Ad;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils {

    // Intent extra that carries the chosen Doa.
    public static final String flag_doa = "flag_doa";

    // Drawable id by name, 0 when there is none.
    public static int getResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static void set_appBrain_banner(Context context, RelativeLayout container) {
        container.removeAllViews();
        container.addView(new AppBrainBanner(context));
    }

    // Anchored adaptive banner as wide as the screen.
    public static AdSize getAdSize(Activity activity) {
        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * The ad-settings address is kept hidden in the resources, and this build does not decode it:
     * the result is empty, so callers take their empty-address branch.
     */
    public static String decryptRequest(String value, Context context) {
        return "";
    }

    public static String encryptRequest(String value, Context context) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    /**
     * Hex digest of the app's signing certificate, or "" when there is none.
     */
    public static String get_sign_App(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0)
                return "";
            byte[] digest = MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Null when the JSON is empty or unreadable.
    public static Ad parse_ad_json(String json) {
        try {
            return new Gson().fromJson(json, Ad.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Opens the store's page of this app.
    public static void openAppRating(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean checkExistFile(String path) {
        return new File(path).exists();
    }

    public static boolean isNetWorkConnected(Context context) {
        return NetworkUtil.getInstance(context).haveNetworkConnection();
    }

    public static void showSnackBar(Activity activity, String message, View view) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    // Seek bar progress (0 to 100) to a position in ms.
    public static int progressToTimer(int progress, int totalDuration) {
        return (int) ((long) totalDuration * progress / 100);
    }

    // Position to seek bar progress (0 to 100).
    public static int getProgressPercentage(long currentDuration, long totalDuration) {
        return (int) ((double) currentDuration / totalDuration * 100);
    }
}
