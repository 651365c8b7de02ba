/*
 * Assigns KanjiListActivity's toolbar, title, grid and ad view from its layout by id. Each view
 * must exist and have the expected type. No listeners are attached, so unbind only nulls the four
 * fields.
 */
package com.cylerix.kanji45.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;

public class KanjiListActivity_ViewBinding implements Unbinder {
  private KanjiListActivity target;

  /**
   * Searches from the window's decor view.
   */
  @UiThread
  public KanjiListActivity_ViewBinding(KanjiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KanjiListActivity_ViewBinding(KanjiListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KanjiListActivity target = this.target;
    // Throws if the bindings were already cleared, so unbind runs at most once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.rcv = null;
    target.adView = null;
  }
}
