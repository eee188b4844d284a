/*
 * Callback contract for reporting an action's error, JSON data and task id.
 */
package unnamed;

import com.google.gson.JsonObject;

public interface ResultReporter {

    public void report(String action, String error, JsonObject data, String taskId);

}
