/*
 * Runs a timed kanji quiz over one lesson and ends on a results screen. onCreate binds the views,
 * reads the lesson and the question count from the launching Intent, and calls start, which
 * shuffles the lesson's kanji and shows the first KanjiTest. Each answer callback updates the
 * score bar, plays sounds, saves the remembered flag and either queues the next question or shows
 * KanjiTestResult. The fields current, correct and num drive both the question index and which
 * screen the fade swap leaves visible.
 */
package com.cylerix.kanji45.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.SoundActivity;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.listener.OnAnswer;
import com.cylerix.kanji45.listener.OnTestResultAction;
import com.cylerix.kanji45.realm.KanjiRealmEntry;
import com.cylerix.kanji45.widget.test.KanjiTest;
import com.cylerix.kanji45.widget.test.KanjiTestResult;

import java.util.Collections;

public class TestActivity extends SoundActivity implements OnAnswer, OnTestResultAction {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ln_container)
    LinearLayout lnContainer;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.progress)
    RoundCornerProgressBar progressBar;
    @BindView(R.id.ln_progress)
    LinearLayout lnProgress;
    @BindView(R.id.adView)
    AdView adView;

    /**
     * Read from the "lesson" extra; its kanji list is shuffled in place and indexed by current
     * modulo its size.
     */
    private LessonEntry lesson;

    /**
     * Number of questions in one run; it can differ from the lesson size, so questions wrap round
     * the list.
     */
    int num;
    /**
     * Zero-based index of the question being answered; it equals num once the run is over.
     */
    int current;
    /**
     * Count of correct answers in this run, shown as the primary progress.
     */
    int correct;

    /**
     * Fades the container out over 300 ms, then swaps in the given view and fades it back in, so
     * the old view stays up until the fade-out ends.
     */
    private void changeViewWithAnimation(final View view) {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Checked at the end of the fade, not at the start, so the progress row hides
                // together with the swap to the result screen.
                if (current == num)
                    lnProgress.setVisibility(View.GONE);

                // After restart sets current back to 0, this brings the progress row back, which
                // the result screen had hidden.
                if (current == 0)
                    lnProgress.setVisibility(View.VISIBLE);

                lnContainer.removeAllViews();
                lnContainer.addView(view);

                AlphaAnimation anim = new AlphaAnimation(0f, 1f);
                anim.setDuration(300);
                lnContainer.setVisibility(View.VISIBLE);
                lnContainer.startAnimation(anim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lnContainer.startAnimation(anim);
    }

    private void init() {
        ButterKnife.bind(this);
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        // Defaults to the lesson size; with 10 kanji and num 15, question 11 uses index 10 % 10 =
        // 0, so the shuffled list repeats.
        num = getIntent().getIntExtra("num", lesson.kanjis.size());
    }

    private void setup() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tvTitle.setText(lesson.title);

        // Toolbar and title must be set before the first question is shown.
        start();
    }

    private void showQuestion() {
        tvPercent.setText(getString(R.string.text_question_num, current + 1 + "", num + ""));
        // The first question is added straight away with no fade, because there is nothing yet to
        // fade out.
        if (lnContainer.getChildCount() == 0) {
            lnContainer.removeAllViews();
            KanjiTest kanjiTest = new KanjiTest(TestActivity.this, lesson.kanjis, current % lesson.kanjis.size(), this);
            lnContainer.addView(kanjiTest);
        } else {
            KanjiTest kanjiTest = new KanjiTest(TestActivity.this, lesson.kanjis, current % lesson.kanjis.size(), this);
            changeViewWithAnimation(kanjiTest);
        }
    }

    /**
     * Resets the score and progress bar, with max set to num, then reshuffles so each run or
     * restart asks in a new order.
     */
    private void start() {
        current = 0;
        correct = 0;
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);
        progressBar.setMax(num);
        Collections.shuffle(lesson.kanjis);
        showQuestion();
    }

    @Override
    public void goDetailKanji(KanjiEntry kanji) {
        Intent kanjiDetail = new Intent(this, KanjiDetailActivity.class);
        kanjiDetail.putExtra("kanji", kanji);
        startActivity(kanjiDetail);
    }

    @Override
    public void restart() {
        start();
    }

    @Override
    public void answer(final boolean isCorrect) {
        // The primary progress shows correct answers and the secondary shows answered questions;
        // after 3 of 5 with 2 right, they read 2 and 3.
        correct += isCorrect ? 1 : 0;
        progressBar.setProgress(correct);
        progressBar.setSecondaryProgress(current + 1);

        // The click sound plays at once, and the right or wrong sound follows 300 ms later.
        playAssetSound("click.mp3", false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                playAssetSound(isCorrect ? "right_answer.mp3" : "wrong_answer.mp3", false);
            }
        }, 300);


        // Saved before current is incremented, because the index is taken from current.
        lesson.kanjis.get(current % lesson.kanjis.size()).isRemmebered = isCorrect;
        KanjiRealmEntry.remembered(this, lesson.kanjis.get(current % lesson.kanjis.size()).id, lesson.kanjis.get(current % lesson.kanjis.size()).lesson, isCorrect);


        current++;
        // On the last answer current reaches num, so the result view replaces the question instead
        // of a new question being queued.
        if (current == num) {
            KanjiTestResult kanjiTestResult = new KanjiTestResult(this, lesson.kanjis, this, num, correct);
            changeViewWithAnimation(kanjiTestResult);
            showPopupAds(true, false);
        } else {
            // The one-second delay leaves time for the answer feedback before the next question
            // fades in.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showQuestion();
                }
            }, 1000);
            showPopupAds(false, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because ButterKnife binds against it and setup then
        // uses the bound views.
        setContentView(R.layout.activity_test);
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

    @Override
    protected AdView getAdView() {
        return adView;
    }
}
