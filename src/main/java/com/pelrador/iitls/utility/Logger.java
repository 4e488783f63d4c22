/*
 * Static logging helpers over android.util.Log. Each method builds its tag from "Logger" plus the
 * caller's title. isShowLog switches console output on and off at runtime. wrtOnFil, v and i also
 * pass the message to WriteToFileExample.writeLogsInFile whatever isShowLog holds.
 */
package com.pelrador.iitls.utility;

import android.util.Log;

public class Logger {
    public static final String TAG = "Logger";
    public static final String TAG_FILE = "Error";
    public static boolean isShowLog = true;
    public static boolean isShowDummy = false;

    public static void d(String title, String message) {
        if (isShowLog)
            Log.d(TAG + " " + title, message);
    }

    public static void wrtOnFil(String title, String message) {
        if (isShowLog) {
            Log.d(TAG + " " + title, message);
        }
        // A failure of the file write is caught and printed here. In v and i an exception from
        // writeLogsInFile is not caught, so it reaches the caller.
        try {

            WriteToFileExample.writeLogsInFile("", message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void v(String title, String message) {
        if (isShowLog)
            Log.v(TAG + " " + title, message);

        WriteToFileExample.writeLogsInFile(title + " " + "Logger.v", message);

    }

    public static void e(String title, String message) {
        if (isShowLog) {
                // TAG_FILE is added to the tag, so the title "Net" gives the tag "Logger Error
                // Net".
                Log.e(TAG + " " + TAG_FILE + " " + title, message);
        }
    }

    public static void i(String title, String message) {
        if (isShowLog) {
            Log.i(TAG + " " + title, message);
        }
        WriteToFileExample.writeLogsInFile(title + " " + "Logger.i", message);
    }

    public static void e(String title, String message, Exception e) {
        Log.i(TAG + " " + title, message + "  " + e.toString());


    }
}
