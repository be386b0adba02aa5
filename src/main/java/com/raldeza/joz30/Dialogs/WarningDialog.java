package com.raldeza.joz30.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.raldeza.joz30.R;

/**
 * A message with one button, which dismisses the dialog and tells the listener.
 */
public class WarningDialog extends Dialog {

    private OnClickButton listener;

    public interface OnClickButton {
        void onClickButton();
    }

    public WarningDialog(@NonNull Context context, OnClickButton listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.warning_dialog_layout);
        // Back presses and taps outside do nothing, so the listener runs only through the button.
        setCancelable(false);
        findViewById(R.id.lOk_warning_dialog).setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener runs with the dialog
            // already closed.
            dismiss();
            listener.onClickButton();
        });
    }
}
