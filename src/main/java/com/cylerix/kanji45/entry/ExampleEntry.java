package com.cylerix.kanji45.entry;

import java.io.Serializable;

/**
 * An example word of a kanji, with its sound as mp3 bytes.
 */
public class ExampleEntry implements Serializable {
    public int id;
    public String mean;
    public String hiragana;
    public String word;
    public byte[] sound;

    public ExampleEntry(int id, String mean, String hiragana, String word, byte[] mp3) {
        this.id = id;
        this.mean = mean;
        this.hiragana = hiragana;
        this.word = word;
        this.sound = mp3;
    }
}
