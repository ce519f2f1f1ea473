/*
 * Tagged logger gated by a single process-wide level. The level starts at VERBOSE, and setLogLevel
 * changes it for every instance.
 */
package unified.vpn.sdk;

import android.util.Log;

import java.util.Locale;

class Logger {
    private static volatile int level = Log.VERBOSE;
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    static Logger create(String tag) {
        return new Logger(tag);
    }

    static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    void debug(String format, Object... args) {
        // Prints only when the level is DEBUG or lower: at level 3 debug prints, and at 4 (INFO)
        // it stays silent.
        if (level <= Log.DEBUG) {
            Log.d(tag, String.format(Locale.ENGLISH, format, args));
        }
    }
}
