/*
 * Connects LessonDetailActivity's fields and click methods to its layout, and undoes this in
 * unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor fills the five view fields and attaches a click listener to each of
 * eight views. Those listeners route to click, selectOptionTest or selectOptionChallenge, passing
 * along the tapped view. The clickable views are also kept in fields here, so unbind can detach
 * their listeners. unbind may run only once per instance.
 */
package com.cylerix.kanji45.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;

public class LessonDetailActivity_ViewBinding implements Unbinder {
  private LessonDetailActivity target;

  /**
   * Each clickable view is held only so unbind can remove its listener later.
   */
  private View viewLnList;

  private View viewLnFlashcard;

  private View viewLnTest;

  private View viewLnMission1;

  private View viewLnMission2;

  private View viewIvOptionTest;

  private View viewIvOptionChallenge1;

  private View viewIvOptionChallenge2;

  @UiThread
  public LessonDetailActivity_ViewBinding(LessonDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LessonDetailActivity_ViewBinding(final LessonDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from the layout or the view has the wrong type; the
    // string names the member in that failure.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundCornerProgressBar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.ln_list, "method 'click'");
    viewLnList = view;
    // A debouncing listener drops rapid repeat taps, so one tap does not start the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through because click picks its action from the view's id.
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_flashcard, "method 'click'");
    viewLnFlashcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_test, "method 'click'");
    viewLnTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_mission_1, "method 'click'");
    viewLnMission1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_mission_2, "method 'click'");
    viewLnMission2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_test, "method 'selectOptionTest'");
    viewIvOptionTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The options icon is passed so the menu can anchor to it.
        target.selectOptionTest(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_challenge_1, "method 'selectOptionChallenge'");
    viewIvOptionChallenge1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both challenge icons call the same method with themselves, which lets it add "mission" =
        // 2 for the second icon only.
        target.selectOptionChallenge(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_option_challenge_2, "method 'selectOptionChallenge'");
    viewIvOptionChallenge2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectOptionChallenge(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from a layout that is being
    // released.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvPercent = null;
    target.progress = null;
    target.adView = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // listener objects.
    viewLnList.setOnClickListener(null);
    viewLnList = null;
    viewLnFlashcard.setOnClickListener(null);
    viewLnFlashcard = null;
    viewLnTest.setOnClickListener(null);
    viewLnTest = null;
    viewLnMission1.setOnClickListener(null);
    viewLnMission1 = null;
    viewLnMission2.setOnClickListener(null);
    viewLnMission2 = null;
    viewIvOptionTest.setOnClickListener(null);
    viewIvOptionTest = null;
    viewIvOptionChallenge1.setOnClickListener(null);
    viewIvOptionChallenge1 = null;
    viewIvOptionChallenge2.setOnClickListener(null);
    viewIvOptionChallenge2 = null;
  }
}
