/*
 * Connects FlashCardActivity's annotated fields to views in a layout, wires the visibility icon's
 * click to changeVisible, and undoes both on unbind. Every lookup is required, so a missing id or
 * a wrong view type throws during binding.
 */
package com.cylerix.kanji45.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class FlashCardActivity_ViewBinding implements Unbinder {
    private FlashCardActivity target;

    private View ivVisibleView;

    @UiThread
    public FlashCardActivity_ViewBinding(FlashCardActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FlashCardActivity_ViewBinding(final FlashCardActivity target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.picker, "field 'scrollView'", DiscreteScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_visible, "field 'ivVisible' and method 'changeVisible'");
        target.ivVisible = Utils.castView(view, R.id.iv_visible, "field 'ivVisible'", ImageView.class);
        // Keeps the clicked view separately so unbind can detach its listener after the target
        // field is cleared.
        ivVisibleView = view;
        // The debouncing listener drops taps that arrive in quick succession, so one tap toggles
        // visibility once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeVisible();
            }
        });
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlashCardActivity target = this.target;
        // A second unbind throws, because the first call set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.scrollView = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.ivVisible = null;
        target.adView = null;

        ivVisibleView.setOnClickListener(null);
        ivVisibleView = null;
    }
}
