/*
 * Exercises the lesson screen: its remembered percent and progress bar, the screens its rows open
 * and the extras they carry, the options in its popup menus, and the favourites lesson with its
 * five-kanji minimum. lesson() builds the screen from the started intent through a controller, so
 * a test can pause and resume it to make the percent load again. open() clicks a view, idles, and
 * returns the next started intent. pick() opens an icon's popup menu, clicks one item and keeps
 * the menu's ListView in the static menu field.
 */
package com.cylerix.kanji45;

import static com.cylerix.kanji45.AppSteps.home;
import static com.cylerix.kanji45.AppSteps.next;
import static com.cylerix.kanji45.AppSteps.row;
import static com.cylerix.kanji45.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cylerix.kanji45.activity.FlashCardActivity;
import com.cylerix.kanji45.activity.KanjiListActivity;
import com.cylerix.kanji45.activity.LessonDetailActivity;
import com.cylerix.kanji45.activity.MainActivity;
import com.cylerix.kanji45.activity.MissonActivity;
import com.cylerix.kanji45.activity.TestActivity;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The lesson screen, opened from the home screen's lesson row. */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailTest {
    /**
     * The ListView of the last menu that pick() opened. A test reads it right after its own pick()
     * calls, for example to render an item's label.
     */
    private static ListView menu;

    /** A tap on the home screen's lesson row; the controller pauses and resumes the lesson. */
    private static ActivityController<LessonDetailActivity> lesson(MainActivity main, int lessonRow) {
        row(main.findViewById(R.id.rcv), lessonRow).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the click asked for the lesson screen before building it. setup() takes the
        // activity through create, start and resume.
        assertEquals(LessonDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LessonDetailActivity.class, intent).setup();
    }

    private static String percent(Activity lesson) {
        return ((TextView) lesson.findViewById(R.id.tv_percent)).getText().toString();
    }

    /** Clicks the view, lets the click debounce end, and returns the screen asked for, if any. */
    private static Intent open(Activity from, int id) {
        from.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private static void assertOpens(Intent intent, Class<?> screen, int lessonId) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The lesson is passed as a serialised LessonEntry under "lesson", and its id identifies
        // which lesson the new screen serves.
        assertEquals(lessonId, ((LessonEntry) intent.getSerializableExtra("lesson")).id);
    }

    /** Picks the item in the icon's menu; the menu closes. */
    private static Intent pick(Activity lesson, int icon, int position) {
        // The icon opens a popup and no screen, so open() returns null. The item is clicked with a
        // null view and its position as the id, and the popup must close after the pick.
        assertNull(open(lesson, icon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu = (ListView) popup.getContentView();
        menu.performItemClick(null, position, position);
        assertFalse(popup.isShowing());
        return shadowOf(lesson).getNextStartedActivity();
    }

    @Test
    public void lessonShowsRememberedAndOpensItsScreens() {
        ActivityController<LessonDetailActivity> controller = lesson(home("en", 0), 0);
        LessonDetailActivity lesson = controller.get();
        // Nothing is marked yet, so the first lesson shows 0%.
        waitFor(() -> percent(lesson).equals("0%"));

        assertOpens(open(lesson, R.id.ln_flashcard), FlashCardActivity.class, 1);
        Intent test = open(lesson, R.id.ln_test);
        assertOpens(test, TestActivity.class, 1);
        // The plain test and the first mission carry no "num" or "mission" extras; only the second
        // mission sends mission 2.
        assertFalse(test.hasExtra("num"));
        Intent mission = open(lesson, R.id.ln_mission_1);
        assertOpens(mission, MissonActivity.class, 1);
        assertFalse(mission.hasExtra("mission"));
        mission = open(lesson, R.id.ln_mission_2);
        assertOpens(mission, MissonActivity.class, 1);
        assertEquals(2, mission.getIntExtra("mission", 0));

        // two kanji marked remembered in the list, then back on the lesson
        lesson.findViewById(R.id.ln_list).performClick();
        KanjiListActivity list = next(lesson, KanjiListActivity.class);
        RecyclerView grid = list.findViewById(R.id.rcv);
        // Marks cells 0 and 3 remembered in the list, idling between the two clicks. Pausing and
        // resuming the lesson reloads the percent: 2 of 5 kanji gives 40%, with a bar max of 5 and
        // progress 2.
        row(grid, 0).findViewById(R.id.v_remmebered).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(grid, 3).findViewById(R.id.v_remmebered).performClick();
        controller.pause().resume();
        waitFor(() -> percent(lesson).equals("40%"));
        RoundCornerProgressBar bar = lesson.findViewById(R.id.progress);
        assertEquals(5f, bar.getMax(), 0f);
        assertEquals(2f, bar.getProgress(), 0f);
    }

    @Test
    public void testAndChallengeMenusSendTheirOptions() {
        LessonDetailActivity lesson = lesson(home("en", 0), 0).get();
        // Test-menu positions 0 to 3 send num 0, 30, 50 and 100; position 0 is labelled "5
        // questions".
        int[] nums = {0, 30, 50, 100};
        for (int position = 0; position < 4; position++) {
            Intent test = pick(lesson, R.id.iv_option_test, position);
            assertOpens(test, TestActivity.class, 1);
            assertEquals(nums[position], test.getIntExtra("num", 0));
        }
        // menu still holds the test menu from the loop's last pick, and its first row is rendered
        // to read the label.
        assertEquals("5 questions", ((TextView) menu.getAdapter().getView(0, null, menu)).getText().toString());
        // The first challenge menu's positions 0 to 2 send extra 4000, 2000 and 0 and no
        // "mission"; the second menu's position 2 sends extra 0 with mission 2.
        int[] extras = {4000, 2000, 0};
        for (int position = 0; position < 3; position++) {
            Intent mission = pick(lesson, R.id.iv_option_challenge_1, position);
            assertOpens(mission, MissonActivity.class, 1);
            assertEquals(extras[position], mission.getIntExtra("extra", -1));
            assertFalse(mission.hasExtra("mission"));
        }
        Intent hard2 = pick(lesson, R.id.iv_option_challenge_2, 2);
        assertEquals(0, hard2.getIntExtra("extra", -1));
        assertEquals(2, hard2.getIntExtra("mission", 0));
    }

    /** The percent rounds and counts the lesson's own kanji; favourites count remembered favourites, too few for a test or mission. */
    @Test
    public void percentRoundsAndFavouritesNeedFiveForTestOrMission() {
        Context app = RuntimeEnvironment.getApplication();
        // Seeds kanji 1 for the first lesson and kanji 6 to 8 for the second, then favourites 6
        // and 9. The second lesson shows 3 of 7 = 42.9%, rounded to 43%.
        KanjiRealmEntry.remembered(app, 1, 1, true);
        for (int id = 6; id <= 8; id++) KanjiRealmEntry.remembered(app, id, 2, true);
        KanjiRealmEntry.favorited(app, 6, 2, true);
        KanjiRealmEntry.favorited(app, 9, 2, true);
        MainActivity main = home("en", 0);
        ActivityController<LessonDetailActivity> daysController = lesson(main, 1);
        LessonDetailActivity days = daysController.get();
        waitFor(() -> percent(days).equals("43%")); // 3 of 7

        main.findViewById(R.id.iv_favorite).performClick();
        // Waits until the home screen has actually asked for the favourites screen before next()
        // takes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LessonDetailActivity favourites = next(main, LessonDetailActivity.class);
        waitFor(() -> percent(favourites).equals("50%")); // 6 of 6 and 9
        assertEquals("Favourites", ((TextView) favourites.findViewById(R.id.tv_title)).getText().toString());
        // The favourites lesson holds two kanji, fewer than five. So each row and each menu entry
        // shows a toast and starts nothing; ShadowToast.reset() makes each check see only its own
        // toast.
        assertNull(open(favourites, R.id.ln_test));
        assertEquals("A test needs at least 5 kanji.", ShadowToast.getTextOfLatestToast());
        for (int id : new int[] {R.id.ln_mission_1, R.id.ln_mission_2}) {
            ShadowToast.reset();
            assertNull(open(favourites, id));
            assertEquals("A challenge needs at least 5 kanji.", ShadowToast.getTextOfLatestToast());
        }
        // Every entry of their menus keeps the minimum, too.
        assertNull(pick(favourites, R.id.iv_option_test, 0));
        assertEquals("A test needs at least 5 kanji.", ShadowToast.getTextOfLatestToast());
        for (int icon : new int[] {R.id.iv_option_challenge_1, R.id.iv_option_challenge_2}) {
            ShadowToast.reset();
            assertNull(pick(favourites, icon, 1));
            assertEquals("A challenge needs at least 5 kanji.", ShadowToast.getTextOfLatestToast());
        }
        Intent list = open(favourites, R.id.ln_list);
        // The favourites list is opened with lesson id 0.
        assertOpens(list, KanjiListActivity.class, 0);

        // 水 (9) marked in the favourites' list counts in its own lesson: 4 of 7
        RecyclerView grid = Robolectric.buildActivity(KanjiListActivity.class, list).setup().get().findViewById(R.id.rcv);
        // The row of 水 is found by its text, so the test does not depend on the order of 6 and 9.
        // Marking it raises the second lesson to 4 of 7 = 57.1%, shown as 57% after pause and
        // resume.
        int row = ((TextView) row(grid, 0).findViewById(R.id.tv_content)).getText().toString().equals("水") ? 0 : 1;
        row(grid, row).findViewById(R.id.v_remmebered).performClick();
        daysController.pause().resume();
        waitFor(() -> percent(days).equals("57%"));
    }
}
