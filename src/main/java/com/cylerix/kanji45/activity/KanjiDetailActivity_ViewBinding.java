/*
 * Connects KanjiDetailActivity's fields to views in its layout by id and wires clicks on the
 * favorite and remembered icons to its favorite and remember methods. The constructor fills every
 * field and fails through ButterKnife's Utils if a required view is missing or has the wrong type.
 * unbind clears all the fields again, detaches the two listeners, and may run only once.
 */
package com.cylerix.kanji45.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.badoualy.kanjistroke.KanjiStrokeView;
import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.widget.AutoBreakContainer;

public class KanjiDetailActivity_ViewBinding implements Unbinder {
  private KanjiDetailActivity target;

  /**
   * Kept, like the remembered view, so unbind can remove the click listener set on it.
   */
  private View ivFavoriteView;

  private View ivRememberView;

  /**
   * Uses the window's decor view as the search root, so all of the activity's content is
   * reachable.
   */
  @UiThread
  public KanjiDetailActivity_ViewBinding(KanjiDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KanjiDetailActivity_ViewBinding(final KanjiDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.example = Utils.findRequiredView(source, R.id.cdv_example, "field 'example'");
    target.lnOnyomi = Utils.findRequiredViewAsType(source, R.id.ln_onyomi, "field 'lnOnyomi'", AutoBreakContainer.class);
    target.lnKunyomi = Utils.findRequiredViewAsType(source, R.id.ln_kunyomi, "field 'lnKunyomi'", AutoBreakContainer.class);
    // Looked up once and used both for the field and for the listener; the text names both uses in
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'favorite'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    ivFavoriteView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been processed
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remember, "field 'ivRemember' and method 'remember'");
    target.ivRemember = Utils.castView(view, R.id.iv_remember, "field 'ivRemember'", ImageView.class);
    ivRememberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remember();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.kanjiStrokeView = Utils.findRequiredViewAsType(source, R.id.kanjiStrokeView, "field 'kanjiStrokeView'", KanjiStrokeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KanjiDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvMean = null;
    target.pb = null;
    target.rcv = null;
    target.example = null;
    target.lnOnyomi = null;
    target.lnKunyomi = null;
    target.ivFavorite = null;
    target.ivRemember = null;
    target.adView = null;
    target.kanjiStrokeView = null;

    // Detaching the listeners stops later clicks from calling into the activity after its fields
    // are cleared.
    ivFavoriteView.setOnClickListener(null);
    ivFavoriteView = null;
    ivRememberView.setOnClickListener(null);
    ivRememberView = null;
  }
}
