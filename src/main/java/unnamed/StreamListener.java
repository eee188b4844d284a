package unnamed;

/**
 * Notified once when ready, then with a scan result, two ints and a byte array.
 */
public interface StreamListener {
    void onReady();

    void onData(ScanResult2 scanResult, int id, int position, byte[] arr);
}
