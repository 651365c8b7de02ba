/*
 * Lists the kanji from a finished test, with remembered entries coloured as correct and the rest
 * greyed. A tap passes the row's entry to the OnTestResultAction from the constructor, using the
 * position saved in onBindViewHolder. The static adjustAlpha rescales only the alpha channel of a
 * packed colour.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.entry.KanjiEntry;
import com.cylerix.kanji45.listener.OnTestResultAction;

import java.util.List;

public class KanjiTestResultAdapter extends RecyclerView.Adapter<KanjiTestResultAdapter.ViewHolder> {

    private Context context;
    private List<KanjiEntry> kanjis;
    private OnTestResultAction onTestResultAction;

    public KanjiTestResultAdapter(Context context, List<KanjiEntry> kanjis, OnTestResultAction onTestResultAction) {
        this.context = context;
        this.kanjis = kanjis;
        this.onTestResultAction = onTestResultAction;
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;

        KanjiEntry kanji = kanjis.get(position);
        holder.tvKanji.setText(kanji.kanji);
        // Each bind sets the colour for both cases, so recycled rows do not keep a stale colour.
        // Remembered entries get colorCorrect and the others get md_grey_500.
        holder.tvKanji.setTextColor(ContextCompat.getColor(context, kanji.isRemmebered ? R.color.colorCorrect : R.color.md_grey_500));

        // Every row hides the correct marker, whatever the entry's state.
        holder.vCorrect.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return kanjis != null ? kanjis.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_kanji_test_result, parent, false);
        return new ViewHolder(vi);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content)
        TextView tvKanji;
        @BindView(R.id.cdv_container)
        CardView cdvContainer;
        @BindView(R.id.v_correct)
        View vCorrect;

        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ln_container)
        void detail() {
            // Uses the bound position, so the listener receives the entry that this row currently
            // shows.
            onTestResultAction.goDetailKanji(kanjis.get(position));
        }
    }


    /**
     * Multiplies the alpha by factor and rounds it, leaving red, green and blue unchanged.
     * Example: for an opaque colour (alpha 255) and a factor of 0.5, round(127.5) gives an alpha
     * of 128. Factors above 1 can push alpha past 255, and the result is not clamped here.
     */
    @ColorInt
    public static int adjustAlpha(@ColorInt int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

}
