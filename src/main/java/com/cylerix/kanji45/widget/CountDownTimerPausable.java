package com.cylerix.kanji45.widget;

import android.os.CountDownTimer;
import android.os.SystemClock;

/**
 * A CountDownTimer that can pause: start() after pause() goes on from the time that was left.
 * Only a running timer pauses, so a cancelled or finished one never starts again by itself.
 */
public abstract class CountDownTimerPausable {
    private long millisLeft;
    private long countDownInterval;
    private long stopTime;
    /**
     * The running android timer, null while paused, cancelled or finished.
     */
    private CountDownTimer timer;
    private boolean isPaused = false;

    public CountDownTimerPausable(long millisInFuture, long countDownInterval) {
        this.millisLeft = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        isPaused = false;
        stopTime = SystemClock.elapsedRealtime() + millisLeft;
        timer = new CountDownTimer(millisLeft, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountDownTimerPausable.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                CountDownTimerPausable.this.onFinish();
            }
        };
        timer.start();
    }

    public void pause() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        millisLeft = stopTime - SystemClock.elapsedRealtime();
        isPaused = true;
    }

    public void cancel() {
        if (timer != null) timer.cancel();
        timer = null;
        isPaused = false;
    }

    public boolean isPaused() {
        return isPaused;
    }
}
