/*
 * Shows the update prompt from layout_force_update_dialog with back-press and outside-touch
 * dismissal turned off, so only its buttons close it. The update row calls Utils.openAppRating and
 * then cancels, while the cancel row only cancels.
 */
package com.raldeza.joz30.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.raldeza.joz30.Others.Utils;
import com.raldeza.joz30.R;

public class ForceUpdateDialog extends Dialog {

    LinearLayout lCancel_force_update;
    LinearLayout lUpdate_force;

    public ForceUpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_force_update_dialog);
        setCancelable(false);

        lCancel_force_update = findViewById(R.id.lCancel_force_update);
        lUpdate_force = findViewById(R.id.lUpdate_force);


        lCancel_force_update.setOnClickListener(v -> cancel());
        lUpdate_force.setOnClickListener(v -> {
            Utils.openAppRating(getContext());
            cancel();
        });

    }
}
