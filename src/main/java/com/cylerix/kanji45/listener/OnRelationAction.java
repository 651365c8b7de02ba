/*
 * Callback that receives an ExampleEntry through its sound method.
 */
package com.cylerix.kanji45.listener;

import com.cylerix.kanji45.entry.ExampleEntry;

public interface OnRelationAction {
    void sound(ExampleEntry example);
}
