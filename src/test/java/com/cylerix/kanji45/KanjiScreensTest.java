/*
 * Drives the kanji list, kanji detail and flashcard screens under Robolectric, reaching each one
 * from the home screen through the AppSteps helpers and the intents that each click starts.
 * lesson() and list() chain that navigation. stored() reads a kanji's persisted favourite or
 * remembered flag, which is answered through a main-looper Handler. The other helpers turn what is
 * on screen into values that can be compared: drawn strokes, chip texts, the marker colour and
 * image resource ids. The last test writes its marks before any screen opens, so it checks that
 * screens load stored state on start.
 */
package com.cylerix.kanji45;

import static com.cylerix.kanji45.AppSteps.home;
import static com.cylerix.kanji45.AppSteps.next;
import static com.cylerix.kanji45.AppSteps.row;
import static com.cylerix.kanji45.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylerix.kanji45.activity.FlashCardActivity;
import com.cylerix.kanji45.activity.KanjiDetailActivity;
import com.cylerix.kanji45.activity.KanjiListActivity;
import com.cylerix.kanji45.activity.LessonDetailActivity;
import com.cylerix.kanji45.activity.MainActivity;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The kanji list, the kanji detail and the flashcards, reached from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class KanjiScreensTest {

    /** Home on the first level, then the lesson row. */
    private static LessonDetailActivity lesson(int lessonRow) {
        // Opens the home screen with "en" and level index 0, then clicks the given row of its
        // lesson list; next() takes the LessonDetailActivity that this click started.
        MainActivity main = home("en", 0);
        row(main.findViewById(R.id.rcv), lessonRow).performClick();
        return next(main, LessonDetailActivity.class);
    }

    private static KanjiListActivity list(int lessonRow) {
        LessonDetailActivity lesson = lesson(lessonRow);
        // The list row of the lesson screen starts KanjiListActivity, which next() builds from the
        // started intent.
        lesson.findViewById(R.id.ln_list).performClick();
        return next(lesson, KanjiListActivity.class);
    }

    private static String text(View view, int id) {
        // Casts without checking, so an id that does not belong to a TextView throws
        // ClassCastException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Runs every task already posted to the main looper without moving its clock forward, so
        // work that a click posts is finished before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The kanji's stored favourite or remembered mark. */
    private static boolean stored(int id, boolean favourite) {
        // The answer comes back as message.obj, and the lambda needs an effectively final holder
        // for it. waitFor polls until it is non-null, and the cast then expects a Boolean.
        AtomicReference<Object> answer = new AtomicReference<>();
        Handler handler = new Handler(Looper.getMainLooper(), message -> {
            answer.set(message.obj);
            return true;
        });
        Context app = RuntimeEnvironment.getApplication();
        if (favourite) KanjiRealmEntry.isFavorited(app, id, handler);
        else KanjiRealmEntry.isRemembered(app, id, handler);
        waitFor(() -> answer.get() != null);
        return (Boolean) answer.get();
    }

    /** How many strokes the stroke view draws now. */
    private static int strokesDrawn(View strokes) {
        // A fresh bitmap-backed canvas starts with an empty shadow history, so the count of path
        // draws reflects this one draw() only.
        Canvas canvas = new Canvas(Bitmap.createBitmap(109, 109, Bitmap.Config.ARGB_8888));
        strokes.draw(canvas);
        return shadowOf(canvas).getPathPaintHistoryCount();
    }

    private static List<String> chips(Activity detail, int id) {
        ViewGroup box = detail.findViewById(id);
        List<String> texts = new ArrayList<>();
        // Each child is cast to TextView and read in child order, so the assertions also fix the
        // order in which the readings appear.
        for (int i = 0; i < box.getChildCount(); i++) texts.add(((TextView) box.getChildAt(i)).getText().toString());
        return texts;
    }

    private static int markerColour(View cell) {
        // The marker's background must be a GradientDrawable. Its ColorStateList default is what
        // the tests compare with colorCorrect.
        return ((GradientDrawable) cell.findViewById(R.id.v_remmebered).getBackground()).getColor().getDefaultColor();
    }

    private static int imageOf(Activity activity, int id) {
        // The shadow records which drawable resource the image was made from, so the tests compare
        // against R.drawable ids instead of bitmaps.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void kanjiListShowsGridOpensDetailAndTogglesRemembered() {
        // In the first lesson, cell index 2 holds 三. Clicking it starts the detail screen with the
        // KanjiEntry serialised under "kanji".
        KanjiListActivity list = list(0);
        View cell = row(list.findViewById(R.id.rcv), 2);
        assertEquals("三", text(cell, R.id.tv_content));
        assertEquals("three", text(cell, R.id.tv_mean));
        cell.findViewById(R.id.ln_container).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(KanjiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("三", ((KanjiEntry) detail.getSerializableExtra("kanji")).kanji);
        // Lets the work posted by the click run before the long click, so the two actions do not
        // overlap.
        idle();

        int remembered = ContextCompat.getColor(list, R.color.colorCorrect);
        // A long click on the cell stores kanji 3 as remembered and paints the marker
        // colorCorrect; tapping the marker itself clears the mark and the colour again.
        cell.findViewById(R.id.ln_container).performLongClick();
        assertTrue(stored(3, false));
        assertEquals(remembered, markerColour(cell));
        cell.findViewById(R.id.v_remmebered).performClick();
        assertFalse(stored(3, false));
        assertFalse(remembered == markerColour(cell));
    }

    @Test
    public void kanjiDetailDrawsReadsPlaysAndStoresToggles() {
        List<Object> sounds = new ArrayList<>(); // AppSteps.allowSounds, noting each source
        // Every source gets a 300 ms duration with no preparation delay, so playback can start,
        // and each source is recorded so that one speaker tap can be counted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
        // The first kanji of the second lesson row is drawn in 4 strokes. Two seconds of
        // main-looper time let the stroke animation finish; a click clears it to 0 and replays it.
        KanjiListActivity list = list(1);
        row(list.findViewById(R.id.rcv), 0).findViewById(R.id.ln_container).performClick();
        KanjiDetailActivity detail = next(list, KanjiDetailActivity.class);
        View strokes = detail.findViewById(R.id.kanjiStrokeView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, strokesDrawn(strokes));
        strokes.performClick();
        assertEquals(0, strokesDrawn(strokes));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(4, strokesDrawn(strokes));
        ArrayList<View> tutorial = new ArrayList<>();
        // Exactly one view on the detail window shows the fourth tutorial text.
        detail.getWindow().getDecorView().findViewsWithText(tutorial, detail.getString(R.string.text_tutorial_4), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tutorial.size());

        assertEquals(List.of("ニチ", "ジツ"), chips(detail, R.id.ln_onyomi));
        assertEquals(List.of("ひ", "か"), chips(detail, R.id.ln_kunyomi));
        // The search starts at the content root, because the example rows also hold a tv_mean.
        assertEquals("sun/day", text(detail.findViewById(android.R.id.content), R.id.tv_mean));
        RecyclerView examples = detail.findViewById(R.id.rcv);
        View first = row(examples, 0);
        assertEquals(4, examples.getAdapter().getItemCount());
        assertEquals("日本", text(first, R.id.tv_content));
        assertEquals("Japan", text(first, R.id.tv_mean));
        // The progress bar is gone once the four examples are loaded.
        assertEquals(View.GONE, detail.findViewById(R.id.pb).getVisibility());
        // One tap on the first example's speaker makes exactly one sound source.
        first.findViewById(R.id.iv_speaker).performClick();
        assertEquals(1, sounds.size());

        // Kanji 6 is the one shown here. It starts unmarked; the favourite click and then the
        // remember click store both flags for it, with idle() between the two.
        assertFalse(stored(6, true));
        detail.findViewById(R.id.iv_favorite).performClick();
        idle();
        detail.findViewById(R.id.iv_remember).performClick();
        assertTrue(stored(6, true));
        assertTrue(stored(6, false));
    }

    @Test
    public void flashCardsStartAtPositionHideReadingsAndStoreFavourite() {
        LessonDetailActivity lesson = lesson(0);
        lesson.findViewById(R.id.ln_flashcard).performClick();
        // Adds "position" 2 to the intent the flashcard row started and builds the activity by
        // hand, so the picker opens scrolled to the third card, 三.
        Intent intent = shadowOf(lesson).getNextStartedActivity().putExtra("position", 2);
        FlashCardActivity cards = Robolectric.buildActivity(FlashCardActivity.class, intent).setup().get();
        RecyclerView picker = cards.findViewById(R.id.picker);
        waitFor(() -> ((LinearLayoutManager) picker.getLayoutManager()).findFirstVisibleItemPosition() == 2);
        assertEquals("三", text(row(picker, 2), R.id.tv_kanji));
        assertEquals("three", text(row(picker, 2), R.id.tv_mean));

        // The views that the iv_visible toggle hides on the current card.
        int[] hidden = {R.id.tv_mean, R.id.tv_onyomi, R.id.tv_kunyomi};
        cards.findViewById(R.id.iv_visible).performClick();
        idle();
        for (int id : hidden) assertEquals(View.INVISIBLE, row(picker, 2).findViewById(id).getVisibility());
        // Favouriting the card shown stores kanji 3 only; kanji 1 stays unmarked. The hidden
        // readings stay hidden across this click, and a second toggle shows them again.
        row(picker, 2).findViewById(R.id.iv_favorite).performClick();
        assertTrue(stored(3, true));
        assertFalse(stored(1, true));
        for (int id : hidden) assertEquals(View.INVISIBLE, row(picker, 2).findViewById(id).getVisibility());
        cards.findViewById(R.id.iv_visible).performClick();
        idle();
        for (int id : hidden) assertEquals(View.VISIBLE, row(picker, 2).findViewById(id).getVisibility());
    }

    /** A kanji without examples hides the example card; stored marks show when the screens open. */
    @Test
    public void storedMarksShowAndNoExamplesHideTheCard() {
        Context app = RuntimeEnvironment.getApplication();
        // The marks for kanji 3 are written before the list opens, so the list and the detail
        // screen must read them on start.
        KanjiRealmEntry.remembered(app, 3, 1, true);
        KanjiRealmEntry.favorited(app, 3, 1, true);
        KanjiListActivity list = list(0);
        RecyclerView grid = list.findViewById(R.id.rcv);
        int remembered = ContextCompat.getColor(list, R.color.colorCorrect);
        // Only cell 2 (三) takes the remembered colour; its neighbour in cell 1 does not.
        waitFor(() -> markerColour(row(grid, 2)) == remembered);
        assertFalse(remembered == markerColour(row(grid, 1)));

        row(grid, 2).findViewById(R.id.ln_container).performClick();
        KanjiDetailActivity detail = next(list, KanjiDetailActivity.class);
        // 三 has no examples, so the example card goes away, and its one on-reading and both stored
        // marks still show.
        waitFor(() -> detail.findViewById(R.id.cdv_example).getVisibility() == View.GONE);
        assertEquals(List.of("サン"), chips(detail, R.id.ln_onyomi));
        assertEquals(R.drawable.ic_favorite_active, imageOf(detail, R.id.iv_favorite));
        assertEquals(R.drawable.ic_remembered_active, imageOf(detail, R.id.iv_remember));
    }
}
