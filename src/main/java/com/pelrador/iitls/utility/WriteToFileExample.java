/*
 * Appends one line per call to the log file in the app's files folder, opening and closing the
 * file each time so no handle stays open between calls.
 */
package com.pelrador.iitls.utility;

import android.util.Log;

import com.pelrador.iitls.Application;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

/**
 * Appends log lines to a file in the app's files folder.
 */
public class WriteToFileExample {

    /**
     * A name relative to getFilesDir, not a full path.
     */
    public static final String LOG_FILE = "log.txt";

    /**
     * Appends "title message" as one line. Never throws: a failure is only logged.
     */
    public static void writeLogsInFile(String title, String message) {
        try {
            // The true flag opens the file in append mode, so earlier lines are kept; a missing
            // file is created.
            Writer writer = new FileWriter(new File(Application.getInstance().getFilesDir(), LOG_FILE), true);
            try {
                writer.write(title + " " + message + "\n");
            } finally {
                // Closing in finally releases the file even when write throws.
                writer.close();
            }
        } catch (Exception e) {
            // Any failure is caught here, including a missing Application instance or a directory
            // at the log path, and it is only logged.
            Log.w(Logger.TAG, "writeLogsInFile() " + e);
        }
    }
}
