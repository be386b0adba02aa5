/*
 * Links FontTypeDialog's six annotated fields to their views by id and clears them on unbind, in
 * the form ButterKnife.bind uses for this dialog. Each lookup is required and type-checked, and
 * unbind may run only once.
 */
package com.raldeza.joz30.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeza.joz30.R;

public class FontTypeDialog_ViewBinding implements Unbinder {
  private FontTypeDialog target;

  @UiThread
  public FontTypeDialog_ViewBinding(FontTypeDialog target) {
    // Because the search starts at the decor view, the dialog's content must already be set;
    // before setContentView the ids are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontTypeDialog_ViewBinding(FontTypeDialog target, View source) {
    this.target = target;

    // Throws, quoting the field name, if an id is absent from the layout or is not of the given
    // class, so failures show up at bind time rather than on first use.
    target.lNasim_fontType_dialog = Utils.findRequiredViewAsType(source, R.id.lNasim_fontType_dialog, "field 'lNasim_fontType_dialog'", LinearLayout.class);
    target.txtNasim_fontType_dialog = Utils.findRequiredViewAsType(source, R.id.txtNasim_fontType_dialog, "field 'txtNasim_fontType_dialog'", TextView.class);
    target.lIran_fontType_dialog = Utils.findRequiredViewAsType(source, R.id.lIran_fontType_dialog, "field 'lIran_fontType_dialog'", LinearLayout.class);
    target.txtIran_fontType_dialog = Utils.findRequiredViewAsType(source, R.id.txtIran_fontType_dialog, "field 'txtIran_fontType_dialog'", TextView.class);
    target.lKatibeh_fontType_dialog = Utils.findRequiredViewAsType(source, R.id.lKatibeh_fontType_dialog, "field 'lKatibeh_fontType_dialog'", LinearLayout.class);
    target.txtKatibeh_fontType_dialog = Utils.findRequiredViewAsType(source, R.id.txtKatibeh_fontType_dialog, "field 'txtKatibeh_fontType_dialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontTypeDialog target = this.target;
    // Clearing target first makes a repeated unbind throw; after this the dialog's fields are null
    // and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lNasim_fontType_dialog = null;
    target.txtNasim_fontType_dialog = null;
    target.lIran_fontType_dialog = null;
    target.txtIran_fontType_dialog = null;
    target.lKatibeh_fontType_dialog = null;
    target.txtKatibeh_fontType_dialog = null;
  }
}
