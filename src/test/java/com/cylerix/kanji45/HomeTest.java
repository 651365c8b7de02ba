/*
 * Robolectric tests of the home screen reached through AppSteps.home. They cover the lesson list
 * with its colouring of remembered kanji, the favourites shortcut, how the stored language, level
 * and tutorial shape the next start, and a level with no lessons. Each test drives the screens by
 * clicks and reads the intents they start. It runs the main looper until the results of background
 * work arrive.
 */
package com.cylerix.kanji45;

import static com.cylerix.kanji45.AppSteps.home;
import static com.cylerix.kanji45.AppSteps.next;
import static com.cylerix.kanji45.AppSteps.row;
import static com.cylerix.kanji45.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.kanji45.activity.KanjiListActivity;
import com.cylerix.kanji45.activity.LanguageActivity;
import com.cylerix.kanji45.activity.LessonDetailActivity;
import com.cylerix.kanji45.activity.LevelListActivity;
import com.cylerix.kanji45.activity.MainActivity;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The level's lessons, remembered kanji coloured, a row opening its lesson, the tutorial, the level button. */
    @Test
    public void homeListsTheLessons() {
        // Stores one remembered kanji before the screens open; the second cell of the first lesson
        // is the one expected to change colour below.
        KanjiRealmEntry.remembered(RuntimeEnvironment.getApplication(), 2, 1, true);
        // Holds the Realm's thread so that the rows show before the remembered kanji are known.
        CountDownLatch hold = new CountDownLatch(1);
        Realm.getDefaultInstance().executeTransactionAsync(realm -> awaitQuietly(hold));
        MainActivity main = home("en", 0);
        assertEquals("N5 - Part 1", text(main, R.id.tv_level));
        RecyclerView lessons = main.findViewById(R.id.rcv);
        assertEquals("Numbers", text(row(lessons, 0), R.id.tv_title));
        RecyclerView kanji = row(lessons, 0).findViewById(R.id.rcv);
        int white = main.getColor(R.color.md_white_1000);
        int primary = main.getColor(R.color.colorPrimary);
        // While the latch holds, the remembered lookup cannot finish, so cell 1 still has the
        // default primary text colour.
        assertEquals(primary, cell(kanji, 1).getCurrentTextColor());
        // Releasing the latch lets the lookup run; waitFor then runs the main looper until the
        // adapter's redraw turns the cell's text white.
        hold.countDown();
        waitFor(() -> cell(kanji, 1).getCurrentTextColor() == white);
        // Cells 0 to 4 show the first five numeral kanji. Only cell 1 has swapped colours, with
        // white text on a primary background; the rest have primary text on white.
        for (int i = 0; i < 5; i++) {
            TextView cell = cell(kanji, i);
            assertEquals("一二三四五".substring(i, i + 1), cell.getText().toString());
            assertEquals(i == 1 ? white : primary, cell.getCurrentTextColor());
            assertEquals(i == 1 ? primary : white, ((GradientDrawable) cell.getBackground()).getColor().getDefaultColor());
        }

        // The tutorial appears after a delay on a first visit to home; later runs the looper past
        // that delay before searching.
        assertNotNull(later(main, R.string.text_tutorial_1));

        // iv_detail of the second row opens that lesson's detail, which is checked by its title.
        row(lessons, 1).findViewById(R.id.iv_detail).performClick();
        assertEquals("Days of the week", text(next(main, LessonDetailActivity.class), R.id.tv_title));
        // The level label leads back to the level list.
        main.findViewById(R.id.tv_level).performClick();
        next(main, LevelListActivity.class);
    }

    /** A toast while there are no favourites, then the favourite kanji as lesson 0. */
    @Test
    public void favouritesOpenAsALesson() {
        MainActivity main = home("en", 0);
        // With nothing favourited yet, the click only shows a toast.
        main.findViewById(R.id.iv_favorite).performClick();
        waitFor(() -> main.getString(R.string.alert_favorite_empty).equals(ShadowToast.getTextOfLatestToast()));

        // Favourites one kanji and marks another remembered; only the favourited one should appear
        // in lesson 0.
        KanjiRealmEntry.favorited(main, 6, 2, true);
        KanjiRealmEntry.remembered(main, 1, 1, true);
        main.findViewById(R.id.iv_favorite).performClick();
        // The favourites load in the background, so the test polls for the started intent before
        // next consumes it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        LessonDetailActivity detail = next(main, LessonDetailActivity.class);
        waitFor(() -> "Favourites".equals(text(detail, R.id.tv_title)));
        detail.findViewById(R.id.ln_list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // peek leaves the intent queued, so getNextStartedActivity below can still read its lesson
        // extra.
        assertEquals(KanjiListActivity.class.getName(), shadowOf(detail).peekNextStartedActivity().getComponent().getClassName());
        LessonEntry favourites = (LessonEntry) shadowOf(detail).getNextStartedActivity().getSerializableExtra("lesson");
        assertEquals(0, favourites.id);
        assertEquals(1, favourites.kanjis.size());
        assertEquals("日", favourites.kanjis.get(0).kanji);
    }

    /**
     * Stored choices: the titles follow the stored language, a stored level skips the level list and
     * a finished tutorial does not show again.
     */
    @Test
    public void storedChoicesDecideTheNextStart() {
        MainActivity vi = home("vi", 0);
        assertEquals("N5 - Phần 1", text(vi, R.id.tv_level));
        assertEquals("Số đếm", text(row(vi.findViewById(R.id.rcv), 0), R.id.tv_title));
        assertEquals(R.drawable.ic_vi, icon(vi));
        // Dismisses the tutorial's two steps; having finished it is what keeps it from showing on
        // the English start below.
        later(vi, R.string.text_got_it).performClick();
        later(vi, R.string.text_got_it).performClick();

        // Changing the language from home skips the level list. The stored level takes the new
        // start straight to MainActivity, with English titles.
        vi.findViewById(R.id.iv_language).performClick();
        LanguageActivity language = next(vi, LanguageActivity.class);
        language.findViewById(R.id.cdv_en).performClick();
        MainActivity en = next(language, MainActivity.class);
        assertEquals("N5 - Part 1", text(en, R.id.tv_level));
        assertEquals("Numbers", text(row(en.findViewById(R.id.rcv), 0), R.id.tv_title));
        assertEquals(R.drawable.ic_en, icon(en));
        assertNull(later(en, R.string.text_tutorial_1));
    }

    /** A level without lessons: tv_empty and no tutorial. */
    @Test
    public void levelWithoutLessonsShowsEmpty() {
        // Row 2 of the level list is a level whose lessons are empty.
        MainActivity main = home("en", 2);
        assertEquals("N4", text(main, R.id.tv_level));
        // pb hides once loading ends; tv_empty is checked only after that.
        waitFor(() -> main.findViewById(R.id.pb).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty).getVisibility());
        assertNull(later(main, R.string.text_tutorial_1));
    }

    private static String text(Object parent, int id) {
        // parent is either an Activity or a View; anything else fails the cast.
        View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static void awaitQuietly(CountDownLatch latch) {
        try {
            // Blocks the calling thread until the test counts down; an interrupt fails the test.
            latch.await();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static TextView cell(RecyclerView kanji, int position) {
        return row(kanji, position).findViewById(R.id.tv_content);
    }

    private static int icon(MainActivity main) {
        // Compares the resource id that the language icon's drawable was created from.
        return shadowOf(((ImageView) main.findViewById(R.id.iv_language)).getDrawable()).getCreatedFromResId();
    }

    /** The view showing the text once the tutorial's delays have passed, or null. */
    private static View later(Activity activity, int text) {
        // Advances 1100 ms of main-looper time, so delayed tutorial views have been posted before
        // the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window, so views the tutorial adds over the layout are found too;
        // null means no view shows the text.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
