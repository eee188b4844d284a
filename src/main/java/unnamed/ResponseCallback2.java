package unnamed;

public interface ResponseCallback2 {

    /**
     * Called with the PollingResult of one poll.
     */
    void onResponse(PollingResult result);
}
