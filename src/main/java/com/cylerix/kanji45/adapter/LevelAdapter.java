/*
 * Lists the available levels by title. Tapping one saves it through LevelEntry.save and restarts
 * the app on MainActivity. Each holder stores its bound position so that select saves the level
 * that row shows.
 */
package com.cylerix.kanji45.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cylerix.kanji45.R;
import com.cylerix.kanji45.activity.MainActivity;
import com.cylerix.kanji45.entry.LevelEntry;

import java.util.List;

public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private Context context;
    private List<LevelEntry> levels;

    public LevelAdapter(Context context, List<LevelEntry> levels) {
        this.context = context;
        this.levels = levels;
    }

    @SuppressWarnings("all")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.position = position;

        LevelEntry level = levels.get(position);
        // The title comes from the level using the context and is trimmed, so surrounding
        // whitespace does not show in the row.
        holder.tvTitle.setText(level.getTitle(context).trim());
    }

    @Override
    public int getItemCount() {
        return levels != null ? levels.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // create a new view
        View vi = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_level, parent, false);
        return new ViewHolder(vi);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        View item;

        int position;

        public ViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.ln_container)
        void select() {
            // The save happens before the new activity starts, so MainActivity can read the chosen
            // level when it is created.
            levels.get(position).save(context);
            Intent i = new Intent(context, MainActivity.class);
            // Together these flags launch MainActivity in a fresh task and remove the activities
            // that were already in it, so Back does not return to this list.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }

    }

}
