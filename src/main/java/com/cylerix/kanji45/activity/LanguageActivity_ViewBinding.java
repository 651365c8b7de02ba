/*
 * Wires both language cards in LanguageActivity's layout to its languageSelect method. The tapped
 * view is passed along so the method can tell the cards apart by id. No fields are set on the
 * activity, so unbind only detaches the two listeners, and it may be called once.
 */
package com.cylerix.kanji45.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji45.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Held only so unbind can remove the listener.
   */
  private View cdvViView;

  private View cdvEnView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cdv_vi, "method 'languageSelect'");
    cdvViView = view;
    // Debounced, so a tap that arrives before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cdv_en, "method 'languageSelect'");
    cdvEnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.languageSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target marks the binding as used, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cdvViView.setOnClickListener(null);
    cdvViView = null;
    cdvEnView.setOnClickListener(null);
    cdvEnView = null;
  }
}
