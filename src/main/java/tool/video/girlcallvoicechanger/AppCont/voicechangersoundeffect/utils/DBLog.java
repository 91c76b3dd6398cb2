/*
 * Wraps android.util.Log at the info, error, debug, verbose and warn levels, and drops every
 * message unless the static LOG flag is true. The flag starts false and is shared process-wide,
 * set through setDebug or by writing the field directly.
 */
package tool.video.girlcallvoicechanger.AppCont.voicechangersoundeffect.utils;

import android.util.Log;

public class DBLog {

    public static boolean LOG = false;

    public static void info(String tag, String log) {
        if (LOG) {
            Log.i(tag, log);
        }
    }

    public static void error(String tag, String log) {
        if (LOG) {
            Log.e(tag, log);
        }
    }

    public static void debug(String tag, String log) {
        if (LOG) {
            Log.d(tag, log);
        }
    }

    public static void verbose(String tag, String log) {
        if (LOG) {
            Log.v(tag, log);
        }
    }

    public static void warn(String tag, String log) {
        if (LOG) {
            Log.w(tag, log);
        }
    }

    public static void setDebug(boolean debug) {
        LOG = debug;
    }

}
