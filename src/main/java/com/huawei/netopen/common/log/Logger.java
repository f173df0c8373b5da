/*
 * Every level goes through log, which formats the message, prints it to logcat and appends the
 * same text to a file.
 */
package com.huawei.netopen.common.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;

import unnamed.FeedbackFileHelper;

/**
 * The app's one logger. The message may hold %s placeholders filled from args; a Throwable given
 * as the last argument is logged as such. Each line also goes to the "log" folder of the feedback's
 * temporary folder, which a feedback with logs attaches (and which closing the feedback screen clears).
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg, Object... args) {
        log(Log.DEBUG, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        log(Log.INFO, tag, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        log(Log.WARN, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        log(Log.ERROR, tag, msg, args);
    }

    private static void log(int priority, String tag, String msg, Object... args) {
        Throwable throwable = null;
        Object[] params = args;
        // Only a Throwable in last place is split off: warn(tag, "x=%s", 5, ex) formats "x=5" and
        // appends ex's stack trace.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            throwable = (Throwable) args[args.length - 1];
            params = java.util.Arrays.copyOf(args, args.length - 1);
        }
        String text = String.valueOf(msg);
        if (params != null && params.length > 0) {
            try {
                // String.format ignores extra arguments; a missing or mismatched one throws, and
                // the fallback then keeps the raw message followed by the listed arguments.
                text = String.format(text, params);
            } catch (java.util.IllegalFormatException e) {
                text = text + " " + java.util.Arrays.toString(params);
            }
        }
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        Log.println(priority, String.valueOf(tag), text);
        // A null tag appears as "null" in the file line.
        append(tag + ": " + text);
    }

    private static void append(String line) {
        File dir = new File(FeedbackFileHelper.getTempDir(), "log");
        // The folder is created on every call; mkdirs does nothing when it already exists.
        dir.mkdirs();
        // The file is opened in append mode for each line, so every log call costs one open and
        // one close.
        try (Writer out = new FileWriter(new File(dir, "app.log"), true)) {
            out.write(new Date() + " " + line + '\n');
        } catch (IOException e) {
            // Uses Log directly rather than Logger, so a failed file write cannot lead back into
            // append.
            Log.w(Logger.class.getSimpleName(), "log file not written", e);
        }
    }
}
