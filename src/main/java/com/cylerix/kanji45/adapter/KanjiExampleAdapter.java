/*
 * Shows a kanji's example words, each row giving the word, its hiragana reading and its meaning,
 * with a speaker icon. The adapter does not play sound itself. A tap hands the row's ExampleEntry
 * to the OnRelationAction passed in, and the handler finds that entry through the position stored
 * at bind time.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.entry.ExampleEntry;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.listener.OnRelationAction;

import java.util.List;

public class KanjiExampleAdapter extends RecyclerView.Adapter<KanjiExampleAdapter.ViewHolder> {

    private Context context;
    private LessonEntry lesson;
    private List<ExampleEntry> examples;
    private OnRelationAction onRelationAction;

    public KanjiExampleAdapter(Context context, List<ExampleEntry> examples, OnRelationAction onRelationAction) {
        this.context = context;
        this.examples = examples;
        this.onRelationAction = onRelationAction;
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // read uses this stored index, and the index is refreshed on every bind, so a recycled
        // holder reports the example it currently displays.
        holder.position = position;

        ExampleEntry example = examples.get(position);
        holder.tvWord.setText(example.word);
        holder.tvMean.setText(example.mean);
        holder.tvHiragana.setText(example.hiragana);

    }

    @Override
    public int getItemCount() {
        // A null examples list gives an empty list view instead of a NullPointerException.
        return examples != null ? examples.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_example_kanji, parent, false);
        return new ViewHolder(vi);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_content)
        TextView tvWord;
        @BindView(R.id.tv_hiragana)
        TextView tvHiragana;
        @BindView(R.id.tv_mean)
        TextView tvMean;

        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_speaker)
        void read() {
            // The list is read at tap time, so if the caller changes the list without notifying
            // the adapter, the position may point at a different example than the one on screen.
            onRelationAction.sound(examples.get(position));
        }

    }

}
