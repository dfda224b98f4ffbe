package com.bilibili.boxing.utils;

/**
 * Every call is a no-op, so messages are never written anywhere.
 */
public class BoxingLog {

    // Logging is disabled; messages are discarded.
    public static void log(String log) {
    }
}
