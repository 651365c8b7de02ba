/*
 * Shows one LessonItemLayout per lesson, built in code rather than inflated, and lets each layout
 * draw itself through setup. The adapter also keeps the view that displays the first lesson, which
 * callers get from getItem.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cylerix.kanji45.entry.LessonEntry;
import com.cylerix.kanji45.widget.LessonItemLayout;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {

    private Context context;
    private List<LessonEntry> lessons;
    private View item;

    public LessonAdapter(Context context, List<LessonEntry> lessons) {
        this.context = context;
        this.lessons = lessons;
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;
        LessonEntry lesson = lessons.get(position);
        holder.item.setup(lesson);

        // getItem returns null until row 0 has been bound. If a recycled holder is bound to row 0
        // later, that holder's view replaces the stored one.
        if (position == 0) {
            item = holder.item;
        }
    }

    @Override
    public int getItemCount() {
        return lessons != null ? lessons.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Each holder gets a new LessonItemLayout built from the adapter's context, so no parent
        // or layout parameters are applied here.
        return new ViewHolder(new LessonItemLayout(context));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LessonItemLayout item;

        int position;

        public ViewHolder(LessonItemLayout v) {
            super(v);
            item = v;
            ButterKnife.bind(this, v);
        }

    }

    public View getItem() {
        return item;
    }

}
