/*
 * Connects a KanjiExampleAdapter row holder to its inflated views. The constructor fills the word,
 * hiragana and meaning text fields and routes taps on the speaker icon to the holder's read.
 * unbind detaches that listener and clears all three fields.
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

public class KanjiExampleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KanjiExampleAdapter.ViewHolder target;

  private View ivSpeaker;

  @UiThread
  public KanjiExampleAdapter$ViewHolder_ViewBinding(final KanjiExampleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvWord'", TextView.class);
    target.tvHiragana = Utils.findRequiredViewAsType(source, R.id.tv_hiragana, "field 'tvHiragana'", TextView.class);
    target.tvMean = Utils.findRequiredViewAsType(source, R.id.tv_mean, "field 'tvMean'", TextView.class);
    // The speaker icon is the only view that gets a listener. Tapping the text does nothing.
    view = Utils.findRequiredView(source, R.id.iv_speaker, "method 'read'");
    ivSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KanjiExampleAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran once, so a repeated call throws rather than silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWord = null;
    target.tvHiragana = null;
    target.tvMean = null;

    ivSpeaker.setOnClickListener(null);
    ivSpeaker = null;
  }
}
