/*
 * Callback with a start signal and a result that carries an event record and an index string.
 */
package unnamed;

public interface ResultCallback31 {
    void onStart();

    void onResult(EventRecord loggingEvent, String index);
}
