/*
 * Connects a KanjiCharacterAdapter row holder to its inflated views. The constructor looks up the
 * required text view and container, and sends taps on the container to the holder's itemSelected.
 * unbind detaches that listener and clears the references.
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

public class KanjiCharacterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KanjiCharacterAdapter.ViewHolder target;

  private View lnContainer;

  @UiThread
  public KanjiCharacterAdapter$ViewHolder_ViewBinding(final KanjiCharacterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_container, "method 'itemSelected'");
    lnContainer = view;
    // The debouncing listener ignores a second tap that lands right after the first, so a quick
    // double tap triggers itemSelected once.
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
    KanjiCharacterAdapter.ViewHolder target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;

    lnContainer.setOnClickListener(null);
    lnContainer = null;
  }
}
