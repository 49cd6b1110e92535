package com.pulltorefresh.utils;

import android.util.Log;

/**
 * 对log进行封装，可以控制log显示
 *
 */
public class PtrCLog {
    /**
     * Priority constant for the println method; use Log.v.
     */
    public static final int VERBOSE = 0;

    /**
     * Priority constant for the println method; use Log.d.
     */
    public static final int DEBUG = 1;

    /**
     * Priority constant for the println method; use Log.i.
     */
    public static final int INFO = 2;

    /**
     * Priority constant for the println method; use Log.w.
     */
    public static final int WARN = 3;

    /**
     * Priority constant for the println method; use Log.e.
     */
    public static final int ERROR = 4;

    /**
     * Priority constant for the println method; use Log.wtf.
     */
    public static final int FATAL = 5;

    /**
     * Lowest priority that still gets logged.
     */
    private static int logLevel = VERBOSE;



    /**
     * Any int is accepted. A message is written only when this level is at or below the message's
     * priority. So 6, one above FATAL, silences everything, and a negative value acts like
     * VERBOSE.
     */
    public static void setLogLevel(int level) {
        logLevel = level;
    }


    public static void verbose(String tag, String msg) {
        if (logLevel <= VERBOSE) {
            Log.v(tag, msg);
        }
    }


    /**
     * When the third argument is a Throwable, Java picks this fixed-arity overload over the
     * varargs one. The throwable is then logged with its stack trace instead of being used as a
     * format argument.
     */
    public static void verbose(String tag, String msg, Throwable tr) {
        if (logLevel <= VERBOSE) {
            Log.v(tag, msg, tr);
        }
    }

    /**
     * Formatting happens only after the level check, so a suppressed call never runs
     * String.format. With no args the message is logged unchanged, and a literal '%' is kept as
     * is. With args, a malformed pattern makes String.format throw an IllegalFormatException.
     */
    public static void verbose(String tag, String msg, Object... args) {
        if (logLevel <= VERBOSE) {
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {

        if (logLevel <= DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable tr) {
        if (logLevel <= DEBUG) {
            Log.d(tag, msg, tr);
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        if (logLevel <= DEBUG) {
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.d(tag, msg);
        }
    }


    public static void info(String tag, String msg) {
        if (logLevel <= INFO) {
            Log.i(tag, msg);
        }
    }


    public static void info(String tag, String msg, Throwable tr) {

        if (logLevel <= INFO) {
            Log.i(tag, msg, tr);
        }
    }

    public static void info(String tag, String msg, Object... args) {
        if (logLevel <= INFO) {
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (logLevel <= WARN) {
            Log.w(tag, msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (logLevel <= WARN) {
            Log.w(tag, msg, tr);
        }
    }

    public static void warn(String tag, String msg, Object... args) {
        if (logLevel <= WARN) {
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (logLevel <= ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void error(String tag, String msg, Throwable tr) {
        if (logLevel <= ERROR) {
            Log.e(tag, msg, tr);
        }
    }


    public static void error(String tag, String msg, Object... args) {
        if (logLevel <= ERROR) {
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.e(tag, msg);
        }
    }

    public static void fatal(String tag, String msg) {
        if (logLevel <= FATAL) {
            Log.wtf(tag, msg);
        }
    }

    public static void fatal(String tag, String msg, Throwable tr) {
        if (logLevel <= FATAL) {
            Log.wtf(tag, msg, tr);
        }
    }

    /**
     * FATAL is the highest priority, so only a level above 5 suppresses these calls. Depending on
     * system settings, Log.wtf can do more than write a line.
     */
    public static void fatal(String tag, String msg, Object... args) {
        if (logLevel <= FATAL) {
            if (args.length > 0) {
                msg = String.format(msg, args);
            }
            Log.wtf(tag, msg);
        }
    }

}
