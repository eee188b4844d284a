/*
 * Lazily created process-wide holder of one session string. The volatile field with double-checked
 * locking yields a single instance.
 */
package unnamed;

public class SessionHolder {

  private static volatile SessionHolder instance;

  private String sessionValue;

  public static SessionHolder getInstance() {
    if (instance == null) {
      synchronized (SessionHolder.class) {
        if (instance == null) {
          instance = new SessionHolder();
        }
      }
    }
    return instance;
  }

  private SessionHolder() {
  }

  public void clear() {
    // After clear, the getter returns an empty string; before any set, it returns null.
    sessionValue = "";
  }

  public String getSessionValue() {
    return sessionValue;
  }

  public void setSessionValue(String sessionValue) {
    this.sessionValue = sessionValue;
  }
}
