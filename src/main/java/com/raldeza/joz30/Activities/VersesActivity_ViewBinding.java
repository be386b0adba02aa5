/*
 * Copies the verses screen's views into VersesActivity's fields and clears them again in unbind().
 * The one-argument constructor searches from the window's decor view and hands off to the
 * two-argument constructor. That constructor fills the toolbar, content list, audio player
 * controls and ad container through Utils.findRequiredViewAsType, which throws when an id is
 * absent or has the wrong type. unbind() nulls every bound field and the target, and a second call
 * throws.
 */
package com.raldeza.joz30.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldeza.joz30.R;
import com.google.android.material.appbar.AppBarLayout;

public class VersesActivity_ViewBinding implements Unbinder {
  /**
   * Kept only until unbind(); null afterwards is what the double-unbind check relies on.
   */
  private VersesActivity target;

  public VersesActivity_ViewBinding(VersesActivity target) {
    // Searching from the decor view requires the activity's layout to be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public VersesActivity_ViewBinding(VersesActivity target, View source) {
    this.target = target;

    // The toolbar group uses ids with a verses-activity suffix. lBack_verses_activity and
    // lAd_verses_activity are shared with SettingActivity's binding.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout_verses_activity, "field 'rootLayout'", LinearLayout.class);
    target.lBackVerses = Utils.findRequiredViewAsType(source, R.id.lBack_verses_activity, "field 'lBackVerses'", LinearLayout.class);
    target.txtTitle_verses = Utils.findRequiredViewAsType(source, R.id.txtTitle_verses_toolbar, "field 'txtTitle_verses'", TextView.class);
    target.lAdVerses = Utils.findRequiredViewAsType(source, R.id.lAd_verses_activity, "field 'lAdVerses'", LinearLayout.class);
    target.mAppBarVerses = Utils.findRequiredViewAsType(source, R.id.appBar_verses_activity, "field 'mAppBarVerses'", AppBarLayout.class);
    target.imgDark_ico = Utils.findRequiredViewAsType(source, R.id.imgDark_ico_verses_activity, "field 'imgDark_ico'", ImageView.class);
    // The scroll view, the recycler that lists verses and the loading progress bar are bound here.
    target.versesNestedScroll = Utils.findRequiredViewAsType(source, R.id.versesNestedScroll, "field 'versesNestedScroll'", NestedScrollView.class);
    target.versesRecycler = Utils.findRequiredViewAsType(source, R.id.versesRecycler, "field 'versesRecycler'", RecyclerView.class);
    target.versesProgress = Utils.findRequiredViewAsType(source, R.id.versesProgress, "field 'versesProgress'", ProgressBar.class);
    // The player controls start here: the floating play image, the player panel, the seek bar, the
    // verse counter, the previous, play/pause and next buttons, the close button and the progress
    // bar shown on play/pause.
    target.imgFab_play = Utils.findRequiredViewAsType(source, R.id.imgFab_play, "field 'imgFab_play'", ImageView.class);
    target.lPlayer = Utils.findRequiredViewAsType(source, R.id.lPlayer, "field 'lPlayer'", LinearLayout.class);
    target.seekBarTimerPlay = Utils.findRequiredViewAsType(source, R.id.seekBarTimerPlay, "field 'seekBarTimerPlay'", SeekBar.class);
    target.txtCounterVersesPlayer = Utils.findRequiredViewAsType(source, R.id.txtCounterVersesPlayer, "field 'txtCounterVersesPlayer'", TextView.class);
    target.lPrevPlayer = Utils.findRequiredViewAsType(source, R.id.lPrevPlayer, "field 'lPrevPlayer'", LinearLayout.class);
    target.lPlayPausePlayer = Utils.findRequiredViewAsType(source, R.id.lPlayPausePlayer, "field 'lPlayPausePlayer'", LinearLayout.class);
    target.imgPlayPausePlayer = Utils.findRequiredViewAsType(source, R.id.imgPlayPausePlayer, "field 'imgPlayPausePlayer'", ImageView.class);
    target.lNextPlayer = Utils.findRequiredViewAsType(source, R.id.lNextPlayer, "field 'lNextPlayer'", LinearLayout.class);
    target.lClosePlayer = Utils.findRequiredViewAsType(source, R.id.lClosePlayer, "field 'lClosePlayer'", LinearLayout.class);
    target.progressPalyPausePlayer = Utils.findRequiredViewAsType(source, R.id.progressPalyPausePlayer, "field 'progressPalyPausePlayer'", ProgressBar.class);
    // adContainer uses the same id that SettingActivity's binding uses for its own adContainer.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VersesActivity target = this.target;
    // A null target means unbind() already ran, so a repeated call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so any later call hits the check above.
    this.target = null;

    // Clearing every bound field stops this binding from keeping the activity's views reachable
    // after unbind().
    target.rootLayout = null;
    target.lBackVerses = null;
    target.txtTitle_verses = null;
    target.lAdVerses = null;
    target.mAppBarVerses = null;
    target.imgDark_ico = null;
    target.versesNestedScroll = null;
    target.versesRecycler = null;
    target.versesProgress = null;
    target.imgFab_play = null;
    target.lPlayer = null;
    target.seekBarTimerPlay = null;
    target.txtCounterVersesPlayer = null;
    target.lPrevPlayer = null;
    target.lPlayPausePlayer = null;
    target.imgPlayPausePlayer = null;
    target.lNextPlayer = null;
    target.lClosePlayer = null;
    target.progressPalyPausePlayer = null;
    target.adContainer = null;
  }
}
