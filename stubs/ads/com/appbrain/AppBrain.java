// Stand-in for the AppBrain SDK's AppBrain entry point, written for this project's callers.
// It contacts nothing; setTestFill exists only in the stand-in.
package com.appbrain;

import android.content.Context;

public class AppBrain {

    private static boolean testFill;

    public static void init(Context context) {
    }

    // Stand-in only: off (the default) no interstitial is ever ready; on, every one shows.
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    public static boolean isTestFill() {
        return testFill;
    }
}
