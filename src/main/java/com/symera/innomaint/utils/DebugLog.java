/*
 * Static info and error log calls that take a tag and a message and produce no output.
 */
package com.symera.innomaint.utils;

public class DebugLog {

    public static void logInfo(String TAG, String message) {
    }


    public static void logError(String TAG, String message) {
    }

}
