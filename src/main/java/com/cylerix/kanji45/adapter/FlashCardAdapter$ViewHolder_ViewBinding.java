/*
 * ButterKnife binding for FlashCardAdapter.ViewHolder: it finds the four text views and the
 * favorite icon in the item view and assigns them to the holder. It also routes clicks on the icon
 * to the holder's favorite method. unbind clears those fields and the click listener and can run
 * only once.
 */
package com.cylerix.kanji45.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji45.R;

public class FlashCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FlashCardAdapter.ViewHolder target;

  private View favoriteView;

  @UiThread
  public FlashCardAdapter$ViewHolder_ViewBinding(final FlashCardAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvKanji = Utils.findRequiredViewAsType(source, R.id.tv_kanji, "field 'tvKanji'", TextView.class);
    target.tvOnyomi = Utils.findRequiredViewAsType(source, R.id.tv_onyomi, "field 'tvOnyomi'", TextView.class);
    target.tvKunyomi = Utils.findRequiredViewAsType(source, R.id.tv_kunyomi, "field 'tvKunyomi'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    // The favorite icon is looked up once and used both as the field and as the click source, so
    // the same view is kept in favoriteView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'ivFavorite' and method 'favorite'");
    target.ivFavorite = Utils.castView(view, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    favoriteView = view;
    // DebouncingOnClickListener drops clicks that arrive during the same frame, so a quick double
    // tap does not toggle the favorite twice.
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
    FlashCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKanji = null;
    target.tvOnyomi = null;
    target.tvKunyomi = null;
    target.tvMean = null;
    target.ivFavorite = null;

    // The listener is removed because it holds a reference to the target holder.
    favoriteView.setOnClickListener(null);
    favoriteView = null;
  }
}
