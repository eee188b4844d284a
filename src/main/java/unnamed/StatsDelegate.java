/*
 * Implements the AbstractCallback methods by forwarding each call to the RemoteSettingsManager
 * singleton. The shared state lives in that manager, and the getters return whatever it returns,
 * including the caller's default.
 */
package unnamed;

import com.google.gson.JsonArray;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StatsDelegate extends AbstractCallback {
  @Override
  public void logEvent(String msg, ConfigChangeListener listener) {
    // Registers the listener with the manager under the key msg.
    RemoteSettingsManager.getInstance().addListener(msg, listener);
  }

  @Override
  public JsonArray getJsonArray(String msg, String key) {
    return RemoteSettingsManager.getInstance().getJsonArray(msg, key);
  }

  @Override
  public int getInt(String msg, String key, int value) {
    return RemoteSettingsManager.getInstance().getInt(msg, key, value);
  }

  @Override
  public void remove(String msg, String key) {
    // Forwards to withCacheDir with the same two arguments; it does not call a method named
    // remove.
    RemoteSettingsManager.getInstance().withCacheDir(msg, key);
  }

  @Override
  public void recordTimed(String msg, Map<String, Object> value, long a, long b, TimeUnit unit) {
    // Passes the map, both longs and the unit on unchanged to scheduleFetch.
    RemoteSettingsManager.getInstance().scheduleFetch(msg, value, a, b, unit);
  }

  @Override
  public boolean getBoolean(String msg, String key, boolean value) {
    return RemoteSettingsManager.getInstance().getBoolean(msg, key, value);
  }

  @Override
  public void setEnabled(boolean enable) {
    // Switches the manager's test mode.
    RemoteSettingsManager.getInstance().setTestMode(enable);
  }
}
