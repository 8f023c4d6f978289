/*
 * The log methods have empty bodies, so calls to them do nothing. Only truncateTag does any work.
 */
package pool;

public final class Logger {
    public static final boolean DEBUG = false;

    public static void logWithThreeValues(String msg, Object val1, Object val2, Object val3) {
    }

    public static void logWithValue(String msg, Object val1) {
    }

    public static final int MAX_TAG_LENGTH = 127;

    public static void logMessage(String msg) {
    }

    public static void logWithTwoValues(String msg, Object val1, Object val2) {
    }

    public static void logSeparator() {
    }

    public static String truncateTag(String tag) {
        // Tags longer than 127 characters keep their first 127, so a 200-character tag is cut to
        // 127. Shorter tags return unchanged.
        if (tag.length() > MAX_TAG_LENGTH) {
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}
