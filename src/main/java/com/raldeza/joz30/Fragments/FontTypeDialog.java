/*
 * Lets the user pick one of three font faces: Nasim, Iran or Katibeh. onCreate inflates the layout
 * and binds the views with ButterKnife. It highlights the row whose resource label matches the
 * font name saved in SharedManager and registers the three rows for clicks. A click cancels the
 * dialog and hands a .ttf file name plus the label to the static SettingActivity.settingActivity
 * reference, which has to be set while the dialog is open.
 */
package com.raldeza.joz30.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raldeza.joz30.Activities.SettingActivity;
import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.R;

public class FontTypeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.lNasim_fontType_dialog)
    LinearLayout lNasim_fontType_dialog;
    @BindView(R.id.txtNasim_fontType_dialog)
    TextView txtNasim_fontType_dialog;

    @BindView(R.id.lIran_fontType_dialog)
    LinearLayout lIran_fontType_dialog;
    @BindView(R.id.txtIran_fontType_dialog)
    TextView txtIran_fontType_dialog;

    @BindView(R.id.lKatibeh_fontType_dialog)
    LinearLayout lKatibeh_fontType_dialog;
    @BindView(R.id.txtKatibeh_fontType_dialog)
    TextView txtKatibeh_fontType_dialog;

    public FontTypeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.font_type_dialog_layout);
        // Binding follows setContentView so the lookup finds the inflated rows; the two calls
        // after it rely on the bound fields being non-null.
        ButterKnife.bind(this);
        changeBgColorSelectedFontType();
        eventClicks();
    }

    /**
     * Paints all rows unselected, then inverts the one whose label equals the stored font name,
     * ignoring case. A stored name that matches none leaves all three plain. The comparison uses
     * the label, not the file name.
     */
    private void changeBgColorSelectedFontType() {
        SharedManager sharedManager = new SharedManager(getContext());
        lNasim_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        lIran_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        lKatibeh_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));

        txtNasim_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.white));
        txtIran_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.white));
        txtKatibeh_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.white));

        if (sharedManager.getFontName().equalsIgnoreCase(getContext().getResources().getString(R.string.nasim))) {
            lNasim_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            txtNasim_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else if (sharedManager.getFontName().equalsIgnoreCase(getContext().getResources().getString(R.string.iran))) {
            lIran_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            txtIran_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else if (sharedManager.getFontName().equalsIgnoreCase(getContext().getResources().getString(R.string.katibeh))) {
            lKatibeh_fontType_dialog.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            txtKatibeh_fontType_dialog.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    private void eventClicks() {
        lNasim_fontType_dialog.setOnClickListener(this);
        lIran_fontType_dialog.setOnClickListener(this);
        lKatibeh_fontType_dialog.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row pairs a fixed file name with its label resource; that label is the value
        // changeBgColorSelectedFontType compares with the font name from SharedManager.
        switch (v.getId()) {
            case R.id.lNasim_fontType_dialog:
                eventClickFontType("Nasim.ttf", getContext().getResources().getString(R.string.nasim));
                break;
            case R.id.lIran_fontType_dialog:
                eventClickFontType("Iran.ttf", getContext().getResources().getString(R.string.iran));
                break;
            case R.id.lKatibeh_fontType_dialog:
                eventClickFontType("Katibeh.ttf", getContext().getResources().getString(R.string.katibeh));
                break;
        }

    }

    /**
     * Cancels first, then forwards the file name and the label, in that order.
     */
    private void eventClickFontType(String fontType, String fontName) {
        cancel();
        SettingActivity.settingActivity.applyChangeFontType(fontType, fontName);
    }
}
