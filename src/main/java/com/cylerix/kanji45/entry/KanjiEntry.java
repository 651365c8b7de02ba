package com.cylerix.kanji45.entry;

import android.content.Context;
import android.text.TextUtils;

import com.cylerix.kanji45.adapter.MissionKanjiAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One kanji of the content database. isFavorited and isRemmebered come from Realm; challengeStatus
 * is its state on a mission board: 1 waiting, 2 answered correctly, 3 answered incorrectly.
 */
public class KanjiEntry implements Serializable {
    public int id;
    public int lesson;
    public String kanji;
    public String mean;
    public String kunyomi;
    public String onyomi;
    public String path;
    public List<ExampleEntry> examples;
    public boolean isFavorited;
    public boolean isRemmebered;
    public int challengeStatus;

    public KanjiEntry(int id, int lesson, String kanji, String mean, String kunyomi, String onyomi, String path) {
        this.id = id;
        this.lesson = lesson;
        this.kanji = kanji;
        this.mean = mean;
        this.kunyomi = kunyomi;
        this.onyomi = onyomi;
        this.path = path;
    }

    public void resetMisson() {
        challengeStatus = 1;
    }

    /**
     * Mission 1 asks the meaning, mission 2 asks the kanji. Never null: nothing has to load.
     */
    public String getMissonQuestion(Context context, int mission) {
        return mission == 1 ? mean : kanji;
    }

    /**
     * Mission 1 shows the kanji. Mission 2 shows a meaning that no earlier card shows: each card, in
     * board order, takes the first "/" part of its meaning not yet taken.
     */
    public String getMissonBoard(Context context, int mission, List<KanjiEntry> earlier) {
        if (mission == 1) return kanji;
        List<String> taken = new ArrayList<>();
        for (KanjiEntry entry : earlier) {
            taken.add(MissionKanjiAdapter.format(entry.freeMean(taken)));
        }
        return freeMean(taken);
    }

    /**
     * The first "/" part of the meaning whose shown form is not in taken, else the whole meaning.
     */
    private String freeMean(List<String> taken) {
        for (String part : mean.split("/")) {
            String shown = MissionKanjiAdapter.format(part);
            if (!TextUtils.isEmpty(shown) && !taken.contains(shown)) return part;
        }
        return mean;
    }
}
