/*
 * Runs a timed quiz over a lesson's kanji: one question at a time, answered by picking from a
 * four-column grid. onCreate reads the lesson, mission type and extra time from the intent.
 * getData then loads more kanji, adds the lesson's own and calls start(), which resets the round.
 * nextQuestion and answer() form a loop in which each question starts a countdown whose expiry
 * answers with null, and each answer scores and moves on. The round ends in success once every
 * lesson kanji has been asked, or in failure on the third miss, and the countdown pauses and
 * resumes with the activity.
 */
package com.cylerix.kanji45.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.AdView;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.SoundActivity;
import com.cylerix.kanji45.adapter.MissionKanjiAdapter;
import com.cylerix.kanji45.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.listener.OnChallengeAnswer;
import com.cylerix.kanji45.widget.CountDownTimerPausable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MissonActivity extends SoundActivity implements OnChallengeAnswer {

    @BindView(R.id.pb)
    View pb;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_question)
    TextView tvQuestion;

    @BindView(R.id.rcv)
    RecyclerView rcv;

    @BindView(R.id.progress)
    RoundCornerProgressBar progress;

    @BindView(R.id.iv_result)
    ImageView ivResult;

    @BindView(R.id.ln_result)
    LinearLayout lnResult;

    @BindView(R.id.adView)
    AdView adView;

    /**
     * Kanji asked this round, in shuffled order; a copy of lesson.kanjis.
     */
    List<KanjiEntry> runningList;
    /**
     * Kanji handed to the grid adapter: the task's result plus the lesson's own kanji.
     */
    List<KanjiEntry> kanjis;

    /**
     * Kanji the current question is about; answer() compares picks against its id.
     */
    KanjiEntry kanjiEntry;

    private MissionKanjiAdapter adapter;
    private CountDownTimerPausable timer;

    private LessonEntry lesson;
    /**
     * Index into runningList of the current question; start() sets it to -1 so the first
     * nextQuestion moves it to 0.
     */
    int position = 0;
    /**
     * Misses in this round, timeouts included; reaching 3 ends the round.
     */
    int incorrect = 0;


    /**
     * 1 selects activity_mission and task 7, any other value activity_mission2 and task 8; it is
     * also passed to the adapter and to getMissonQuestion.
     */
    int mission;
    /**
     * Milliseconds added to each question's base time; 2000 when the intent carries none.
     */
    int extra;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry a lesson, because setup() reads its title without a null check.
        lesson = (LessonEntry) getIntent().getSerializableExtra("lesson");
        mission = getIntent().getIntExtra("mission", 1);
        extra = getIntent().getIntExtra("extra", 2000);
        setContentView(mission == 1 ? R.layout.activity_mission : R.layout.activity_mission2);

        // init binds the views, so it must follow setContentView and precede setup, which uses
        // them.
        init();

        setup();

        setupBannerAds();
    }

    @Override
    protected AdView getAdView() {
        return adView;
    }

    private void init() {
        ButterKnife.bind(this);
    }

    private void setup() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        progress.setProgressBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        progress.setProgressColor(ContextCompat.getColor(this, R.color.md_white_1000));
        // Only a starting value; nextQuestion sets the real maximum for each question.
        progress.setMax(4000.0F);
        tvTitle.setText(lesson.title);
        getData();
    }

    private void getData() {
        DatabaseRequestAsyncTask req = new DatabaseRequestAsyncTask(this, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                pb.setVisibility(View.GONE);
                if (msg == null || msg.obj == null) {
                    Toast.makeText(MissonActivity.this, "Can't init data !", Toast.LENGTH_SHORT).show();
                    finish();
                    return false;
                }
                kanjis = (List<KanjiEntry>) msg.obj;
                // Appending the lesson's kanji ensures the grid list holds every kanji that
                // runningList will ask about.
                kanjis.addAll(lesson.kanjis);
                start();
                return false;
            }
        }));
        // task 7 for lesson missions, task 8 otherwise
        req.setTask(mission == 1 ? 7 : 8);
        req.setData(lesson);
        req.execute();
    }

    /**
     * Resets the whole round so replay() can reuse it: reshuffles the grid, rebuilds the adapter,
     * reshuffles the questions and clears the counters before asking the first one.
     */
    private void start() {
        Collections.shuffle(kanjis);
        int count = 16;
        if (mission != 1) count = 16;
        // reset the challenge status of the first 16 kanji
        for (KanjiEntry k : kanjis) {
            k.challengeStatus = 1;
            count--;
            if (count == 0) break;
        }

        rcv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MissionKanjiAdapter(this, kanjis, this, mission);
        rcv.setAdapter(adapter);

        // A separate list, so shuffling does not reorder lesson.kanjis itself.
        runningList = new ArrayList<>(lesson.kanjis);
        Collections.shuffle(runningList);
        position = -1;
        incorrect = 0;
        // Re-enables the taps that missionSuccess or missionFail turned off.
        adapter.setTouchable(true);
        lnResult.setVisibility(View.GONE);
        nextQuestion();
    }

    @OnClick(R.id.tv_replay)
    void replay() {
        start();
    }

    private void nextQuestion() {
        // Cancelling first keeps the previous countdown from firing answer(null) for a question
        // already answered.
        if (timer != null) timer.cancel();
        position++;
        // The miss count is checked before the end of the list, so a third miss on the last question
        // still fails.
        if (incorrect == 3) {
            missionFail();
            return;
        }
        if (position >= runningList.size()) {
            missionSuccess();
            return;
        }
        showPopupAds(false, false);
        kanjiEntry = runningList.get(position);
        String question = kanjiEntry.getMissonQuestion(this, mission);
        // With no question text, the step is undone and the same index is tried again 100 ms
        // later.
        if (question == null) {
            position--;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextQuestion();
                }
            }, 100);
            return;
        }
        tvQuestion.setText(format(question));
        // time per question shrinks as the mission progresses
        progress.setMax(extra + 4000 - Math.round(position * (2000.0F / runningList.size())));
        // With the default extra of 2000 and 10 questions, the first gets 6000 ms, the sixth 6000
        // - 1000 = 5000 ms and the last 6000 - 1800 = 4200 ms; the bar's maximum uses the same
        // value, and ticks come every 100 ms.
        timer = new CountDownTimerPausable(extra + 4000 - Math.round(position * (2000.0F / runningList.size())), 100L) {

            @Override
            public void onTick(long millisUntilFinished) {
                progress.setProgress(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                progress.setProgress(0);
                // Running out of time counts as a wrong answer, since a null entry never matches.
                answer(null);
            }
        };
        timer.start();
    }

    @Override
    public void answer(KanjiEntry entry) {
        // Matching is by id, so a different KanjiEntry object for the same kanji still counts as
        // correct.
        boolean correct = entry != null && entry.id == kanjiEntry.id;
        adapter.answer(kanjiEntry, correct);
        if (!correct) incorrect++;
        playAssetSound(correct ? "right_answer.mp3" : "wrong_answer.mp3", false);
        nextQuestion();
    }

    private void missionSuccess() {
        // Dropping the timer keeps onResume from restarting it after a finished round.
        timer = null;
        adapter.setTouchable(false);
        ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1);
        animation.setDuration(300);
        ivResult.setImageResource(R.drawable.img_challenge_complete);
        lnResult.setVisibility(View.VISIBLE);
        ivResult.startAnimation(animation);
        playAssetSound("victory.mp3", false);
    }

    private void missionFail() {
        timer = null;
        playAssetSound("game_over.mp3", false);
        adapter.setTouchable(false);
        ScaleAnimation animation = new ScaleAnimation(0, 1, 1, 1);
        animation.setDuration(300);
        ivResult.setImageResource(R.drawable.img_challenge_fail);
        lnResult.setVisibility(View.VISIBLE);
        ivResult.startAnimation(animation);
        showPopupAds(true, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled in setup() closes the screen.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) timer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a timer that reports being paused is restarted.
        if (timer != null && timer.isPaused()) {
            timer.start();
        }
    }

    /**
     * Keeps the part before the first "/" and removes parenthesized text. For example, "abc (x) /
     * def" becomes "abc (x) ", then "abc  ", then trims to "abc"; null or empty input gives "".
     */
    private String format(String text) {
        if (TextUtils.isEmpty(text)) return "";
        text = text.split("/")[0];
        text = text.replaceAll("\\(.*?\\)", "").trim();
        return text;
    }
}
