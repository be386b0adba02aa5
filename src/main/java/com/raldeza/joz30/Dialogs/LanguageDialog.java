package com.raldeza.joz30.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.raldeza.joz30.Others.SharedManager;
import com.raldeza.joz30.R;

/**
 * Lets the user pick English or Farsi. The pick is saved, then handed to the listener. On the
 * first start the dialog cannot be cancelled, so a language is always chosen.
 */
public class LanguageDialog extends Dialog implements View.OnClickListener {

    private OnSelectLanguage listener;

    public interface OnSelectLanguage {
        void onSelectLanguage(String res);
    }

    public LanguageDialog(@NonNull Context context, OnSelectLanguage listener, boolean isFirstStart) {
        super(context);
        this.listener = listener;
        setCancelable(!isFirstStart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.language_dialog_layout);
        findViewById(R.id.lEnglish_language_dialog).setOnClickListener(this);
        findViewById(R.id.lFarsi_language_dialog).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String res = v.getId() == R.id.lFarsi_language_dialog ? "fa" : "en";
        new SharedManager(getContext()).setLanguage(res);
        dismiss();
        listener.onSelectLanguage(res);
    }
}
