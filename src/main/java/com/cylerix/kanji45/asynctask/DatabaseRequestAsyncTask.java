package com.cylerix.kanji45.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.sqllite.DefaultDatabase;
import com.cylerix.kanji45.util.FileManager;

import java.io.IOException;

/**
 * Runs one DefaultDatabase query off the main thread and sends the handler a Message whose obj is
 * the result. Tasks: 2 lessons of level id data, 3 examples of kanji id data, 6 levels, 7 and 8
 * (missions 1 and 2) kanji of other lessons to fill a board of 16 with those of lesson data.
 */
public class DatabaseRequestAsyncTask extends AsyncTask<Void, Void, Object> {
    private static final int BOARD_SIZE = 16;

    private Context context;
    private Handler handler;
    private int task;
    private Object data;

    public DatabaseRequestAsyncTask(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void setTask(int task) {
        this.task = task;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    protected Object doInBackground(Void... voids) {
        try {
            FileManager.copyAssetIfMissing(context, DefaultDatabase.DATABASE_NAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
        DefaultDatabase database = new DefaultDatabase(context);
        switch (task) {
            case 2:
                return database.getLessons((int) data);
            case 3:
                return database.getExampleByKanjiId((int) data);
            case 6:
                return database.getLevels();
            case 7:
            case 8:
                LessonEntry lesson = (LessonEntry) data;
                return database.getRandomKanji(lesson.id, Math.max(0, BOARD_SIZE - lesson.kanjis.size()));
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        Message message = new Message();
        message.obj = result;
        handler.sendMessage(message);
    }
}
