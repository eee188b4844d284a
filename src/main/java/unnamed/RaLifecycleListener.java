package unnamed;

/**
 * The stages of a remote-assist session, reported by MtRaSdk as the Dart side notifies them.
 */
public interface RaLifecycleListener {
    void onStarting();

    void onStarted();

    void onStopped();

    void onConnected();

    void onConnectFailed();

    void onEnded();

    void onStartFailed();
}
