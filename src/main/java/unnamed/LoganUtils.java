/*
 * Copies the log, level, time (as timestamp) and category fields of a JSON body into a new object
 * and writes it to Logan with type 3.
 */
package unnamed;

import com.dianping.networklog.Logan;

import org.json.JSONObject;

public class LoganUtils {

    public static void writeLog(JSONObject body) {
        if (body == null) {
            return;
        }

        JSONObject log = new JSONObject();
        try {
            log.put("log", body.get("log"));
            log.put("level", body.getString("level"));
            log.put("timestamp", body.getString("time"));
            log.put("category", body.getString("category"));
            Logan.w(log.toString(), 3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
