/*
 * Drives the first lesson's mission screen under Robolectric. open() goes from home through the
 * lesson screen, builds the MissonActivity from the intent that screen started, and checks that
 * the 16-card board holds every lesson kanji. Each test reads the question, maps it back to a
 * lesson kanji with askedNow(), and taps a right card or a card of no lesson kanji through tap().
 * It then moves the main looper's clock forward so the screen's timers run. open() sets
 * controller, screen, lesson and mission, and every other helper reads them, so each test calls
 * open() first.
 */
package com.cylerix.kanji45;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji45.activity.LessonDetailActivity;
import com.cylerix.kanji45.activity.MainActivity;
import com.cylerix.kanji45.activity.MissonActivity;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The missions of lesson 1 "Numbers" (5 kanji), opened from its lesson screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    /**
     * Kept beside the activity so a test can pause and resume it through its lifecycle.
     */
    private ActivityController<MissonActivity> controller;
    private MissonActivity screen;
    private LessonEntry lesson;
    /**
     * Read from the started intent, with 1 when the extra is absent. It decides which side of a
     * kanji asked() and onBoard() return.
     */
    private int mission;

    /** Opens the mission that a tap on the lesson screen's view starts, then picks the menu row if any. */
    private void open(int viewId, int menuRow) {
        AppSteps.allowSounds();
        MainActivity main = AppSteps.home("en", 0);
        AppSteps.row(main.findViewById(R.id.rcv), 0).performClick();
        LessonDetailActivity detail = AppSteps.next(main, LessonDetailActivity.class);
        detail.findViewById(viewId).performClick();
        // A negative menuRow means the tapped view starts the mission at once. Otherwise it opens
        // a popup menu, and the row is clicked with menuRow as both its position and its id.
        if (menuRow >= 0) {
            ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            menu.performItemClick(null, menuRow, menuRow);
        }
        // Robolectric only records the started intent, so the test builds the activity from that
        // intent itself and gets the same extras.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(MissonActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(MissonActivity.class, intent).setup();
        screen = controller.get();
        lesson = (LessonEntry) intent.getSerializableExtra("lesson");
        mission = intent.getIntExtra("mission", 1);
        RecyclerView board = screen.findViewById(R.id.rcv);
        // The board's adapter is set later than setup(), so the test polls for it before counting
        // cards.
        AppSteps.waitFor(() -> board.getAdapter() != null);
        assertEquals(16, board.getAdapter().getItemCount());
        Set<String> texts = new HashSet<>();
        for (int p = 0; p < 16; p++) texts.add(text(card(p), R.id.tv_content));
        // The board has 16 different texts, so a card's text names one card. The five lesson kanji
        // leave 11 cards that tap(false) can pick.
        assertEquals(16, texts.size());
        for (KanjiEntry k : lesson.kanjis) assertTrue(texts.contains(onBoard(k)));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String shown(String text) {
        // Keeps the text before the first "/", drops every parenthesised part and trims. For
        // example, "one (1) / single" gives "one (1) ", then "one  ", then "one".
        return text.split("/")[0].replaceAll("\\(.*?\\)", "").trim();
    }

    /** Mission 1 asks the meaning and shows kanji; mission 2 the other way round. */
    private String asked(KanjiEntry k) {
        return mission == 1 ? shown(k.mean) : k.kanji;
    }

    private String onBoard(KanjiEntry k) {
        return mission == 1 ? k.kanji : shown(k.mean);
    }

    private View card(int position) {
        return AppSteps.row(screen.findViewById(R.id.rcv), position);
    }

    private String question() {
        // Searched from the decor view, so the question is found anywhere in the window.
        return text(screen.getWindow().getDecorView(), R.id.tv_question);
    }

    private float timeGiven() {
        // The bar's maximum is the time the current question was given, not the time left.
        return ((RoundCornerProgressBar) screen.findViewById(R.id.progress)).getMax();
    }

    private KanjiEntry askedNow() {
        // Finds the kanji by comparing the question text with the asked side of each lesson kanji.
        // If none matches, the test fails.
        for (KanjiEntry k : lesson.kanjis) if (asked(k).equals(question())) return k;
        throw new AssertionError("no lesson kanji is asked by " + question());
    }

    /** Taps the card of the kanji asked, or a card of no lesson kanji. */
    private void tap(boolean rightly) {
        Set<String> lessons = new HashSet<>();
        // A wrong tap picks a card whose text belongs to no lesson kanji, so it can never match
        // the kanji asked.
        for (KanjiEntry k : lesson.kanjis) lessons.add(onBoard(k));
        String right = onBoard(askedNow());
        for (int p = 0; ; p++) {
            String text = text(card(p), R.id.tv_content);
            if (rightly ? text.equals(right) : !lessons.contains(text)) {
                card(p).performClick();
                break;
            }
        }
        // Runs the work the click posted, so the next question or the result is in place before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void idleFor(long millis) {
        // Moves the paused main looper's clock forward and runs each timer that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertResult(int image) {
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ln_result).getVisibility());
        // Compares the resource id the result drawable was made from.
        assertEquals(image, shadowOf(((ImageView) screen.findViewById(R.id.iv_result)).getDrawable()).getCreatedFromResId());
    }

    /** Hard (extra 0): 4000 ms less 400 a question; two misses leave the round going to success. */
    @Test
    public void hardMissionOneShrinksTheTimeSucceedsAtTheEndAndReplays() {
        // Menu row 2 of the first challenge option opens the mission checked here.
        open(R.id.iv_option_challenge_1, 2);
        // The elevation of a card before any answer, kept to compare against a recycled card
        // later.
        float raised = ((CardView) card(0)).getCardElevation();
        Map<String, Integer> colours = new HashMap<>();
        for (int i = 0; i < 5; i++) {
            // The time shrinks by 400 ms each question: 4000 for the first, 3600, 3200, 2800, then
            // 2400 for the fifth.
            assertEquals(4000 - 400 * i, timeGiven(), 0);
            assertEquals(View.GONE, screen.findViewById(R.id.ln_result).getVisibility());
            String before = question();
            // Questions 0 and 2 are missed and the rest are answered right. The expected colour is
            // keyed by the asked kanji's card, not by the card tapped.
            colours.put(onBoard(askedNow()), i != 0 && i != 2 ? R.color.colorCorrect : R.color.colorIncorrect);
            tap(i != 0 && i != 2);
            // After the fifth answer no new question follows, so the change is checked only for
            // the first four.
            if (i < 4) assertNotEquals(before, question());
        }
        assertResult(R.drawable.img_challenge_complete);
        // A miss marks the card asked, not the one tapped, which stays waiting.
        for (int p = 0; p < 16; p++) {
            TextView card = card(p).findViewById(R.id.tv_content);
            // A card that was never asked keeps colorPrimary.
            assertEquals(ContextCompat.getColor(screen, colours.getOrDefault(card.getText().toString(), R.color.colorPrimary)),
                    card.getCurrentTextColor());
        }
        // An answered card's view, recycled for a waiting kanji, is raised and white again.
        int answered = 0, waiting = 0;
        for (int p = 0; p < 16; p++) {
            // Keeps the last answered position and the last waiting position on the board.
            if (colours.containsKey(text(card(p), R.id.tv_content))) answered = p; else waiting = p;
        }
        RecyclerView board = screen.findViewById(R.id.rcv);
        RecyclerView.ViewHolder holder = board.getChildViewHolder(card(answered));
        ((RecyclerView.Adapter) board.getAdapter()).bindViewHolder(holder, waiting);
        assertEquals(raised, ((CardView) holder.itemView).getCardElevation(), 0);
        assertEquals(Color.WHITE, ((ColorDrawable) holder.itemView.getBackground()).getColor());

        screen.findViewById(R.id.tv_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.ln_result).getVisibility());
        // A replay starts again from the first question's 4000 ms, and the next question drops to
        // 3600.
        assertEquals(4000, timeGiven(), 0);
        tap(true);
        assertEquals(3600, timeGiven(), 0);
    }

    /**
     * Mission 2 (extra 2000): a timeout and wrong taps are misses; the third fails the round there;
     * a replay counts misses afresh.
     */
    @Test
    public void missionTwoFailsAtTheThirdMiss() {
        open(R.id.ln_mission_2, -1);
        assertEquals(6000, timeGiven(), 0);
        // 6100 ms is past the 6000 given, so the question times out. That is the first miss, and
        // the second question comes at 5600.
        idleFor(6100);
        assertEquals(5600, timeGiven(), 0);
        // The wrong tap is the second miss. The two right taps bring the round to its fifth
        // question.
        tap(false);
        tap(true);
        tap(true);
        assertEquals(View.GONE, screen.findViewById(R.id.ln_result).getVisibility());
        // The third miss comes on the last of the five questions: it fails all the same.
        tap(false);
        assertResult(R.drawable.img_challenge_fail);
        String question = question();
        // After the failure, 10 s pass with neither the question nor the result changing.
        idleFor(10000);
        assertEquals(question, question());
        assertResult(R.drawable.img_challenge_fail);

        screen.findViewById(R.id.tv_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6000, timeGiven(), 0);
        // After the replay one wrong tap is only one miss: no result shows, and the second
        // question gets 5600.
        tap(false);
        assertEquals(View.GONE, screen.findViewById(R.id.ln_result).getVisibility());
        assertEquals(5600, timeGiven(), 0);
    }

    /** The question's timer stops while the screen is paused and goes on from the time left. */
    @Test
    public void theTimerPausesWithTheScreen() {
        open(R.id.ln_mission_1, -1);
        RoundCornerProgressBar bar = screen.findViewById(R.id.progress);
        String question = question();
        idleFor(2000);
        // After 2000 ms of 6000, about 4000 is left. So the bar's progress counts the time left,
        // within 150 ms.
        assertEquals(4000, bar.getProgress(), 150);
        controller.pause();
        // 30 s pass while paused, and the question stays.
        idleFor(30000);
        assertEquals(question, question());
        controller.resume();
        // 2000 ms before the pause plus 3800 after it makes 5800, still under 6000. The next 300
        // ms passes 6000 and the next question comes.
        idleFor(3800);
        assertEquals(question, question());
        idleFor(300);
        assertNotEquals(question, question());
        assertEquals(5600, timeGiven(), 0);
    }
}
