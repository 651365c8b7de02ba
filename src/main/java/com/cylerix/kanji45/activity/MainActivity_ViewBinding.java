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

import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;

/**
 * Connects MainActivity's annotated fields and click handlers to views in its layout, and undoes
 * that connection. The constructor looks up each required view and stores it in the activity's
 * field. For tv_level, iv_language, tv_remove_ads and iv_favorite it also keeps the view here and
 * attaches a listener that calls the matching activity method. unbind() reverses both and may run
 * only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View tvLevelView;
  private View ivLanguageView;
  private View removeAdsView;
  private View favoriteView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, the whole window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the layout lacks the id, instead
    // of leaving the field null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // tv_level is both the tvTitle field and the click target of selectLevel, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvTitle' and method 'selectLevel'");
    target.tvTitle = Utils.castView(view, R.id.tv_level, "field 'tvTitle'", TextView.class);
    tvLevelView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been
    // dispatched, so a quick double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLevel();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_language, "field 'ivLanguage' and method 'languageChange'");
    target.ivLanguage = Utils.castView(view, R.id.iv_language, "field 'ivLanguage'", ImageView.class);
    ivLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageChange();
      }
    });
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.tv_remove_ads, "field 'removeAds' and method 'removeAds'");
    target.removeAds = view;
    removeAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeAds();
      }
    });
    // iv_favorite has no field in the activity; the view is kept here only so its listener can be
    // cleared in unbind().
    view = Utils.findRequiredView(source, R.id.iv_favorite, "method 'favorite'");
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favorite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind() is an error, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pb = null;
    target.rcv = null;
    target.tvEmpty = null;
    target.tvTitle = null;
    target.ivLanguage = null;
    target.adView = null;
    target.removeAds = null;

    // Listeners are removed along with the references, so these views no longer call into the
    // activity.
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    ivLanguageView.setOnClickListener(null);
    ivLanguageView = null;
    removeAdsView.setOnClickListener(null);
    removeAdsView = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
  }
}
