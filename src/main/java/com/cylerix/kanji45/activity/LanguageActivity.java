/*
 * Lets the user pick Vietnamese or English, applies the choice to the app's resources, and saves
 * it. It then moves on to either level selection or the main screen, depending on whether a level
 * has been saved.
 */
package com.cylerix.kanji45.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.jporolibs.suggestion.SuggestionController;
import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.base.AbsActivity;
import com.cylerix.kanji45.entry.LevelEntry;

import java.util.Locale;

public class LanguageActivity extends AbsActivity {

    /**
     * Any view other than the Vietnamese card maps to "en". The configuration is updated in place
     * so later resource lookups use the chosen locale. The code is then saved under the preference
     * key, and suggestions are requested for that language before navigating.
     */
    @OnClick({R.id.cdv_vi, R.id.cdv_en})
    void languageSelect(View v) {
        String language = v.getId() == R.id.cdv_vi ? "vi" : "en";
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(language));
        res.updateConfiguration(conf, dm);
        PrefUtil.Companion.save(this, "PORO_KANJI_1_X_PREF_NAME_LANGUAGE_", language);
        SuggestionController.Companion.getSuggest(this, language);
        checkLevel();
    }

    private void checkLevel() {
        // With no saved level the user goes to level selection, and otherwise straight to the main
        // screen. Both paths clear the task, so back does not return here.
        if (LevelEntry.get(this) == null) {
            Intent main = new Intent(this, LevelListActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main);
        } else {
            Intent main = new Intent(this, MainActivity.class);
            main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(main);
        }
    }

    private void init() {
        ButterKnife.bind(this);
    }

    private void setup() {
    }


    /**
     * Binding follows setContentView so the two cards exist when their clicks are wired.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        init();
        setup();
    }

}
