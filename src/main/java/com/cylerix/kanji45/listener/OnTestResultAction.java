/*
 * Callback with two actions: restart, or go to one kanji's detail.
 */
package com.cylerix.kanji45.listener;

import com.cylerix.kanji45.entry.KanjiEntry;

public interface OnTestResultAction {
    void restart();

    void goDetailKanji(KanjiEntry kanjiEntry);
}
