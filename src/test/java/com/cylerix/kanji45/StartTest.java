package com.cylerix.kanji45;

import static com.cylerix.kanji45.AppSteps.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.cylerix.kanji45.activity.LanguageActivity;
import com.cylerix.kanji45.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnTheLanguageScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        LanguageActivity launcher = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.cdv_vi).getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.cdv_en).getVisibility());
    }

    @Test
    public void languageThenLevelOpensHome() {
        MainActivity main = home("en", 0);
        AppSteps.waitFor(() -> ((TextView) main.findViewById(R.id.tv_level)).getText().length() > 0);
        assertEquals("N5 - Part 1", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
    }
}
