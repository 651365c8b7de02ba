/*
 * Opens the first lesson's test screen and answers its five questions without knowing which kind
 * each one is. openTest() builds a map from "prompt\nright option" to the kanji asked. It covers
 * kanji with meaning, kanji with onyomi, and each example word with its meaning and hiragana, in
 * both directions, all normalised by shown(). answer() waits for a new question view, looks each
 * option up against the prompt, taps a right or a wrong one and lets 1700 ms pass. stored() reads
 * the remembered marks back from Realm through handler callbacks.
 */
package com.cylerix.kanji45;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji45.activity.KanjiDetailActivity;
import com.cylerix.kanji45.activity.LessonDetailActivity;
import com.cylerix.kanji45.activity.MainActivity;
import com.cylerix.kanji45.activity.TestActivity;
import com.cylerix.kanji45.entry.ExampleEntry;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;
import com.cylerix.kanji45.sqllite.DefaultDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/**
 * The test of lesson 1 "Numbers" (5 kanji), opened from its lesson screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {
    private TestActivity test;
    private LessonEntry lesson;
    /** "prompt\nright option" for each of the eight kinds of question, to the kanji it asks. */
    private final Map<String, KanjiEntry> right = new HashMap<>();
    private View question;
    private View screen;

    @Before
    public void openTest() {
        AppSteps.allowSounds();
        MainActivity main = AppSteps.home("en", 0);
        AppSteps.row(main.findViewById(R.id.rcv), 0).performClick();
        LessonDetailActivity detail = AppSteps.next(main, LessonDetailActivity.class);
        detail.findViewById(R.id.ln_test).performClick();
        test = AppSteps.next(detail, TestActivity.class);
        screen = test.getWindow().getDecorView();
        // Read from the started intent, so the checks use the same kanji list the screen was
        // given.
        lesson = (LessonEntry) test.getIntent().getSerializableExtra("lesson");
        for (KanjiEntry k : lesson.kanjis) {
            pair(k.mean, k.kanji, k);
            pair(k.kanji, k.mean, k);
            pair(k.kanji, k.onyomi, k);
            pair(k.onyomi, k.kanji, k);
            for (ExampleEntry e : new DefaultDatabase(test).getExampleByKanjiId(k.id)) {
                pair(e.word, e.mean, k);
                pair(e.mean, e.word, k);
                pair(e.word, e.hiragana, k);
                pair(e.hiragana, e.word, k);
            }
        }
    }

    private void pair(String prompt, String option, KanjiEntry kanji) {
        // When two pairs normalise to the same key, the later put replaces the earlier kanji.
        right.put(shown(prompt) + "\n" + shown(option), kanji);
    }

    private static String shown(String text) {
        return text.split("/")[0].replaceAll("\\(.*?\\)", "").trim();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Waits for the next question, taps a right or a wrong option and returns the kanji asked. */
    private KanjiEntry answer(boolean rightly) {
        // The answered view can stay in the container for a while. Comparing with it makes the
        // wait accept only a new question view.
        View previous = question;
        AppSteps.waitFor(() -> {
            question = ((ViewGroup) test.findViewById(R.id.ln_container)).getChildAt(0);
            // The container's first child counts as a question only if it holds tv_question.
            return question != previous && question.findViewById(R.id.tv_question) != null;
        });
        String prompt = text(question, R.id.tv_question);
        KanjiEntry asked = null;
        int tap = 0;
        // Sets asked from whichever option is paired with the prompt. tap ends as the last option
        // whose rightness equals the request, so a wrong answer picks the last wrong option.
        for (int id : new int[]{R.id.tv_A, R.id.tv_B, R.id.tv_C, R.id.tv_D}) {
            KanjiEntry k = right.get(prompt + "\n" + text(question, id));
            if (k != null) asked = k;
            if ((k != null) == rightly) tap = id;
        }
        assertNotNull("no right option for " + prompt, asked);
        question.findViewById(tap).performClick();
        // Moves the clock 1700 ms forward and runs whatever the tap scheduled within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        return asked;
    }

    /** The remembered marks stored in Realm, by kanji id. */
    private Map<Integer, Boolean> stored() {
        Map<Integer, Boolean> marks = new HashMap<>();
        for (KanjiEntry k : lesson.kanjis) {
            // Each answer arrives on a handler and is stored under its kanji id. The callback
            // reports the message as handled only when that id had no mark yet.
            KanjiRealmEntry.isRemembered(test, k.id, new Handler(m -> marks.put(k.id, (Boolean) m.obj) == null));
        }
        // Waits for all five of the lesson's kanji to report.
        AppSteps.waitFor(() -> marks.size() == 5);
        return marks;
    }

    @Test
    public void answersShowProgressThenResultWhoseKanjiOpensAndRestarts() {
        RoundCornerProgressBar bar = test.findViewById(R.id.progress);
        Map<Integer, Boolean> answered = new HashMap<>();
        for (int i = 0; i < 5; i++) {
            assertEquals("Question " + (i + 1) + "/5", text(screen, R.id.tv_percent));
            // Questions 1 and 3 are answered wrongly, which leaves 3 right, as the bar and result
            // text then show.
            answered.put(answer(i != 1 && i != 3).id, i != 1 && i != 3);
            // The secondary progress counts answered questions, 1 through 5.
            assertEquals(i + 1, bar.getSecondaryProgress(), 0);
        }
        assertEquals(3, bar.getProgress(), 0);
        assertEquals(View.GONE, test.findViewById(R.id.ln_progress).getVisibility());
        assertEquals("3 of 5 right", text(screen, R.id.tv_result));

        RecyclerView grid = test.findViewById(R.id.rcv);
        for (int p = 0; p < 5; p++) {
            TextView cell = AppSteps.row(grid, p).findViewById(R.id.tv_content);
            KanjiEntry k = lesson.kanjis.get(p);
            assertEquals(k.kanji, cell.getText().toString());
            // The result grid follows the lesson's kanji order. Right kanji show colorCorrect and
            // missed ones grey.
            assertEquals(ContextCompat.getColor(test, answered.get(k.id) ? R.color.colorCorrect : R.color.md_grey_500),
                    cell.getCurrentTextColor());
        }
        // Tapping the third cell opens the detail screen with that kanji.
        AppSteps.row(grid, 2).findViewById(R.id.ln_container).performClick();
        KanjiDetailActivity detail = AppSteps.next(test, KanjiDetailActivity.class);
        assertEquals(lesson.kanjis.get(2).id, ((KanjiEntry) detail.getIntent().getSerializableExtra("kanji")).id);

        test.findViewById(R.id.cdv_restart).performClick();
        // A restart resets the counter and the bar at once.
        assertEquals("Question 1/5", text(screen, R.id.tv_percent));
        assertEquals(0, bar.getSecondaryProgress(), 0);
        answer(true);
        assertEquals(View.VISIBLE, test.findViewById(R.id.ln_progress).getVisibility());
        // After the restart, the first right answer shows the progress row again with a score of
        // 1.
        assertEquals(1, bar.getProgress(), 0);
    }

    /** Each answer overwrites the kanji's stored mark; a restarted test scores from zero. */
    @Test
    public void eachAnswerStoresItsMarkAndARestartScoresAfresh() {
        for (int i = 0; i < 5; i++) answer(true);
        assertEquals("5 of 5 right", text(screen, R.id.tv_result));
        // After five right answers, every stored mark is true.
        assertEquals(5, stored().values().stream().filter(b -> b).count());

        test.findViewById(R.id.cdv_restart).performClick();
        Map<Integer, Boolean> answered = new HashMap<>();
        for (int i = 0; i < 5; i++) answered.put(answer(i < 2).id, i < 2);
        assertEquals("2 of 5 right", text(screen, R.id.tv_result));
        // The stored marks now equal the second run's answers, so each answer replaced the true
        // mark stored before.
        assertEquals(answered, stored());
    }
}
