/*
 * Builds one four-choice quiz card for the kanji at a given position. The constructor stores the
 * list and the listener, and init picks the answer entry and starts an asynchronous database
 * request for its examples. The request's callback runs setup, which picks a question type,
 * inflates a layout into this view, binds the views and fills the prompt and the options through
 * showData. Until that callback delivers a non-null list, the card shows nothing. A tap on an
 * option is scored once and reported to the OnAnswer listener.
 */
package com.cylerix.kanji45.widget.test;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.asynctask.DatabaseRequestAsyncTask;
import com.cylerix.kanji45.entry.ExampleEntry;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.listener.OnAnswer;
import com.cylerix.kanji45.util.RandomUtils;

import java.util.Collections;
import java.util.List;

public class KanjiTest extends LinearLayout {
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_A)
    TextView tvA;
    @BindView(R.id.tv_B)
    TextView tvB;
    @BindView(R.id.tv_C)
    TextView tvC;
    @BindView(R.id.tv_D)
    TextView tvD;
    private Context mContext;
    /**
     * Pool that both the answer and the wrong options come from; position indexes into it.
     */
    private List<KanjiEntry> mKanjis;
    private OnAnswer onAnswer;

    private View view;

    /**
     * Index of the answer in mKanjis, read once in init.
     */
    private int position;
    /**
     * Slot that holds the right answer, where 1 to 4 stand for A to D; it is chosen in setup and
     * read by showData, answer and doAnswer.
     */
    private int correctAnswer;
    /**
     * Question type from 1 to 8, chosen in setup. Types 1-4 quiz on kanji entries and types 5-8 on
     * example words, and the type decides which fields getPrompt and getOption read.
     */
    private int type;
    /**
     * Set on the first tap so that later taps on any option are ignored; nothing resets it.
     */
    private boolean isAnswer = false;
    KanjiEntry answer;
    /**
     * Examples returned by the database request for answer's id; this stays null until the
     * callback runs.
     */
    List<ExampleEntry> examples;

    /**
     * The card fills its parent in both directions; its content is added later, once the example
     * request returns.
     */
    public KanjiTest(Context context, List<KanjiEntry> list, int position, OnAnswer onAnswer) {
        super(context);
        this.mContext = context;
        this.mKanjis = list;
        this.position = position;
        this.onAnswer = onAnswer;
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        init();
    }

    /**
     * answer must be set before getExample, because getExample sends answer.id with the request.
     */
    private void init() {
        answer = mKanjis.get(position);
        getExample();
    }

    /**
     * Keeps only the text before the first slash, removes every parenthesised part and trims. For
     * example, "water (n)/river" becomes "water". Null or empty input gives "", which setup treats
     * as an unusable field.
     */
    private String format(String s) {
        if (TextUtils.isEmpty(s)) return "";
        s = s.split("/")[0];
        return s.replaceAll("\\(.*?\\)", "").trim();
    }

    /**
     * This text fills the prompt (tvQuestion), while getOption fills the four options. Types other
     * than 1-4 give "".
     */
    private String getPrompt(KanjiEntry k) {
        switch (type) {
            case 1:
                return format(k.mean);
            case 2:
                return format(k.kanji);
            case 3:
                return format(k.kanji);
            case 4:
                return format(k.onyomi);
        }
        return "";
    }

    /**
     * Option text for types 1-4. setup also uses it to reject entries that have no usable option
     * under the current type.
     */
    private String getOption(KanjiEntry k) {
        switch (type) {
            case 1:
                return format(k.kanji);
            case 2:
                return format(k.mean);
            case 3:
                return format(k.onyomi);
            case 4:
                return format(k.kanji);
        }
        return "";
    }

    /**
     * Prompt text for example types 5-8, paired with getOption for the options. Any other type
     * gives "".
     */
    private String getPrompt(ExampleEntry k) {
        switch (type) {
            case 5:
                return format(k.word);
            case 6:
                return format(k.mean);
            case 7:
                return format(k.word);
            case 8:
                return format(k.hiragana);
        }
        return "";
    }

    /**
     * Option text for types 5-8; any other type gives "".
     */
    private String getOption(ExampleEntry k) {
        switch (type) {
            case 5:
                return format(k.mean);
            case 6:
                return format(k.word);
            case 7:
                return format(k.hiragana);
            case 8:
                return format(k.word);
        }
        return "";
    }

    // Types 1-4 quiz on kanji, types 5-8 on example words (only when at least 4 examples exist).
    private void setup() {
        // Slot for the right answer; showData places the answer there, and answer and doAnswer
        // compare taps against it.
        correctAnswer = RandomUtils.randInt(1, 4);
        // r drives everything that follows. With four or more examples its upper bound is 20, so
        // it can reach the example types 5-8; otherwise the bound is 8, which gives kanji types
        // only. Within 1-20, types 1 and 2 get one value each and types 3 to 8 get three each; for
        // example, r = 13 gives type 6.
        int r = RandomUtils.randInt(1, examples.size() >= 4 ? 20 : 8);
        // Sets type here so that the loop below can test the answer's fields under it.
        switch (r){
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
            case 4:
            case 5:
                type = 3;
                break;
            case 6:
            case 7:
            case 8:
                type = 4;
                break;
            case 9:
            case 10:
            case 11:
                type = 5;
                break;
            case 12:
            case 13:
            case 14:
                type = 6;
                break;
            case 15:
            case 16:
            case 17:
                type = 7;
                break;
            case 18:
            case 19:
            case 20:
                type = 8;
                break;
        }
        // Only kanji draws, with r up to 8, are checked. While the answer's prompt or option under
        // the current type formats to "", r is drawn again and type is remapped. A redraw above 8
        // ends the loop without a field check.
        while (r<=8 && (TextUtils.isEmpty(getPrompt(answer)) || TextUtils.isEmpty(getOption(answer)))){
            r = RandomUtils.randInt(1, examples.size() >= 4 ? 20 : 8);
            switch (r){
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
                case 3:
                case 4:
                case 5:
                    type = 3;
                    break;
                case 6:
                case 7:
                case 8:
                    type = 4;
                    break;
                case 9:
                case 10:
                case 11:
                    type = 5;
                    break;
                case 12:
                case 13:
                case 14:
                    type = 6;
                    break;
                case 15:
                case 16:
                case 17:
                    type = 7;
                    break;
                case 18:
                case 19:
                case 20:
                    type = 8;
                    break;
            }
        }
        // Maps the final r to its type again and to a layout. Inflating with this as root attaches
        // the layout to this card and returns it, so view is this card. Types 2 and 5 share
        // layout_test2, and types 3, 7 and 8 share layout_test3. The default branch covers any r
        // outside 1-20.
        switch (r){
            case 1:
                type = 1;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test5, this);
                break;
            case 2:
                type = 2;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test2, this);
                break;
            case 3:
            case 4:
            case 5:
                type = 3;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test3, this);
                break;
            case 6:
            case 7:
            case 8:
                type = 4;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test, this);
                break;
            case 9:
            case 10:
            case 11:
                type = 5;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test2, this);
                break;
            case 12:
            case 13:
            case 14:
                type = 6;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test4, this);
                break;
            case 15:
            case 16:
            case 17:
                type = 7;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test3, this);
                break;
            case 18:
            case 19:
            case 20:
                type = 8;
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test3, this);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(R.layout.layout_test, this);
                break;
        }
        // Binding must follow the inflate, because the question and option TextViews only exist
        // once the layout is attached.
        ButterKnife.bind(this, view);
        // Kanji types draw three wrong options from the whole list. Each redraw loop rejects an
        // entry whose id matches answer or an earlier pick, or whose option text is empty. As a
        // result, all four options are distinct entries with visible text, and the loops end only
        // once the list supplies three such entries.
        if (type <= 4) {
            KanjiEntry b = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            while (b.id == answer.id || TextUtils.isEmpty(getOption(b))) {
                b = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            }
            KanjiEntry c = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            while (c.id == answer.id || c.id == b.id || TextUtils.isEmpty(getOption(c))) {
                c = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            }
            KanjiEntry d = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            while (d.id == answer.id || d.id == b.id || d.id == c.id || TextUtils.isEmpty(getOption(d))) {
                d = mKanjis.get(RandomUtils.randInt(0, mKanjis.size() - 1));
            }

            showData(answer, b, c, d);
        } else {
            // Example types quiz on a random example. After the in-place shuffle, the first item
            // gives the prompt and the right option, and the next three give the wrong ones. These
            // types are reachable only when at least four examples exist.
            Collections.shuffle(examples);
            showData(examples.get(0), examples.get(1), examples.get(2), examples.get(3));
        }
    }

    /**
     * Writes a's prompt and puts a's option in slot correctAnswer, and the entry that would have
     * sat there moves to A. For example, correctAnswer 3 gives A = c, B = b, C = a and D = d.
     */
    private void showData(KanjiEntry a, KanjiEntry b, KanjiEntry c, KanjiEntry d) {
        tvQuestion.setText(getPrompt(a));
        switch (correctAnswer) {
            case 1:
                tvA.setText(getOption(a));
                tvB.setText(getOption(b));
                tvC.setText(getOption(c));
                tvD.setText(getOption(d));
                break;
            case 2:
                tvB.setText(getOption(a));
                tvA.setText(getOption(b));
                tvC.setText(getOption(c));
                tvD.setText(getOption(d));
                break;
            case 3:
                tvC.setText(getOption(a));
                tvB.setText(getOption(b));
                tvA.setText(getOption(c));
                tvD.setText(getOption(d));
                break;
            case 4:
                tvD.setText(getOption(a));
                tvB.setText(getOption(b));
                tvC.setText(getOption(c));
                tvA.setText(getOption(d));
                break;
        }
    }

    /**
     * Uses the same slot placement as the kanji overload, applied to the example text fields.
     */
    private void showData(ExampleEntry a, ExampleEntry b, ExampleEntry c, ExampleEntry d) {
        tvQuestion.setText(getPrompt(a));
        switch (correctAnswer) {
            case 1:
                tvA.setText(getOption(a));
                tvB.setText(getOption(b));
                tvC.setText(getOption(c));
                tvD.setText(getOption(d));
                break;
            case 2:
                tvB.setText(getOption(a));
                tvA.setText(getOption(b));
                tvC.setText(getOption(c));
                tvD.setText(getOption(d));
                break;
            case 3:
                tvC.setText(getOption(a));
                tvB.setText(getOption(b));
                tvA.setText(getOption(c));
                tvD.setText(getOption(d));
                break;
            case 4:
                tvD.setText(getOption(a));
                tvB.setText(getOption(b));
                tvC.setText(getOption(c));
                tvA.setText(getOption(d));
                break;
        }
    }

    /**
     * Requests examples with task code 3 and answer's id. The Handler is created on the calling
     * thread, so the callback and setup run on that thread's looper. A null message or payload
     * leaves the card empty.
     */
    private void getExample() {
        DatabaseRequestAsyncTask task = new DatabaseRequestAsyncTask(mContext, new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(message!=null && message.obj != null){
                    examples = (List<ExampleEntry>) message.obj;
                    setup();
                }
                return false;
            }
        }));
        task.setTask(3);
        task.setData(answer.id);
        task.execute();
    }

    /**
     * The tapped view's id is turned into its slot number and compared with correctAnswer; for
     * example, tapping tv_B counts as correct only when correctAnswer is 2.
     */
    @OnClick({R.id.tv_A, R.id.tv_B, R.id.tv_C, R.id.tv_D})
    void answer(TextView tv) {
        if (isAnswer) return;
        isAnswer = true;
        switch (tv.getId()) {
            case R.id.tv_A:
                doAnswer(tv, correctAnswer == 1);
                break;
            case R.id.tv_B:
                doAnswer(tv, correctAnswer == 2);
                break;
            case R.id.tv_C:
                doAnswer(tv, correctAnswer == 3);
                break;
            case R.id.tv_D:
                doAnswer(tv, correctAnswer == 4);
                break;
        }
    }

    /**
     * On a wrong answer, the text colour of the option that held the right answer is changed. In
     * both cases the tapped view's background is set to colorCorrect or colorIncorrect, and the
     * result then goes to onAnswer.
     */
    void doAnswer(TextView tv, boolean isCorrect) {
        if (!isCorrect) {
            switch (correctAnswer) {
                case 1:
                    tvA.setTextColor(ContextCompat.getColor(getContext(), R.color.colorIncorrect));
                    break;
                case 2:
                    tvB.setTextColor(ContextCompat.getColor(getContext(), R.color.colorIncorrect));
                    break;
                case 3:
                    tvC.setTextColor(ContextCompat.getColor(getContext(), R.color.colorIncorrect));
                    break;
                case 4:
                    tvD.setTextColor(ContextCompat.getColor(getContext(), R.color.colorIncorrect));
                    break;
            }
        }
        tv.setBackgroundColor(ContextCompat.getColor(getContext(), isCorrect ? R.color.colorCorrect : R.color.colorIncorrect));
        onAnswer.answer(isCorrect);
    }
}
