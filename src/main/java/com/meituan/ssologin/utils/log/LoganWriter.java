/*
 * Builds one line from the current time, level name, header and message, then hands it to Logan.w
 * with type 20.
 */
package com.meituan.ssologin.utils.log;

import com.dianping.networklog.Logan;

import java.text.SimpleDateFormat;

public class LoganWriter {

    /**
     * "kk" counts hours 1 to 24, so times just after midnight show hour 24.
     */
    private final static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy:MM:dd kk:mm:ss:SSS");
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public void writeLog(String levelName, String header, String msg) {
        try {
            long ms = System.currentTimeMillis();
            String timeNow = timeFormat.format(ms);
            StringBuffer builder = new StringBuffer(timeNow);
            builder.append(' ').append(levelName).append(' ').append(header)
                    .append(' ').append(msg).append('\n');
            String fullMsg = builder.toString();
            Logan.w(fullMsg, 20);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
