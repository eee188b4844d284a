/*
 * Builds one log line from the current time, tag, level and message, separated by spaces and
 * ending in a newline, then hands it to Logan.
 */
package unnamed;

import com.dianping.networklog.Logan;

import java.text.SimpleDateFormat;

public class LoganWriter {

    /**
     * SimpleDateFormat is not thread-safe, so these shared instances are locked on while
     * formatting. "kk" prints midnight as hour 24.
     */
    private final static SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy:MM:dd kk:mm:ss:SSS");
    private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public void writeLog(String tag, String level, String message) {

        try {
            long timestamp = System.currentTimeMillis();
            String callTs;
            synchronized (TIMESTAMP_FORMAT) {
                callTs = TIMESTAMP_FORMAT.format(timestamp);
            }

            // Fields appear in the order time, tag, level, message, so the formatted timestamp
            // always leads the line.
            StringBuffer sb = new StringBuffer(callTs)
                    .append(' ').append(tag)
                    .append(' ').append(level)
                    .append(' ').append(message)
                    .append('\n');

            Logan.w(sb.toString(), 20);

        } catch (Exception e) {
            // Any failure is printed and swallowed, so the caller never sees an error and the line
            // is lost.
            e.printStackTrace();
        }
    }
}
