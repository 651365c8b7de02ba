// Stand-in for MaterialShowcaseView's MaterialShowcaseSequence: shows its items one by one, once per sequence id.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    /** The stand-in's own preferences file: a finished sequence id maps to true. */
    private static final String PREFS = "showcase_sequences";

    private final Activity activity;
    private final String sequenceId;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemDismissedListener listener;

    public interface OnSequenceItemDismissedListener {
        void onDismiss(MaterialShowcaseView itemView, int position);
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    /** A null target shows the item without a mark. */
    public void addSequenceItem(View target, String content, String dismissText) {
        items.add(new MaterialShowcaseView(activity, target, content, dismissText));
    }

    public void setOnItemDismissedListener(OnSequenceItemDismissedListener listener) {
        this.listener = listener;
    }

    /** Does nothing if this sequence id was finished before. */
    public void start() {
        if (prefs().getBoolean(sequenceId, false)) return;
        show(0);
    }

    private void show(final int position) {
        if (position == items.size()) {
            // Only a full run is recorded, so a sequence left midway starts again from its first
            // item, unlike the library, which records each dismissed item and resumes after it.
            prefs().edit().putBoolean(sequenceId, true).apply();
            return;
        }
        handler.postDelayed(() -> {
            final MaterialShowcaseView item = items.get(position);
            final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            item.dismissButton.setOnClickListener(v -> {
                decor.removeView(item);
                if (listener != null) listener.onDismiss(item, position);
                show(position + 1);
            });
            decor.addView(item, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }, config.delay);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
