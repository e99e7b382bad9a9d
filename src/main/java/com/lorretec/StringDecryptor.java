package com.lorretec;

/**
 * Stand-in for the app's string decoder: it decodes nothing and hands back the text it is given.
 * Every hidden text is empty here.
 */
public final class StringDecryptor {
    /**
     * Returns text unchanged; key is never read.
     */
    public static String decrypt(String text, String key) {
        return text;
    }
}
