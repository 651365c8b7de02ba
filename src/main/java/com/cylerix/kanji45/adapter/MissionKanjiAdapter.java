/*
 * Drives a kanji challenge list. Each row shows text from getMissonBoard, trimmed by format, and
 * is styled by the entry's challengeStatus. Taps are ignored until setTouchable(true). After that,
 * only a row with status 1 is passed to OnChallengeAnswer. The caller reports the result through
 * answer, which sets status 2 or 3 and rebinds just that row.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.listener.OnChallengeAnswer;

import java.util.ArrayList;
import java.util.List;

public class MissionKanjiAdapter extends RecyclerView.Adapter<MissionKanjiAdapter.ViewHolder> {

    private Context context;
    /**
     * Starts false, so taps do nothing until the caller enables them. The flag is read at tap
     * time, so changing it needs no rebind.
     */
    private boolean isTouchable = false;
    /**
     * Chooses the row layout in onCreateViewHolder (1 selects item_mission_kanji, any other value
     * selects item_mission_kanji2) and is passed to getMissonBoard on every bind.
     */
    private int mission;
    private OnChallengeAnswer onChallengeAnswer;
    private List<KanjiEntry> kanjis;
    private View item;

    public MissionKanjiAdapter(Context context, List<KanjiEntry> kanjis, OnChallengeAnswer onChallengeAnswer, int mission) {
        this.context = context;
        this.kanjis = kanjis;
        this.onChallengeAnswer = onChallengeAnswer;
        this.mission = mission;

        for (KanjiEntry kanji : kanjis) {
            // Every entry in the caller's list goes through resetMisson before any row is bound.
            kanji.resetMisson();
        }
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;

        // Keeps the view currently showing row 0 for getItem. It stays null until that row is
        // bound.
        if (position == 0) {
            item = holder.itemView;
        }

        KanjiEntry kanji = kanjis.get(position);


        // Position 0 gets an empty list. Other positions get kanjis.subList(0, position), a
        // view of the live list; for example, position 3 passes indices 0, 1 and 2.
        holder.tvKanji.setText(format(kanji.getMissonBoard(context, mission, position == 0 ? new ArrayList<KanjiEntry>() : kanjis.subList(0, position))));


        // Only statuses 1, 2 and 3 change the styling. A waiting row gets back the raised white card
        // that a recycled answered view may have lost.
        if (kanji.challengeStatus == 1) {
            holder.tvKanji.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.cardView.setCardElevation(context.getResources().getDimension(R.dimen.cardview_default_elevation));
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.md_white_1000));
        }

        if (kanji.challengeStatus == 2) {
            holder.tvKanji.setTextColor(ContextCompat.getColor(context, R.color.colorCorrect));
            holder.cardView.setCardElevation(0f);
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.md_grey_300));
        }

        if (kanji.challengeStatus == 3) {
            holder.tvKanji.setTextColor(ContextCompat.getColor(context, R.color.colorIncorrect));
            holder.cardView.setCardElevation(0f);
            holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.md_grey_300));
        }

    }


    /**
     * Keeps the text before the first "/", removes each parenthesised group, and trims the result.
     * For example, "abc (x)/def" becomes "abc". A null or empty input returns "".
     */
    public static String format(String origin) {
        if (TextUtils.isEmpty(origin)) return "";
        return origin.split("/")[0].replaceAll("\\(.*?\\)", "").trim();
    }

    /**
     * indexOf matches by equals and takes the first hit, so only that row is rebound with the new
     * colours.
     */
    public void answer(KanjiEntry kanji, boolean correct) {
        kanji.challengeStatus = correct ? 2 : 3;
        notifyItemChanged(kanjis.indexOf(kanji));
    }

    @Override
    public int getItemCount() {
        return kanjis != null ? kanjis.size() : 0;
    }

    /**
     * Both layouts must contain tv_content and a CardView with the id ln_container, because the
     * binding requires both.
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(mission == 1 ? R.layout.item_mission_kanji : R.layout.item_mission_kanji2, parent, false);
        return new ViewHolder(vi);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvKanji;
        @BindView(R.id.ln_container)
        CardView cardView;

        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ln_container)
        void itemSelected() {
            // Only a waiting row (status 1) is passed on, so an answered row cannot be answered a
            // second time.
            if (!isTouchable) return;
            KanjiEntry kanji = kanjis.get(position);
            if (kanji.challengeStatus == 1) {
                onChallengeAnswer.answer(kanji);
            }
        }

    }

    public View getItem() {
        return item;
    }

    public void setTouchable(boolean touchable) {
        isTouchable = touchable;
    }
}
