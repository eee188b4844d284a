/*
 * Formats a tagged log line, and through Record builds a JSON entry that carries the time it was
 * created.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LogPacker {
    String tag;
    String content;
    String extra;

    public LogPacker(String tag, String content, String extra) {
        this.tag = tag;
        this.content = content;
        this.extra = extra;
    }

    /**
     * Writes the tag, the content and the tag again, each set off by '#', then extra if it is
     * non-empty, then a newline. For example, tag "a", content "b" and null extra give
     * "#a#b#a#\n".
     */
    public String pack() {
        StringBuilder sb = new StringBuilder();
        sb.append("#");
        sb.append(tag);
        sb.append("#");
        sb.append(content);
        sb.append("#");
        sb.append(tag);
        sb.append("#");
        if (!TextUtils.isEmpty(extra)) {
            sb.append(extra);
        }
        sb.append('\n');
        return sb.toString();
    }

    public static class Record {
        String time;
        String content;

        public Record(String content) {
            try {
                // The time is stamped in local time when the Record is built. If formatting
                // throws, time stays null, and putOpt then leaves the Time key out of the JSON.
                this.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            } catch (Throwable e) {
                this.time = null;
            }
            this.content = content;
        }

        public String toJson() {
            JSONObject object = new JSONObject();
            try {
                object.putOpt("Time", time);
                object.putOpt("Content", content);
            } catch (JSONException e) {
                LogUtils.log(e);
            }
            return object.toString();
        }
    }
}
