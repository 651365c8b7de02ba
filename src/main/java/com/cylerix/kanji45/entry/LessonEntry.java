package com.cylerix.kanji45.entry;

import java.io.Serializable;
import java.util.List;

/**
 * One lesson and its kanji. Id 0 stands for the favourites.
 */
public class LessonEntry implements Serializable {
    public int id;
    public String title;
    public List<KanjiEntry> kanjis;

    public LessonEntry(int id, String title, List<KanjiEntry> kanjis) {
        this.id = id;
        this.title = title;
        this.kanjis = kanjis;
    }
}
