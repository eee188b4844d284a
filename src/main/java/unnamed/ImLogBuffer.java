package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the steps of a log-in attempt per buffer (buffer 1 is the recommend log-in's), so a
 * failure report can send the last step and the whole path.
 */
public class ImLogBuffer {

    /** The log-in steps buffer. */
    private static final int LOGIN_BUFFER = 1;

    private static final Map<Integer, List<String>> BUFFERS = new HashMap<>();

    private ImLogBuffer() {
    }

    /**
     * Adds a step to the log-in buffer.
     */
    public static synchronized void log(String entry) {
        List<String> buffer = BUFFERS.get(LOGIN_BUFFER);
        if (buffer == null) {
            buffer = new ArrayList<>();
            BUFFERS.put(LOGIN_BUFFER, buffer);
        }
        buffer.add(entry);
    }

    public static synchronized void clearLogs(int type) {
        BUFFERS.remove(type);
    }

    /**
     * The last entry of a buffer, "" when it is empty.
     */
    public static synchronized String lastLog(int type) {
        List<String> buffer = BUFFERS.get(type);
        if (buffer == null || buffer.isEmpty()) {
            return "";
        }
        return buffer.get(buffer.size() - 1);
    }

    /**
     * All entries of a buffer, joined by "-".
     */
    public static synchronized String joinLogs(int type) {
        List<String> buffer = BUFFERS.get(type);
        if (buffer == null || buffer.isEmpty()) {
            return "";
        }
        return TextUtils.join("-", buffer);
    }
}
