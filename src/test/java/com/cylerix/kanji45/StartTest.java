/*
 * Checks the app's first screens. The language screen shows both language cards. Tapping
 * Vietnamese stores "vi" in preferences and loads app suggestions from a local SuggestionServer,
 * then the level list leads to home in Vietnamese. The @After method stops the server after every
 * test, including the one that never starts it.
 */
package com.cylerix.kanji45;

import static com.cylerix.kanji45.AppSteps.next;
import static com.cylerix.kanji45.AppSteps.row;
import static com.cylerix.kanji45.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.kanji45.activity.LanguageActivity;
import com.cylerix.kanji45.activity.LevelListActivity;
import com.cylerix.kanji45.activity.MainActivity;
import com.cylerix.kanji45.entry.LevelEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import suggestionserver.SuggestionServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void stopServer() {
        // Runs after each test, so a server started by one test is stopped before the next.
        SuggestionServer.stop();
    }

    @Test
    public void appStartsOnTheLanguageScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LanguageActivity launcher = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.cdv_vi).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.cdv_en).getVisibility());
    }

    /** The language is stored, set and its suggestions loaded; the level is stored and opens home. */
    @Test
    public void languageThenLevelOpensHome() throws Exception {
        // Started before the language is picked, so the suggestion load that the pick starts finds
        // a server on the default port serving the default JSON.
        SuggestionServer.start(SuggestionServer.DEFAULT_PORT, SuggestionServer.DEFAULT_JSON);
        LanguageActivity launcher = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        launcher.findViewById(R.id.cdv_vi).performClick();
        assertEquals("vi", PrefUtil.Companion.getString(launcher, "PORO_KANJI_1_X_PREF_NAME_LANGUAGE_"));
        // Polls with a no-op callback until the suggestion list is filled.
        waitFor(() -> !SuggestionController.Companion.getSuggestApplication(apps -> { }).isEmpty());
        // The first suggested app's name is Vietnamese text, which shows the chosen language
        // reached the suggestions.
        assertEquals("Thẻ Từ Vựng", SuggestionController.Companion.getSuggestApplication(apps -> { }).get(0).name);

        LevelListActivity levels = next(launcher, LevelListActivity.class);
        // The favourites string resolves in Vietnamese, so the chosen locale applies to resources.
        assertEquals("Yêu thích", levels.getString(R.string.text_favorite));
        // Row 1 is the second level: its stored id is 2, and home shows it as part 2 of N5.
        row(levels.findViewById(R.id.rcv), 1).performClick();
        assertEquals(2, LevelEntry.get(levels).id);
        MainActivity main = next(levels, MainActivity.class);
        assertEquals("N5 - Phần 2", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
    }
}
