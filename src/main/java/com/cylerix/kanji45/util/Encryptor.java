package com.cylerix.kanji45.util;

public class Encryptor {
    /**
     * No cipher by the owner's rule: the shipped database holds the text as written, so it is
     * handed back as it is.
     */
    public static String decrypt(String key, String iv, String text) {
        return text;
    }
}
