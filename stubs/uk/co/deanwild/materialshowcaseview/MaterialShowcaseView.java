// Stand-in for MaterialShowcaseView's overlay: a dim full-screen view with the text and dismiss button, the target marked.
package uk.co.deanwild.materialshowcaseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final View target;
    private final Paint markPaint = new Paint();
    private final int[] location = new int[2];
    final TextView contentView;
    final Button dismissButton;

    MaterialShowcaseView(Context context, View target, String content, String dismissText) {
        super(context);
        this.target = target;
        setWillNotDraw(false);
        setClickable(true);
        setBackgroundColor(0xCC000000);
        markPaint.setColor(0x66FFFFFF);
        contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextColor(Color.WHITE);
        contentView.setGravity(Gravity.CENTER);
        dismissButton = new Button(context);
        dismissButton.setText(dismissText);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(48, 48, 48, 96);
        box.addView(contentView);
        box.addView(dismissButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Draws a light rectangle where the target is on screen. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (target == null) return;
        target.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        getLocationInWindow(location);
        left -= location[0];
        top -= location[1];
        // The mark is a translucent light rectangle drawn over the dim layer, unlike the library,
        // whose default is a transparent circle cut around the target.
        canvas.drawRect(left, top, left + target.getWidth(), top + target.getHeight(), markPaint);
    }
}
