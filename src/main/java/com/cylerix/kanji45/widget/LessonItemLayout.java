package com.cylerix.kanji45.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.LessonDetailActivity;
import com.cylerix.kanji45.adapter.KanjiCharacterAdapter;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;

/**
 * A lesson row of the home screen: the title and a grid of the lesson's kanji, remembered ones
 * coloured. The row and iv_detail open LessonDetailActivity; a kanji opens its detail.
 */
public class LessonItemLayout extends FrameLayout implements View.OnClickListener {
    private static final int SPAN_COUNT = 6;

    private TextView tvTitle;
    private RecyclerView rcv;

    private LessonEntry lesson;

    public LessonItemLayout(Context context) {
        super(context);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.item_lesson, this);
        tvTitle = findViewById(R.id.tv_title);
        rcv = findViewById(R.id.rcv);
        rcv.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        findViewById(R.id.iv_detail).setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setup(LessonEntry lesson) {
        this.lesson = lesson;
        tvTitle.setText(lesson.title);
        final KanjiCharacterAdapter adapter = new KanjiCharacterAdapter(getContext(), lesson);
        rcv.setAdapter(adapter);
        // The lookup fills isRemmebered on the lesson's own entries, then the grid is redrawn.
        KanjiRealmEntry.isRemembered(getContext(), lesson, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                adapter.notifyDataSetChanged();
                return false;
            }
        }));
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(getContext(), LessonDetailActivity.class);
        intent.putExtra("lesson", lesson);
        getContext().startActivity(intent);
    }
}
