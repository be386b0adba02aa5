/*
 * Wraps one private SharedPreferences file with typed getters and setters for language, font,
 * screen, ad and database-version settings. Setters write with apply, so a later read sees the new
 * value at once while the disk write happens in the background. Missing keys fall back to
 * defaults: an empty string, 0, false or a resource label. The generic string and integer
 * accessors take keys chosen by the caller, such as the ad failure counters and unit ids.
 */
package com.raldeza.joz30.Others;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.raldeza.joz30.Entities.Ad;
import com.raldeza.joz30.R;

/**
 * The app's settings and ad state, kept in one SharedPreferences file.
 */
public class SharedManager {

    private static final String PREF_NAME = "joz30_settings";
    private Context mContext;
    private SharedPreferences pref;

    public SharedManager(Context context) {
        mContext = context;
        // Every instance opens the same file by name, so separate instances see the same values.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // Empty when no language has been chosen yet.
    public String getLanguage() {
        return pref.getString("language", "");
    }

    public void setLanguage(String language) {
        pref.edit().putString("language", language).apply();
    }

    /**
     * Holds a localized label rather than a size; getFontSizeValue maps the label to a number.
     */
    public String getFontSize() {
        return pref.getString("fontSize", mContext.getString(R.string.medium));
    }

    public void setFontSize(String fontSize) {
        pref.edit().putString("fontSize", fontSize).apply();
    }

    /**
     * Text size in sp for the stored label. A label matching neither small nor large counts as
     * medium.
     */
    public float getFontSizeValue() {
        String fontSize = getFontSize();
        // The label is compared with the current language's strings, so a label saved under
        // another language may match neither and read as 18.
        if (fontSize.equalsIgnoreCase(mContext.getString(R.string.small)))
            return 14;
        if (fontSize.equalsIgnoreCase(mContext.getString(R.string.large)))
            return 24;
        return 18;
    }

    // File name in assets/fonts.
    public String getFontType() {
        return pref.getString("fontType", "Nasim.ttf");
    }

    public String getFontName() {
        return pref.getString("fontName", mContext.getString(R.string.nasim));
    }

    /**
     * Both keys are written in one edit, so the file name and the shown name change together.
     */
    public void setFontType(String fontType, String fontName) {
        pref.edit().putString("fontType", fontType).putString("fontName", fontName).apply();
    }

    public boolean getStateScreenOn() {
        return pref.getBoolean("screenOn", false);
    }

    public void setStateScreenOn(boolean state) {
        pref.edit().putBoolean("screenOn", state).apply();
    }

    // Null when none is stored or the stored JSON cannot be read.
    public Ad get_ad_object() {
        return Utils.parse_ad_json(pref.getString("adObject", ""));
    }

    public void set_ad_object(Ad ad) {
        // Written with Gson in the same form that parse_ad_json reads back.
        pref.edit().putString("adObject", new Gson().toJson(ad)).apply();
    }

    public String get_string_value(String key) {
        return pref.getString(key, "");
    }

    public void set_string_value(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public int get_integer_values(String key) {
        // Returns 0 when the key is missing, which the ad failure counters read as no failures
        // yet.
        return pref.getInt(key, 0);
    }

    public void set_integer_values(String key, int value) {
        pref.edit().putInt(key, value).apply();
    }

    public boolean isShowInterAdMob() {
        // Read by HomeActivity to hide its ad button while an AdMob interstitial has been shown.
        return pref.getBoolean("showInterAdMob", false);
    }

    public void setStateShowInterAdMob(boolean state) {
        pref.edit().putBoolean("showInterAdMob", state).apply();
    }

    public boolean getStateInterSplash() {
        // HomeActivity shows an interstitial on a fresh creation only while this is false.
        return pref.getBoolean("interSplash", false);
    }

    public void setStateInterSplash(boolean state) {
        pref.edit().putBoolean("interSplash", state).apply();
    }

    public int getDataBaseVersion() {
        return pref.getInt("dataBaseVersion", 0);
    }

    public void setDataBaseVersion(int version) {
        pref.edit().putInt("dataBaseVersion", version).apply();
    }

    public boolean getStatClickRatingBar() {
        // While this is false, back on the home screen asks for a rating instead of leaving.
        return pref.getBoolean("clickRatingBar", false);
    }

    public void setStatClickRatingBar(boolean state) {
        pref.edit().putBoolean("clickRatingBar", state).apply();
    }
}
