package com.lorretec;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexExtractor {
    public static final Pattern URL_PATTERN = Pattern.compile(StringDecryptor.decrypt("", ""));
    public static final Pattern TITLE_PATTERN;

    static {
        Pattern.compile(StringDecryptor.decrypt("", ""));
        TITLE_PATTERN = Pattern.compile(StringDecryptor.decrypt("", ""));
    }

    public static String extractGroup(String input, Pattern pattern) {
        Matcher matcher = pattern.matcher(input.trim());
        return matcher.matches() ? matcher.group(1) : "";
    }
}
