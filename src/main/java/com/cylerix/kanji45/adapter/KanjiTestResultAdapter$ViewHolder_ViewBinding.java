/*
 * Connects a KanjiTestResultAdapter row holder to its inflated views. The constructor fills the
 * kanji text, the correct-marker view and the card container, and routes taps on ln_container to
 * the holder's detail. unbind detaches that listener and clears all three fields.
 */
package com.cylerix.kanji45.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji45.R;

public class KanjiTestResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KanjiTestResultAdapter.ViewHolder target;

  private View lnContainer;

  @UiThread
  public KanjiTestResultAdapter$ViewHolder_ViewBinding(final KanjiTestResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvKanji = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvKanji'", TextView.class);
    // v_correct is looked up as a plain View, so the layout may use any view type for it.
    target.vCorrect = Utils.findRequiredView(source, R.id.v_correct, "field 'vCorrect'");
    target.cdvContainer = Utils.findRequiredViewAsType(source, R.id.cdv_container, "field 'cdvContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.ln_container, "method 'detail'");
    lnContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KanjiTestResultAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields so that a second unbind call throws right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKanji = null;
    target.vCorrect = null;
    target.cdvContainer = null;

    lnContainer.setOnClickListener(null);
    lnContainer = null;
  }
}
