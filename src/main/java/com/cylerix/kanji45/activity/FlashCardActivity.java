/*
 * Shows a lesson's kanji as a swipeable flash-card carousel that starts at a chosen card, with a
 * toolbar toggle that blurs or reveals the card content. onCreate sets the layout, binds the
 * views, reads the lesson and start position from the intent, then builds the adapter. Binding
 * must follow setContentView because it looks up views in that layout.
 */
package com.cylerix.kanji45.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.AbsActivity;
import com.cylerix.kanji45.adapter.FlashCardAdapter;
import com.cylerix.kanji45.entry.LessonEntry;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class FlashCardActivity extends AbsActivity {

    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.picker)
    DiscreteScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_visible)
    ImageView ivVisible;

    private LessonEntry lesson;
    private int position;
    private boolean isVisible = true;
    private FlashCardAdapter adapter;

    private void init() {
        ButterKnife.bind(this);
        // The caller must supply a "lesson" extra, since setup reads its title and kanjis without
        // a null check; a missing position defaults to the first card.
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        position = getIntent().getIntExtra("position", 0);
    }

    private void setup() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Relies on setSupportActionBar above; onOptionsItemSelected handles the up arrow by
        // finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvTitle.setText(lesson.title);
        adapter = new FlashCardAdapter(this, lesson.kanjis );
        scrollView.setAdapter(adapter);
        scrollView.scrollToPosition(position);
        ivVisible.setImageResource(isVisible ? R.drawable.ic_show : R.drawable.ic_show_disable);
    }

    /**
     * Flips visibility, keeps the icon in step and tells the adapter to blur while cards are
     * hidden, so isVisible true means not blurred.
     */
    @OnClick(R.id.iv_visible)
    void changeVisible() {
        isVisible = !isVisible;
        ivVisible.setImageResource(isVisible ? R.drawable.ic_show : R.drawable.ic_show_disable);
        adapter.setIsBlur(!isVisible);
    }


    @Override
    protected AdView getAdView() {
        return adView;
    }

    @Override
    public boolean isSuggest() {
        return true;
    }

    @Override
    public boolean isPopupAds() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashcard);
        init();
        setup();
        setupBannerAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
