/*
 * Shows the update prompt from layout_force_update_dialog. Its texts and its cancelability come
 * from the AutoUpdate held by the Ad passed in. The constructor picks the AutoUpdate, and onCreate
 * binds the views and wires both buttons. Each default text in the layout is replaced only when
 * the matching AutoUpdate string is non-null and non-empty. Tapping update calls
 * Utils.openAppRating and then cancels the dialog, while tapping cancel only cancels.
 */
package com.raldeza.joz30.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.raldeza.joz30.Entities.Ad;
import com.raldeza.joz30.Entities.AutoUpdate;
import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;

public class AutoUpdateDialog extends Dialog {
    /**
     * Starts as a fresh AutoUpdate, so onCreate still has an object to read when the constructor
     * gets a null Ad; a non-null Ad replaces it.
     */
    private AutoUpdate autoUpdate = new AutoUpdate();

    public AutoUpdateDialog(@NonNull Context context, Ad ad) {
        super(context);
        if (ad!=null)
            this.autoUpdate = ad.getAutoUpdate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_force_update_dialog);
        // The dialog is cancelable exactly when the force flag is false.
        setCancelable(!autoUpdate.isAuto_update_isForce());
        LinearLayout lCancel_au = findViewById(R.id.lCancel_force_update);
        LinearLayout lUpdate_au = findViewById(R.id.lUpdate_force);
        lCancel_au.setOnClickListener(v -> cancel());
        lUpdate_au.setOnClickListener(v -> {
            Utils.openAppRating(getContext());
            cancel();
        });

        TextView title_au = findViewById(R.id.title_auto_update);
        TextView desc_au = findViewById(R.id.desc_auto_update);
        TextView title_btn_cancel_au = findViewById(R.id.title_btn_cancel_auto_update);
        TextView title_btn_ok_au = findViewById(R.id.title_btn_ok_auto_update);

        // An empty string, compared case-insensitively with "", leaves the layout's own text in
        // place; the next three checks follow the same rule.
        if (autoUpdate.getDialog_title() != null && !autoUpdate.getDialog_title().equalsIgnoreCase("")) {
            title_au.setText(autoUpdate.getDialog_title());
        }
        if (autoUpdate.getDialog_description() != null && !autoUpdate.getDialog_description().equalsIgnoreCase("")) {
            desc_au.setText(autoUpdate.getDialog_description());
        }

        if (autoUpdate.getBotton_ok() != null && !autoUpdate.getBotton_ok().equalsIgnoreCase("")) {
            title_btn_ok_au.setText(autoUpdate.getBotton_ok());
        }
        if (autoUpdate.getButton_cancel() != null && !autoUpdate.getButton_cancel().equalsIgnoreCase("")) {
            title_btn_cancel_au.setText(autoUpdate.getButton_cancel());
        }
    }
}
