/*
 * Callbacks for progress, byte chunks, a completion flag, events and integer codes.
 */
package unnamed;

public interface SettingsStreamListener {

    void onProgress(long byteCount, int time);

    void onBytes(int num, byte[] bytes);

    void onFlag(boolean isComplete);

    void onEvent(Message3 event);
    
    void onCode(int code);
}
