/*
 * Carries the update prompt's settings: the target version code, whether the prompt is forced, and
 * its texts.
 */
package com.raldeza.joz30.Entities;

/**
 * Update prompt settings inside Ad. A version code above the installed one asks for an update.
 */
public class AutoUpdate {

    /**
     * Compared with BuildConfig.VERSION_CODE. When missing it is 0, so no prompt appears for any
     * positive build code.
     */
    private int auto_update_version_code;
    /**
     * True selects the update dialog that cannot be dismissed.
     */
    private boolean auto_update_isForce;
    private String dialog_title;
    private String dialog_description;
    private String botton_ok;
    private String button_cancel;

    public int getAuto_update_version_code() {
        return this.auto_update_version_code;
    }

    public boolean isAuto_update_isForce() {
        return this.auto_update_isForce;
    }

    public String getDialog_title() {
        return this.dialog_title;
    }

    public String getDialog_description() {
        return this.dialog_description;
    }

    public String getBotton_ok() {
        return this.botton_ok;
    }

    public String getButton_cancel() {
        return this.button_cancel;
    }

}
