/*
 * Destroyable callback that takes a result code, a message and a JSON string in one call.
 */
package unnamed;

public interface PhoneLoginCallback extends Destroyable {
  public void onResult(int resultCode, String msg, String jsonString);
}
