/*
 * Connects a KanjiTest to its question view and its four option views. Each option is found in the
 * source view, cast to TextView, stored on the target and given a debouncing click listener that
 * passes the clicked view to answer. The option views are also kept here so that unbind can remove
 * their listeners; unbind clears the target's fields and may run only once.
 */
package com.cylerix.kanji45.widget.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylerix.kanji45.R;

public class KanjiTest_ViewBinding implements Unbinder {
  private KanjiTest target;

  private View viewA;

  private View viewB;

  private View viewC;

  private View viewD;

  @UiThread
  public KanjiTest_ViewBinding(KanjiTest target) {
    // The target itself is the view tree that is searched.
    this(target, target);
  }

  @UiThread
  public KanjiTest_ViewBinding(final KanjiTest target, View source) {
    this.target = target;

    View view;
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    // tv_A serves both as the field tvA and as a click source for answer, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_A, "field 'tvA' and method 'answer'");
    target.tvA = Utils.castView(view, R.id.tv_A, "field 'tvA'", TextView.class);
    viewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView because answer takes a TextView and reads its id to
        // learn which slot was tapped.
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_B, "field 'tvB' and method 'answer'");
    target.tvB = Utils.castView(view, R.id.tv_B, "field 'tvB'", TextView.class);
    viewB = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_C, "field 'tvC' and method 'answer'");
    target.tvC = Utils.castView(view, R.id.tv_C, "field 'tvC'", TextView.class);
    viewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_D, "field 'tvD' and method 'answer'");
    target.tvD = Utils.castView(view, R.id.tv_D, "field 'tvD'", TextView.class);
    viewD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answer(Utils.castParam(p0, "doClick", 0, "answer", 0, TextView.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KanjiTest target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.tvA = null;
    target.tvB = null;
    target.tvC = null;
    target.tvD = null;

    // Listeners are removed through the views kept here, since the target's fields were nulled
    // just above.
    viewA.setOnClickListener(null);
    viewA = null;
    viewB.setOnClickListener(null);
    viewB = null;
    viewC.setOnClickListener(null);
    viewC = null;
    viewD.setOnClickListener(null);
    viewD = null;
  }
}
