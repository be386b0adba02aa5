/*
 * A TextView whose size and typeface both follow the user's settings in SharedManager, applied
 * once when any constructor runs. The size goes through setTextSize, which reads the value in sp.
 * The font file named by getFontType is loaded from assets/fonts on every Android version.
 */
package com.raldeza.joz30.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldeza.joz30.Others.SharedManager;

@SuppressWarnings("unused")
public class FaTextView extends AppCompatTextView {
    /**
     * Created in initial and not read again, so settings changed later are not applied to this
     * view.
     */
    private SharedManager sharedManager;

    public FaTextView(Context context) {
        super(context);
        initial(context);
    }

    public FaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public FaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        sharedManager = new SharedManager(context);
        setTextSize(sharedManager.getFontSizeValue());
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + sharedManager.getFontType()));
    }

}
