/*
 * Finds the activity's list and progress views by id when constructed, and nulls both fields in
 * unbind. No listeners are attached, so there is nothing else to undo.
 */
package com.cylerix.kanji45.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylerix.kanji45.R;

public class LevelListActivity_ViewBinding implements Unbinder {
  private LevelListActivity target;

  @UiThread
  public LevelListActivity_ViewBinding(LevelListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LevelListActivity_ViewBinding(LevelListActivity target, View source) {
    this.target = target;

    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    target.pb = Utils.findRequiredView(source, R.id.pb, "field 'pb'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcv = null;
    target.pb = null;
  }
}
