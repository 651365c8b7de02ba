/*
 * Callback that receives the KanjiEntry given as a challenge answer.
 */
package com.cylerix.kanji45.listener;

import com.cylerix.kanji45.entry.KanjiEntry;

public interface OnChallengeAnswer {
    void answer(KanjiEntry kanji);
}
