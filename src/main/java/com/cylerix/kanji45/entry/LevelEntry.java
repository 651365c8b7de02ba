package com.cylerix.kanji45.entry;

import android.content.Context;
import android.text.TextUtils;

import com.cylerix.jporolibs.util.PrefUtil;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One level of the content database. The chosen level is kept in the preferences as JSON.
 */
public class LevelEntry implements Serializable {
    private static final String PREF_NAME_LEVEL = "PORO_KANJI_1_X_PREF_NAME_LEVEL_";

    public int id;
    public String level_vi;
    public String level_en;

    public LevelEntry(int id, String level_vi, String level_en) {
        this.id = id;
        this.level_vi = level_vi;
        this.level_en = level_en;
    }

    /**
     * The stored level, or null while none has been chosen.
     */
    public static LevelEntry get(Context context) {
        String json = PrefUtil.Companion.getString(context, PREF_NAME_LEVEL);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, LevelEntry.class);
    }

    public void save(Context context) {
        PrefUtil.Companion.save(context, PREF_NAME_LEVEL, new Gson().toJson(this));
    }

    /**
     * level_vi when the stored language is "vi", level_en otherwise.
     */
    public String getTitle(Context context) {
        String language = PrefUtil.Companion.getString(context, "PORO_KANJI_1_X_PREF_NAME_LANGUAGE_");
        return "vi".equals(language) ? level_vi : level_en;
    }
}
