package com.cylerix.kanji45.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylerix.kanji45.R;

/**
 * One reading chip of the kanji detail, in the given text colour. It brings its own margins, which
 * AutoBreakContainer keeps.
 */
public class ItemTextView extends TextView {

    public ItemTextView(Context context, String text, int color) {
        super(context);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setText(text.trim());
        setTextColor(color);
        setBackgroundResource(R.drawable.rounded_textview);
        setPadding(padding, padding / 2, padding, padding / 2);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, padding / 2, padding / 2);
        setLayoutParams(params);
    }
}
