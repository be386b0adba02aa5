// Stand-in for the AppBrain SDK's banner view, written for this project's callers. It stays empty.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

    public AppBrainBanner(Context context) {
        super(context);
    }
}
