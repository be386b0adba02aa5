/*
 * Binds HomeActivity's view fields: the constructors look up each view by id under a source view
 * and store it in the matching field, and unbind nulls every one of them again.
 */
package com.raldeza.joz30.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeza.joz30.R;
import com.google.android.material.appbar.AppBarLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches from the window's decor view, so every view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view is
    // not of the given class, so a layout change that drops or retypes a view fails here at
    // binding time.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout_home_activity, "field 'rootLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayoutHomeActivity, "field 'mAppBarLayout'", AppBarLayout.class);
    target.imgHdrMoon = Utils.findRequiredViewAsType(source, R.id.imgHdrMoon, "field 'imgHdrMoon'", ImageView.class);
    target.imgHdrStar = Utils.findRequiredViewAsType(source, R.id.imgHdrStar, "field 'imgHdrStar'", ImageView.class);
    target.imgHdrStar2 = Utils.findRequiredViewAsType(source, R.id.imgHdrStar2, "field 'imgHdrStar2'", ImageView.class);
    target.mDoasRecycler = Utils.findRequiredViewAsType(source, R.id.doasRecycler, "field 'mDoasRecycler'", RecyclerView.class);
    target.mTxtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitle_home_toolbar, "field 'mTxtTitleToolbar'", TextView.class);
    target.mTxtTitleDoasList = Utils.findRequiredViewAsType(source, R.id.txtTitle_doas_list, "field 'mTxtTitleDoasList'", TextView.class);
    target.mLMenu = Utils.findRequiredViewAsType(source, R.id.lMenuHomeActivity, "field 'mLMenu'", LinearLayout.class);
    target.mLAdHome = Utils.findRequiredViewAsType(source, R.id.lAdHomeActivity, "field 'mLAdHome'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Clearing target before nulling the fields means unbind can run only once; a second call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.mAppBarLayout = null;
    target.imgHdrMoon = null;
    target.imgHdrStar = null;
    target.imgHdrStar2 = null;
    target.mDoasRecycler = null;
    target.mTxtTitleToolbar = null;
    target.mTxtTitleDoasList = null;
    target.mLMenu = null;
    target.mLAdHome = null;
    target.adContainer = null;
  }
}
