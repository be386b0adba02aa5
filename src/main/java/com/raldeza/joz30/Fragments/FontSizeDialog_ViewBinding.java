/*
 * Connects FontSizeDialog's six annotated fields to views and clears them again, in the form
 * ButterKnife.bind uses for this dialog. The constructor looks up each id under a root view and
 * casts the result to the field's type. unbind nulls the fields and may be called only once.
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

public class FontSizeDialog_ViewBinding implements Unbinder {
  private FontSizeDialog target;

  @UiThread
  public FontSizeDialog_ViewBinding(FontSizeDialog target) {
    // The one-argument form searches from the window's decor view, so it only finds the rows after
    // setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeDialog_ViewBinding(FontSizeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, naming the
    // field, so a layout that drops a row fails at bind time.
    target.lSmall_fontSize = Utils.findRequiredViewAsType(source, R.id.lSmall_fontSize_dialog, "field 'lSmall_fontSize'", LinearLayout.class);
    target.lMedium_fontSize = Utils.findRequiredViewAsType(source, R.id.lMedium_fontSize_dialog, "field 'lMedium_fontSize'", LinearLayout.class);
    target.lLarge_fontSize = Utils.findRequiredViewAsType(source, R.id.lLarge_fontSize_dialog, "field 'lLarge_fontSize'", LinearLayout.class);
    target.txtSmall_fontSize = Utils.findRequiredViewAsType(source, R.id.txtSmall_fontSize_dialog, "field 'txtSmall_fontSize'", TextView.class);
    target.txtMedium_fontSize = Utils.findRequiredViewAsType(source, R.id.txtMedium_fontSize_dialog, "field 'txtMedium_fontSize'", TextView.class);
    target.txtLarge_fontSize = Utils.findRequiredViewAsType(source, R.id.txtLarge_fontSize_dialog, "field 'txtLarge_fontSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeDialog target = this.target;
    // A second unbind throws rather than passing silently, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lSmall_fontSize = null;
    target.lMedium_fontSize = null;
    target.lLarge_fontSize = null;
    target.txtSmall_fontSize = null;
    target.txtMedium_fontSize = null;
    target.txtLarge_fontSize = null;
  }
}
