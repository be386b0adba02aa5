/*
 * Holds ad and update settings read from JSON and exposes them through getters only. Values arrive
 * only by deserialization, since the class has no setters or constructor.
 */
package com.raldeza.joz30.Entities;

/**
 * Ad settings sent by the server and stored as JSON. Gson fills the fields by name, so each field
 * is named as its getter says.
 */
public class Ad {

    /**
     * Gson leaves a boolean false and an object or string null when the key is missing from the
     * JSON.
     */
    private boolean is_google_admob;
    private boolean is_google_appbrain;
    private String timeOut;
    private String admob_app_id;
    private String admob_banner_Id;
    private String admob_interstitial_Id;
    private String admob_rate_id;
    private String admob_native_id;
    private String admob_reward_id;
    private String content_rating;
    /**
     * Read by HomeActivity.checkUpdate. It is null when the JSON has no update block.
     */
    private AutoUpdate autoUpdate;

    public boolean isIs_google_admob() {
        return this.is_google_admob;
    }

    public boolean isIs_google_appbrain() {
        return this.is_google_appbrain;
    }

    public String getTimeOut() {
        return this.timeOut;
    }

    public String getAdmob_app_id() {
        return this.admob_app_id;
    }

    public String getAdmob_banner_Id() {
        return this.admob_banner_Id;
    }

    public String getAdmob_interstitial_Id() {
        return this.admob_interstitial_Id;
    }

    public String getAdmob_rate_id() {
        return this.admob_rate_id;
    }

    public String getAdmob_native_id() {
        return this.admob_native_id;
    }

    public String getAdmob_reward_id() {
        return this.admob_reward_id;
    }

    public String getContent_rating() {
        return this.content_rating;
    }

    public AutoUpdate getAutoUpdate() {
        return this.autoUpdate;
    }

}
