// Stand-in for the KanjiStroke library's KanjiStrokeView: draws a kanji's strokes from their SVG path data.
package com.github.badoualy.kanjistroke;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.graphics.PathParser;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class KanjiStrokeView extends View {
    /** Side of the square box that KanjiVG path data is drawn in. */
    private static final float BOX = 109f;
    private static final long STROKE_MILLIS = 400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> strokes = new ArrayList<>();
    private boolean autoRun;
    private boolean animate;
    private ValueAnimator animator;
    /** How many strokes are drawn now. */
    private int shown;

    public KanjiStrokeView(Context context) {
        this(context, null);
    }

    public KanjiStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setAutoRun(boolean autoRun) {
        this.autoRun = autoRun;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    /** Replaces the strokes; with animate and auto-run on, draws them again one after another. */
    public void loadPathData(List<String> paths) {
        if (animator != null) animator.cancel();
        strokes.clear();
        for (String data : paths) {
            if (!data.isEmpty()) strokes.add(PathParser.createPathFromPathData(data));
        }
        shown = strokes.size();
        if (animate && autoRun) {
            animator = ValueAnimator.ofInt(0, strokes.size());
            animator.setDuration(STROKE_MILLIS * strokes.size());
            animator.addUpdateListener(animation -> {
                shown = (int) animation.getAnimatedValue();
                invalidate();
            });
            shown = 0;
            animator.start();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = Math.min(getWidth(), getHeight()) / BOX;
        canvas.save();
        canvas.translate((getWidth() - BOX * scale) / 2, (getHeight() - BOX * scale) / 2);
        canvas.scale(scale, scale);
        for (int i = 0; i < shown; i++) {
            canvas.drawPath(strokes.get(i), paint);
        }
        canvas.restore();
    }
}
