package com.raldeza.joz30.Others;

// Which ad networks are on; set by SplashActivity, cleared by BaseActivity.empty_objects.
public class Constants {

    public static boolean isGoogleAdMob;
    public static boolean isGoogleAppBrain;
}
