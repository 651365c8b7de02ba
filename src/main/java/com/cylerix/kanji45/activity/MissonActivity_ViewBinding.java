package com.cylerix.kanji45.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;

/**
 * Binds MissonActivity's nine annotated view fields and routes the tv_replay click to replay(),
 * and unbind() undoes both. Views are looked up in the given root, by default the window's decor
 * view, so the layout must already be set. Whichever of the two layouts onCreate chose must
 * contain every id, or the required lookup fails.
 */
public class MissonActivity_ViewBinding implements Unbinder {
  private MissonActivity target;

  private View replayView;

  @UiThread
  public MissonActivity_ViewBinding(MissonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissonActivity_ViewBinding(final MissonActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundCornerProgressBar.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.lnResult = Utils.findRequiredViewAsType(source, R.id.ln_result, "field 'lnResult'", LinearLayout.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    // tv_replay has no field in the activity; the view is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_replay, "method 'replay'");
    replayView = view;
    // Debounced, so a tap that arrives before the previous one is dispatched is ignored and a
    // quick double tap does not restart the round twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissonActivity target = this.target;
    // Calling unbind() twice is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.rcv = null;
    target.pb = null;
    target.progress = null;
    target.ivResult = null;
    target.lnResult = null;
    target.adView = null;

    // Removing the listener stops a late tap from calling replay() on an unbound activity.
    replayView.setOnClickListener(null);
    replayView = null;
  }
}
