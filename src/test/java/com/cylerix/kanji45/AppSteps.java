package com.cylerix.kanji45;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylerix.kanji45.activity.LanguageActivity;
import com.cylerix.kanji45.activity.LevelListActivity;
import com.cylerix.kanji45.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

/**
 * Steps the tests share: waiting for the app's background work, and going from screen to screen as
 * the app does.
 */
public final class AppSteps {
    private AppSteps() {
    }

    /**
     * Runs the main looper while the app's background threads work, until the condition holds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the screen that the given one asked for last, as Android would, checking which it is.
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * The row at the position once the list shows it.
     */
    public static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * From the launcher: chooses the language ("en" or "vi"), then the level at the row, and returns
     * the home screen.
     */
    public static MainActivity home(String language, int levelRow) {
        LanguageActivity launcher = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        launcher.findViewById(language.equals("vi") ? R.id.cdv_vi : R.id.cdv_en).performClick();
        LevelListActivity levels = next(launcher, LevelListActivity.class);
        row(levels.findViewById(R.id.rcv), levelRow).performClick();
        return next(levels, MainActivity.class);
    }

    /**
     * Robolectric's MediaPlayer plays only the sources it knows: each sound is taken as 300 ms long.
     */
    public static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }
}
