/*
 * Connects a MissionKanjiAdapter row holder to its views. The ln_container view serves as both the
 * holder's cardView and the tap target that calls itemSelected. unbind detaches the listener and
 * clears tvKanji and cardView.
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

public class MissionKanjiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MissionKanjiAdapter.ViewHolder target;

  private View lnContainer;

  @UiThread
  public MissionKanjiAdapter$ViewHolder_ViewBinding(final MissionKanjiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvKanji = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvKanji'", TextView.class);
    // One lookup supplies both the field and the listener. castView fails if ln_container is not a
    // CardView in the inflated layout.
    view = Utils.findRequiredView(source, R.id.ln_container, "field 'cardView' and method 'itemSelected'");
    target.cardView = Utils.castView(view, R.id.ln_container, "field 'cardView'", CardView.class);
    lnContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionKanjiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKanji = null;
    target.cardView = null;

    lnContainer.setOnClickListener(null);
    lnContainer = null;
  }
}
