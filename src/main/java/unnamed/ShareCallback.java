/*
 * Receives a share result as a media name, an error code and an integer flag.
 */
package unnamed;

public interface ShareCallback extends Destroyable {
    void handleResult(String mediaName, String errorCode, int flag);
}
