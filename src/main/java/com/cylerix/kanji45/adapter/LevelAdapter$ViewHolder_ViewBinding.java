/*
 * Connects a LevelAdapter row holder to its inflated views. The constructor fills the title text
 * and routes taps on ln_container to the holder's select. unbind detaches that listener and clears
 * the title field.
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

public class LevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LevelAdapter.ViewHolder target;

  private View lnContainer;

  @UiThread
  public LevelAdapter$ViewHolder_ViewBinding(final LevelAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ln_container, "method 'select'");
    lnContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelAdapter.ViewHolder target = this.target;
    // A binding can be unbound only once. A repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    lnContainer.setOnClickListener(null);
    lnContainer = null;
  }
}
