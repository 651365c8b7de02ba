/*
 * Lists a lesson's kanji with their meaning and a remembered marker. Each bind draws from the
 * entry's cached flag, then asks KanjiRealmEntry on the main looper for the stored state and
 * rebinds if it differs. Tapping a row opens KanjiDetailActivity, and tapping the marker or
 * long-pressing the row toggles and saves the remembered flag. The adapter shares the lesson's own
 * kanji list, so these changes are visible through the lesson object too.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.KanjiDetailActivity;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;

import java.util.List;

public class KanjiAdapter extends RecyclerView.Adapter<KanjiAdapter.ViewHolder> {
    private LessonEntry lesson;
    private List<KanjiEntry> kanjis;
    /**
     * View of the row at position 0, kept so that callers can reach the first row through getItem.
     */
    private View item;

    private Context context;

    public KanjiAdapter(Context context, LessonEntry lesson) {
        this.context = context;
        this.kanjis = lesson.kanjis;
        this.lesson = lesson;
    }

    /**
     * Stays null until the row at position 0 has been bound, and can point to a recycled view
     * afterwards.
     */
    public View getItem() {
        return item;
    }

    @Override
    public int getItemCount() {
        return kanjis != null ? kanjis.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kanji, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.position = position;
        if (position == 0)
            item = holder.itemView;

        KanjiEntry kanji = kanjis.get(position);
        holder.tvKanji.setText(kanji.kanji);
        holder.tvMean.setText(kanji.mean);
        holder.vRemmebered.setBackgroundResource(kanji.isRemmebered ? R.drawable.bg_remember : R.drawable.bg_no_remember);

        // The Handler is tied to the main looper, so the reply touches the views on the UI thread
        // whatever thread sends it.
        KanjiRealmEntry.isRemembered(context, kanji.id, new Handler(Looper.getMainLooper(), new Handler.Callback() {
            int cur = position;

            @Override
            public boolean handleMessage(Message message) {
                // Drops replies for a holder that has since been rebound to another position, and
                // replies that carry no value.
                if (holder.position != cur) return false;
                if (message == null || message.obj == null) return false;

                boolean isRemmebered = (boolean) message.obj;
                // cur equals position here, so this updates the same entry the holder was bound
                // to.
                if (isRemmebered != kanjis.get(position).isRemmebered) {
                    kanjis.get(position).isRemmebered = isRemmebered;
                    notifyItemChanged(position);
                }
                return false;
            }
        }));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        int position;

        @BindView(R.id.tv_mean)
        TextView tvMean;
        @BindView(R.id.tv_content)
        TextView tvKanji;
        @BindView(R.id.v_remmebered)
        View vRemmebered;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ln_container)
        void itemSelected() {
            Intent kanjiDetailIntent = new Intent(context, KanjiDetailActivity.class);
            // lesson.kanjis is the same list as kanjis, so the detail screen gets the entry shown
            // in this row.
            kanjiDetailIntent.putExtra("kanji", lesson.kanjis.get(position));
            context.startActivity(kanjiDetailIntent);
        }

        @OnLongClick(R.id.ln_container)
        boolean itemLongClicked() {
            remmebered();
            return true;
        }

        @OnClick(R.id.v_remmebered)
        void remmebered() {
            KanjiEntry kanji = kanjis.get(position);
            kanji.isRemmebered = !kanji.isRemmebered;
            vRemmebered.setBackgroundResource(kanji.isRemmebered ? R.drawable.bg_remember : R.drawable.bg_no_remember);
            KanjiRealmEntry.remembered(context, kanji.id, kanji.lesson, kanji.isRemmebered);
        }
    }
}
