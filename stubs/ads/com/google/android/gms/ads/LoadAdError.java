// Stand-in for the Google Mobile Ads SDK's LoadAdError, written for this project's callers.
package com.google.android.gms.ads;

public class LoadAdError {

    // The only error the stand-in reports.
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
