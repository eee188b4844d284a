/*
 * Mutable holder of an enabled flag, a typed value, a message and a timeout.
 */
package unnamed;

public class ValueHolder3<T> {
  public boolean enabled;
  T value;
  private String message;
  private int timeoutMs;

  // 未设置时默认 500
  public int getTimeoutMs() {
    // Only 0 maps to 500; any other value, negative included, is returned unchanged.
    return timeoutMs == 0 ? 500 : timeoutMs;
  }

  public String getMessage() {
    return this.message;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public T getValue() {
    return value;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setValue(T value) {
    this.value = value;
  }
}
