/*
 * A TextView that always draws with the Nabi.ttf asset, set by initial from each constructor. Each
 * new instance loads the file from assets again, and createFromAsset throws during inflation if
 * the asset is absent.
 */
package com.raldeza.joz30.CustomViews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NabiTextView extends AppCompatTextView {

    public NabiTextView(Context context) {
        super(context);
        initial(context);
    }

    public NabiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initial(context);
    }

    public NabiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initial(context);
    }

    private void initial(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Nabi.ttf"));
    }

}
