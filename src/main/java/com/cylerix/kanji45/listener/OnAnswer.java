/*
 * Callback that reports whether one answer was correct.
 */
package com.cylerix.kanji45.listener;

public interface OnAnswer {
    void answer(boolean isCorrect);
}
