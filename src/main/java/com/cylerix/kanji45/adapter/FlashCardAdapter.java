/*
 * Binds a lesson's kanji to flash card rows showing the character, its readings, its meaning and a
 * favorite icon. Each bind first draws from the flag cached on the KanjiEntry, then asks
 * KanjiRealmEntry for the stored favorite state and redraws the row if the two differ. A blur mode
 * hides the meaning and readings on every card, and tapping the icon toggles and saves the
 * favorite.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.realm.KanjiRealmEntry;

import java.util.List;

public class FlashCardAdapter extends RecyclerView.Adapter<FlashCardAdapter.ViewHolder> {
    private List<KanjiEntry> kanjis;
    private Context context;

    /**
     * When true, every bound card hides its meaning and readings; it is changed only through
     * setIsBlur.
     */
    private boolean isBlur = false;

    public FlashCardAdapter(Context context, List<KanjiEntry> kanjis) {
        this.context = context;
        this.kanjis = kanjis;
    }

    @Override
    public int getItemCount() {
        return kanjis != null ? kanjis.size() : 0;
    }

    @Override
    public FlashCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flashcard, parent, false);
        return new FlashCardAdapter.ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final FlashCardAdapter.ViewHolder holder, final int position) {
        // The holder records its position so that a late database reply or a click can tell which
        // entry the row shows now.
        holder.position = position;
        final KanjiEntry kanji = kanjis.get(position);

        // Forces software rendering for the meaning text view only.
        holder.tvMean.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        holder.tvKanji.setText(kanji.kanji);
        // Each reading separated by "/" goes on its own line, so "a/b" becomes two lines; a null
        // or empty reading shows as blank.
        holder.tvOnyomi.setText(TextUtils.isEmpty(kanji.onyomi) ? "" : kanji.onyomi.replace("/", "\r\n"));
        holder.tvKunyomi.setText(TextUtils.isEmpty(kanji.kunyomi) ? "" : kanji.kunyomi.replace("/", "\r\n"));
        holder.tvMean.setText(kanji.mean);

        holder.ivFavorite.setImageResource(kanji.isFavorited ? R.drawable.ic_favorite_active : R.drawable.ic_favorite);
        setupBlur(holder);

        // The reply arrives through a Handler on the thread that is binding the row, which for a
        // RecyclerView is the main thread.
        KanjiRealmEntry.isFavorited(context, kanji.id, new Handler(new Handler.Callback() {
            int cur = position;

            @Override
            public boolean handleMessage(Message message) {
                // A recycled holder may now show another position, so a reply for the old position
                // is dropped.
                if (holder.position != cur) return false;

                boolean isFavorited = (boolean) message.obj;
                // Only a changed value triggers a rebind; the next query then matches the cache,
                // so the rebind does not repeat.
                if (isFavorited != kanjis.get(cur).isFavorited) {
                    kanjis.get(cur).isFavorited = isFavorited;
                    notifyItemChanged(cur);
                }
                return false;
            }
        }));
    }

    private void setupBlur(FlashCardAdapter.ViewHolder holder) {
        // INVISIBLE rather than GONE keeps the card's layout the same size while the text is
        // hidden.
        holder.tvMean.setVisibility(isBlur ? View.INVISIBLE : View.VISIBLE);
        holder.tvOnyomi.setVisibility(isBlur ? View.INVISIBLE : View.VISIBLE);
        holder.tvKunyomi.setVisibility(isBlur ? View.INVISIBLE : View.VISIBLE);
    }

    /*
    * hide meaning and readings while blur is on
    * */
    public void setIsBlur(boolean isBlur) {
        this.isBlur = isBlur;
        // Every visible card is rebound, so the blur setting reaches rows that are already on
        // screen.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        int position;

        @BindView(R.id.tv_kanji)
        TextView tvKanji;
        @BindView(R.id.tv_onyomi)
        TextView tvOnyomi;
        @BindView(R.id.tv_kunyomi)
        TextView tvKunyomi;
        @BindView(R.id.tv_mean)
        TextView tvMean;
        @BindView(R.id.iv_favorite)
        ImageView ivFavorite;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.iv_favorite)
        void favorite() {
            KanjiEntry kanji = kanjis.get(position);
            kanji.isFavorited = !kanji.isFavorited;
            KanjiRealmEntry.favorited(context, kanji.id, kanji.lesson, kanji.isFavorited);
            notifyItemChanged(position);
        }
    }
}
