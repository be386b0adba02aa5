/*
 * Copies the settings screen's views into SettingActivity's fields and later clears them. The
 * one-argument constructor searches from the window's decor view and hands off to the two-argument
 * constructor. That constructor fills each field through Utils.findRequiredViewAsType, which
 * throws if an id is missing or has the wrong type. unbind() nulls the same fields and drops the
 * target, so it can succeed only once per binding.
 */
package com.raldeza.joz30.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeza.joz30.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared.
   */
  private SettingActivity target;

  /**
   * The decor view covers the whole window, so the layout must already be set or the required
   * lookups fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // lBack and lAd use the same verses-activity ids that VersesActivity_ViewBinding binds to
    // lBackVerses and lAdVerses, so both layouts must define them.
    target.lBack = Utils.findRequiredViewAsType(source, R.id.lBack_verses_activity, "field 'lBack'", LinearLayout.class);
    target.lAd = Utils.findRequiredViewAsType(source, R.id.lAd_verses_activity, "field 'lAd'", LinearLayout.class);
    target.lFont_size = Utils.findRequiredViewAsType(source, R.id.lFont_size, "field 'lFont_size'", LinearLayout.class);
    target.txt_selected_font_size = Utils.findRequiredViewAsType(source, R.id.txt_selected_font_size, "field 'txt_selected_font_size'", TextView.class);
    target.lFont_type = Utils.findRequiredViewAsType(source, R.id.lFont_type, "field 'lFont_type'", LinearLayout.class);
    target.txtSelected_font_type = Utils.findRequiredViewAsType(source, R.id.txtSelected_font_type, "field 'txtSelected_font_type'", TextView.class);
    target.lKeep_screen_on = Utils.findRequiredViewAsType(source, R.id.lKeep_screen_on, "field 'lKeep_screen_on'", LinearLayout.class);
    target.lIco_keep_screen_on = Utils.findRequiredViewAsType(source, R.id.lIco_keep_screen_on, "field 'lIco_keep_screen_on'", LinearLayout.class);
    target.switch_keep_on_screen = Utils.findRequiredViewAsType(source, R.id.switch_keep_on_screen, "field 'switch_keep_on_screen'", SwitchCompat.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind() call lands here and throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity's views from being held through the binding
    // after unbind().
    target.lBack = null;
    target.lAd = null;
    target.lFont_size = null;
    target.txt_selected_font_size = null;
    target.lFont_type = null;
    target.txtSelected_font_type = null;
    target.lKeep_screen_on = null;
    target.lIco_keep_screen_on = null;
    target.switch_keep_on_screen = null;
    target.adContainer = null;
  }
}
