// Stand-in for the push-service SDK's message store (not served here; callers name it in
// `unnamed`): remembers the ids of the vendor messages received, in the app's preferences, so that
// a repeat is recognised. Notification messages are recorded but not shown by this stand-in.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public final class PushMessageStore {

    private static PushMessageStore instance;

    private final SharedPreferences prefs;

    private PushMessageStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("dppush_messages", Context.MODE_PRIVATE);
    }

    public static synchronized PushMessageStore getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageStore(context);
        }
        return instance;
    }

    /**
     * Whether the message with this id was received before.
     */
    public boolean hasReceived(String msgId) {
        return prefs.contains(msgId);
    }

    /**
     * Records the message id as received, with the time.
     */
    public void markReceived(String msgId) {
        prefs.edit().putLong(msgId, System.currentTimeMillis()).apply();
    }

    /**
     * Takes a notification message: records its id ("pushmsgid") as received.
     */
    public void handleNotification(JSONObject message) {
        markReceived(message.optString("pushmsgid"));
        Logger14.info("PushMessageStore", "notification not shown by this stand-in: " + message);
    }
}
