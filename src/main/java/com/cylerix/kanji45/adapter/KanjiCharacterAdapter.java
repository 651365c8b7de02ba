/*
 * Lists one lesson's kanji as single-character cells, marks the remembered ones, and opens the
 * detail screen for a tapped cell. The constructor takes the list from the lesson.
 * onBindViewHolder records each holder's position, and the click handler later uses that position
 * to pick the same entry from lesson.kanjis and send it as the "kanji" extra.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.KanjiDetailActivity;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;

import java.util.List;

public class KanjiCharacterAdapter extends RecyclerView.Adapter<KanjiCharacterAdapter.ViewHolder> {

    private Context context;
    private LessonEntry lesson;
    private List<KanjiEntry> kanjis;

    public KanjiCharacterAdapter(Context context, LessonEntry lesson) {
        this.context = context;
        // This is the lesson's own list. itemSelected reads lesson.kanjis again, so both paths
        // index the same entries.
        this.kanjis = lesson.kanjis;
        this.lesson = lesson;
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position is reset on each bind, so a recycled holder points at the row it now shows
        // when itemSelected runs.
        holder.position = position;

        KanjiEntry kanji = kanjis.get(position);
        holder.tv.setText(kanji.kanji);
        // Both branches set the background and the text colour, so a recycled view does not keep
        // its last kanji's style. Remembered entries get rounded_textview2 with white text; the
        // others get rounded_textview with the primary colour.
        holder.tv.setBackgroundResource(kanji.isRemmebered ? R.drawable.rounded_textview2 : R.drawable.rounded_textview);
        holder.tv.setTextColor(ContextCompat.getColor(context, kanji.isRemmebered ? R.color.md_white_1000 : R.color.colorPrimary));

    }

    @Override
    public int getItemCount() {
        // A lesson whose kanjis list is null shows zero cells.
        return kanjis != null ? kanjis.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_character_kanji, parent, false);
        return new ViewHolder(vi);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.tv_content)
        TextView tv;


        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ln_container)
        void itemSelected() {

            Intent i = new Intent(context, KanjiDetailActivity.class);
            // putExtra accepts the entry only as a Serializable or Parcelable, so KanjiEntry must
            // be one of them for this to compile.
            i.putExtra("kanji", lesson.kanjis.get(position));
            context.startActivity(i);
        }

    }

}
