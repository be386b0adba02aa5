/*
 * A TextView that sets its own typeface from an asset file, whichever of the three constructors
 * builds it, since each one calls initial. On Android 4.4 (API 19) and older it loads the font
 * file named by the user's font setting from SharedManager out of the fonts asset folder; on newer
 * versions it always uses CairoBold.ttf.
 */
package com.raldeza.joz30.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldeza.joz30.Others.SharedManager;

@SuppressWarnings("unused")
public class CairoBoldTextView extends AppCompatTextView {

    public CairoBoldTextView(Context context) {
        super(context);
        initial(context);
    }

    public CairoBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public CairoBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            final SharedManager sharedManager = new SharedManager(context);
            // getFontType must name a file present under assets/fonts, or createFromAsset throws
            // while the view is being inflated.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + sharedManager.getFontType()));
        } else {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/CairoBold.ttf"));
        }
    }
}
