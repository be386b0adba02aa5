/*
 * A TextView whose typeface depends on the app language stored in SharedManager, decided once when
 * a constructor calls initial. With English it keeps the platform default typeface in normal
 * style; with any other language it loads fonts/number.ttf.
 */
package com.raldeza.joz30.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.raldeza.joz30.Others.SharedManager;

public class NumberTextView extends AppCompatTextView {

    public NumberTextView(Context context) {
        super(context);
        initial(context);
    }

    public NumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public NumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        SharedManager sharedManager = new SharedManager(context);
        // The comparison ignores case, so "EN" and "en" both count as English; any other value,
        // e.g. "fa", takes the asset font.
        boolean language_en = sharedManager.getLanguage().toLowerCase().equalsIgnoreCase("en");
        if (language_en)
            setTypeface(null, Typeface.NORMAL);
        else
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/number.ttf"));
    }

}
