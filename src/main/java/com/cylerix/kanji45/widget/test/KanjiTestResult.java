/*
 * Shows the end-of-test summary. The constructor stores the kanji list, the listener and the two
 * scores. init then inflates and binds the result layout, and setup fills a four-column grid with
 * the list and writes the score line. The restart control hands control back to
 * OnTestResultAction.
 */
package com.cylerix.kanji45.widget.test;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.adapter.KanjiTestResultAdapter;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.listener.OnTestResultAction;

import java.util.List;

public class KanjiTestResult extends LinearLayout {
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.rcv)
    RecyclerView rcv;
    private Context mContext;
    private List<KanjiEntry> mKanjis;

    private View view;
    private OnTestResultAction onTestResultAction;
    private int num;
    private int correct;

    public KanjiTestResult(Context context, List<KanjiEntry> list, OnTestResultAction onTestResultAction, int num, int correct) {
        super(context);
        this.mContext = context;
        this.mKanjis = list;
        this.onTestResultAction = onTestResultAction;
        this.num = num;
        this.correct = correct;
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // init must run before setup, because setup uses rcv and tvResult, and only the bind in
        // init assigns them.
        init();
        setup();
    }

    private void init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_test_result, this);
        ButterKnife.bind(this, view);
    }

    private void setup() {
        rcv.setLayoutManager(new GridLayoutManager(mContext, 4));
        rcv.setAdapter(new KanjiTestResultAdapter(mContext, mKanjis, onTestResultAction));
        // Both counts are passed to text_test_result as strings, correct first and then num, for
        // example "7" and "10".
        tvResult.setText(mContext.getString(R.string.text_test_result, "" + correct, "" + num));
    }

    @OnClick(R.id.cdv_restart)
    void restart(){
        onTestResultAction.restart();
    }

}
