/*
 * Lets the user pick one of three font sizes. onCreate inflates the layout and has ButterKnife
 * fill the six view fields. It then highlights the row whose label matches the size stored in
 * SharedManager and registers the dialog as click listener for the three rows. A click cancels the
 * dialog and passes the chosen size label to the static SettingActivity.settingActivity reference,
 * which has to be set while the dialog is shown.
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

public class FontSizeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.lSmall_fontSize_dialog)
    LinearLayout lSmall_fontSize;
    @BindView(R.id.lMedium_fontSize_dialog)
    LinearLayout lMedium_fontSize;
    @BindView(R.id.lLarge_fontSize_dialog)
    LinearLayout lLarge_fontSize;

    @BindView(R.id.txtSmall_fontSize_dialog)
    TextView txtSmall_fontSize;
    @BindView(R.id.txtMedium_fontSize_dialog)
    TextView txtMedium_fontSize;
    @BindView(R.id.txtLarge_fontSize_dialog)
    TextView txtLarge_fontSize;

    public FontSizeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.font_size_dialog_layout);
        // Binding has to follow setContentView because the views are found in the window's
        // content; the two calls after it read the bound fields.
        ButterKnife.bind(this);
        changeBgColorSelectedItem();
        eventClicks();
    }

    /**
     * Resets all three rows to the unselected colors, then inverts the one whose resource label
     * equals the stored size, ignoring case. If the stored value matches none of the three, every
     * row stays unselected.
     */
    private void changeBgColorSelectedItem() {
        SharedManager sharedManager = new SharedManager(getContext());
        lSmall_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        lMedium_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));
        lLarge_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.colorPrimary));

        txtSmall_fontSize.setTextColor(getContext().getResources().getColor(R.color.white));
        txtMedium_fontSize.setTextColor(getContext().getResources().getColor(R.color.white));
        txtLarge_fontSize.setTextColor(getContext().getResources().getColor(R.color.white));

        if (sharedManager.getFontSize().equalsIgnoreCase(getContext().getResources().getString(R.string.small))) {
            lSmall_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            txtSmall_fontSize.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else if (sharedManager.getFontSize().equalsIgnoreCase(getContext().getResources().getString(R.string.medium))) {
            lMedium_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            txtMedium_fontSize.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else if (sharedManager.getFontSize().equalsIgnoreCase(getContext().getResources().getString(R.string.large))) {
            lLarge_fontSize.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            txtLarge_fontSize.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    private void eventClicks() {
        lSmall_fontSize.setOnClickListener(this);
        lMedium_fontSize.setOnClickListener(this);
        lLarge_fontSize.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to its size string resource, the same label changeBgColorSelectedItem
        // compares against the stored size.
        switch (v.getId()) {
            case R.id.lSmall_fontSize_dialog:
                eventClickSizes(getContext().getResources().getString(R.string.small));
                break;
            case R.id.lMedium_fontSize_dialog:
                eventClickSizes(getContext().getResources().getString(R.string.medium));
                break;
            case R.id.lLarge_fontSize_dialog:
                eventClickSizes(getContext().getResources().getString(R.string.large));
                break;
        }
    }

    /**
     * Cancels before forwarding, so the dialog closes whatever the activity then does; the size
     * passed is the resource label, not a number.
     */
    private void eventClickSizes(String size) {
        cancel();
        SettingActivity.settingActivity.applyChangeFontSize(size);
    }
}
