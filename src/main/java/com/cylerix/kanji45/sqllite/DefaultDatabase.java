/*
 * Reads lesson, level, kanji and example content from a prebuilt SQLite file in the directory
 * FileManager gives, rather than through the helper's own create or upgrade path. Localized text
 * comes from columns whose names end in a language suffix read from preferences. The kanji and
 * example word columns are decrypted with Encryptor as they are read. Most public readers open the
 * file with openDB, query with bound parameters and close it again; getKanjiByLessonId instead
 * relies on a connection its caller has already opened.
 */
package com.cylerix.kanji45.sqllite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cylerix.jporolibs.util.PrefUtil;
import com.cylerix.kanji45.entry.ExampleEntry;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.entry.LevelEntry;
import com.cylerix.kanji45.util.Encryptor;
import com.cylerix.kanji45.util.FileManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DefaultDatabase extends SQLiteOpenHelper {
    /**
     * File name that openDB joins to the application directory; the helper's constructor also
     * receives it.
     */
    public static final String DATABASE_NAME = "data_v16.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared connection that openDB reuses while it is open; methods that call one another use the
     * same handle.
     */
    private SQLiteDatabase db;
    /**
     * Column suffix read once in the constructor. For example, a value of vi makes lessons read
     * title_vi and kanji read mean_vi. A later change to the preference is seen only by a new
     * instance.
     */
    private String language;
    private Context context;

    public DefaultDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        language = PrefUtil.Companion.getString(context, "PORO_KANJI_1_X_PREF_NAME_LANGUAGE_");
    }

    /**
     * No tables are created here; the content is expected to already be in the file that openDB
     * opens.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Returns early when the connection is already open. If opening throws, the error is swallowed
     * and callers rely on their db == null checks.
     */
    public void openDB() {
        String dbPath = FileManager.getApplicationDir(context) + File.separator + DATABASE_NAME;
        if (db != null && db.isOpen()) {
            return;
        }
        try {
            db = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception ex) {

        }
    }

    /**
     * The reference is kept after closing, so a later openDB sees isOpen as false and reopens.
     */
    public void closeDB() {
        if (db != null) {
            db.close();
        }
    }

    /**
     * Returns the lessons of one level with their kanji attached. getKanjiByLessonId loads each
     * lesson's kanji on the same open connection, and closeDB runs only after the loop. Returns an
     * empty list when the file can't be opened.
     */
    public List<LessonEntry> getLessons(int level_id) {
        List<LessonEntry> lessons = new ArrayList<>();
        openDB();
        if (db == null) return lessons;
        String query = "SELECT * FROM lesson WHERE " +
                " level_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{"" + level_id});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            // Rows with id 0 are skipped, here and in the other list readers.
            if (id == 0) continue;
            String title = cursor.getString(cursor.getColumnIndex("title_" + language));
            lessons.add(new LessonEntry(id, title, getKanjiByLessonId(id)));
        }
        cursor.close();
        closeDB();
        return lessons;
    }

    public List<LevelEntry> getLevels() {
        List<LevelEntry> levels = new ArrayList<>();
        openDB();
        if (db == null) return levels;
        String query = "SELECT * FROM level";
        Cursor cursor = db.rawQuery(query, new String[]{});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            if (id == 0) continue;
            String level_en = cursor.getString(cursor.getColumnIndex("level_en"));
            String level_vi = cursor.getString(cursor.getColumnIndex("level_vi"));
            // LevelEntry receives level_vi before level_en.
            levels.add(new LevelEntry(id, level_vi, level_en));
        }
        cursor.close();
        closeDB();
        return levels;
    }

    /**
     * Precondition: db must already be open, because this method neither opens nor closes it. The
     * lesson id passed in is stored on every entry.
     */
    public List<KanjiEntry> getKanjiByLessonId(int lesson_id) {
        List<KanjiEntry> kanjis = new ArrayList<>();
        String query = "SELECT * FROM kanji WHERE " +
                " lesson_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{"" + lesson_id});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            if (id == 0) continue;
            String encryptedKanji = cursor.getString(cursor.getColumnIndex("kanji"));
            // The kanji column holds encrypted text, and KanjiEntry receives the decrypted string.
            String kanji = Encryptor.decrypt("KEY_PLACEHOLDER_", "IV_PLACEHOLDER__", encryptedKanji);
            String meaning = cursor.getString(cursor.getColumnIndex("mean_" + language));
            String kunyomi = cursor.getString(cursor.getColumnIndex("kunyomi"));
            String onyomi = cursor.getString(cursor.getColumnIndex("onyomi"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            kanjis.add(new KanjiEntry(id, lesson_id, kanji, meaning, kunyomi, onyomi, path));
        }
        cursor.close();
        return kanjis;
    }

    /**
     * Returns null when the file can't be opened or no row has this id, and reads only the first
     * row. Unlike getKanjiByLessonId, it takes lesson_id from the row.
     */
    public KanjiEntry getKanjiById(int id) {
        openDB();
        KanjiEntry kanjiEntry = null;
        if (db == null) return null;
        String query = "SELECT * FROM kanji WHERE " +
                " id = ? ";
        Cursor cursor = db.rawQuery(query, new String[]{"" + id});
        if (cursor.moveToNext()) {
            String encryptedKanji = cursor.getString(cursor.getColumnIndex("kanji"));
            String kanji = Encryptor.decrypt("KEY_PLACEHOLDER_", "IV_PLACEHOLDER__", encryptedKanji);
            String meaning = cursor.getString(cursor.getColumnIndex("mean_" + language));
            String kunyomi = cursor.getString(cursor.getColumnIndex("kunyomi"));
            String onyomi = cursor.getString(cursor.getColumnIndex("onyomi"));
            int lesson_id = cursor.getInt(cursor.getColumnIndex("lesson_id"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            kanjiEntry = new KanjiEntry(id, lesson_id, kanji, meaning, kunyomi, onyomi, path);
        }
        cursor.close();
        closeDB();
        return kanjiEntry;
    }

    /**
     * Each example keeps the mp3 column as a raw byte array, and its word is decrypted the same
     * way as kanji.
     */
    public List<ExampleEntry> getExampleByKanjiId(int kanji_id) {
        List<ExampleEntry> examples = new ArrayList<>();
        openDB();
        if (db == null) return examples;
        String query = "SELECT * FROM relation WHERE " +
                " kanji_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{"" + kanji_id});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            if (id == 0) continue;
            String word = cursor.getString(cursor.getColumnIndex("word"));
            word = Encryptor.decrypt("KEY_PLACEHOLDER_", "IV_PLACEHOLDER__", word);
            String hiragana = cursor.getString(cursor.getColumnIndex("hiragana"));
            String mean = cursor.getString(cursor.getColumnIndex("mean_" + language));
            byte[] mp3 = cursor.getBlob(cursor.getColumnIndex("mp3"));
            examples.add(new ExampleEntry(id, mean, hiragana, word, mp3));
        }
        cursor.close();
        closeDB();
        return examples;
    }

    /**
     * Picks up to count kanji from lessons other than lesson_id, in random order, each with its
     * examples attached. For example, lesson_id 3 and count 4 yield at most four kanji, none from
     * lesson 3, and fewer if the table holds fewer.
     */
    public List<KanjiEntry> getRandomKanji(int lesson_id, int count) {
        List<KanjiEntry> kanjis = new ArrayList<>();
        openDB();
        if (db == null) return kanjis;
        String query = "SELECT * FROM kanji WHERE " +
                " lesson_id != ? ORDER BY RANDOM() LIMIT ?";
        Cursor cursor = db.rawQuery(query, new String[]{"" + lesson_id, "" + count});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            if (id == 0) continue;
            String encryptedKanji = cursor.getString(cursor.getColumnIndex("kanji"));
            String kanji = Encryptor.decrypt("KEY_PLACEHOLDER_", "IV_PLACEHOLDER__", encryptedKanji);
            String meaning = cursor.getString(cursor.getColumnIndex("mean_" + language));
            String kunyomi = cursor.getString(cursor.getColumnIndex("kunyomi"));
            String onyomi = cursor.getString(cursor.getColumnIndex("onyomi"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            KanjiEntry kanjiEntry = new KanjiEntry(id, cursor.getInt(cursor.getColumnIndex("lesson_id")), kanji, meaning, kunyomi, onyomi, path);
            kanjiEntry.examples = getExampleByKanjiId(kanjiEntry.id);
            kanjis.add(kanjiEntry);
        }
        cursor.close();
        return kanjis;
    }
}
