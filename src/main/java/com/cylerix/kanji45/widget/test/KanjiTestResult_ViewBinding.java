/*
 * Connects a KanjiTestResult to its views. The constructor looks up rcv and tvResult in the source
 * view, assigns them to the target, and wires the restart control to call restart through a
 * debouncing listener. unbind reverses this and may run only once.
 */
package com.cylerix.kanji45.widget.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji45.R;

public class KanjiTestResult_ViewBinding implements Unbinder {
  private KanjiTestResult target;

  private View viewRestart;

  @UiThread
  public KanjiTestResult_ViewBinding(KanjiTestResult target) {
    // With no separate source, the target itself is the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public KanjiTestResult_ViewBinding(final KanjiTestResult target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cdv_restart, "method 'restart'");
    // The restart view is kept here so that unbind can remove its listener.
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KanjiTestResult target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.tvResult = null;

    viewRestart.setOnClickListener(null);
    viewRestart = null;
  }
}
