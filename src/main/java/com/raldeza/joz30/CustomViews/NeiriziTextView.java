/*
 * A TextView that takes its text size from the user's setting and picks its typeface by Android
 * version. On API 19 and below it uses the user's chosen font file from assets/fonts; otherwise it
 * uses Neirizi.ttf. Both values are read once in initial, which every constructor calls, so later
 * setting changes only show on views created afterwards.
 */
package com.raldeza.joz30.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldeza.joz30.Others.SharedManager;

@SuppressWarnings("unused")
public class NeiriziTextView extends AppCompatTextView {

    private SharedManager sharedManager;

    public NeiriziTextView(Context context) {
        super(context);
        initial(context);
    }

    public NeiriziTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public NeiriziTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        sharedManager = new SharedManager(context);
        // setTextSize reads this value in sp; it applies on every Android version, unlike the
        // typeface choice below.
        setTextSize(sharedManager.getFontSizeValue());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + sharedManager.getFontType()));
        } else {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Neirizi.ttf"));
        }
    }

}
