/*
 * ButterKnife binding for KanjiAdapter.ViewHolder: it finds the kanji and meaning text views and
 * the remembered marker. It sends a tap on the marker to remmebered, and a tap and a long press on
 * the row container to itemSelected and itemLongClicked. unbind clears the fields and every
 * listener it set and can run only once.
 */
package com.cylerix.kanji45.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji45.R;

public class KanjiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KanjiAdapter.ViewHolder target;

  private View rememberedView;

  private View containerView;

  @UiThread
  public KanjiAdapter$ViewHolder_ViewBinding(final KanjiAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // The layout's tv_content view is the one the holder uses as tvKanji.
    target.tvKanji = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvKanji'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_remmebered, "field 'vRemmebered' and method 'remmebered'");
    target.vRemmebered = view;
    rememberedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remmebered();
      }
    });
    // The container has no field of its own; it is kept only so unbind can detach its two
    // listeners.
    view = Utils.findRequiredView(source, R.id.ln_container, "method 'itemSelected' and method 'itemLongClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemSelected();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value is passed on, so returning true consumes the long press and a
        // click does not follow it.
        return target.itemLongClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KanjiAdapter.ViewHolder target = this.target;
    // A second unbind is rejected, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKanji = null;
    target.tvMean = null;
    target.vRemmebered = null;

    rememberedView.setOnClickListener(null);
    rememberedView = null;
    containerView.setOnClickListener(null);
    containerView.setOnLongClickListener(null);
    containerView = null;
  }
}
