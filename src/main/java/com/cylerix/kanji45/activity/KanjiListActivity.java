/*
 * Lists the kanji of one lesson, passed in the launching intent, in a three-column grid, with the
 * lesson title in the toolbar and a banner ad. After a short delay it points a one-step tutorial
 * at a view supplied by the grid's adapter. When the adapter has no view to offer, the tutorial is
 * skipped.
 */
package com.cylerix.kanji45.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.AbsActivity;
import com.cylerix.kanji45.adapter.KanjiAdapter;
import com.cylerix.kanji45.entry.LessonEntry;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;

public class KanjiListActivity extends AbsActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    @BindView(R.id.adView)
    AdView adView;

    private KanjiAdapter adapter;

    /**
     * Read from the "lesson" extra in init; setup dereferences it, so the extra must be present.
     */
    private LessonEntry lesson;

    private void init() {
        ButterKnife.bind(this);
        lesson= (LessonEntry) getIntent().getSerializableExtra("lesson");
    }

    /**
     * The tutorial is posted half a second later rather than run here, which gives the grid time
     * to lay out before its adapter is asked for a target view.
     */
    private void setup() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvTitle.setText(lesson.title);
        rcv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new KanjiAdapter(this, lesson);
        rcv.setAdapter(adapter);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showcase();
            }
        }, 500);
    }

    private void showcase(){
        // With no target view from the adapter, the tutorial is skipped this time.
        if (adapter.getItem()==null) {
            return;
        }
        // Failures are printed and ignored so the screen stays usable without the tutorial.
        try {
            ShowcaseConfig config = new ShowcaseConfig();
            config.setDelay(500);
            MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "SHOWCASE_3");
            sequence.setConfig(config);
            sequence.addSequenceItem(adapter.getItem(), getString(R.string.text_tutorial_3), getString(R.string.text_got_it));
            sequence.start();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Steps run in order: layout first, then binding and the lesson extra, then the views are
     * filled, then the banner.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kanji_list);
        init();
        setup();
        setupBannerAds();
    }


    @Override
    protected AdView getAdView() {
        return adView;
    }

    @Override
    public boolean isPopupAds() {
        return true;
    }

    @Override
    public boolean isSuggest() {
        return true;
    }

    /**
     * The up arrow finishes this screen, and the item still reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
