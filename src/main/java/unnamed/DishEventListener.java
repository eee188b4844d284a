/*
 * Callback interface for item, counter, range, index and raw data updates, the last given as an
 * offset and length into a byte array.
 */
package unnamed;

public interface DishEventListener {

    void onItemUpdated(int position, Page2 value);

    void onCounterChanged(int start, int end);

    void onRangeChanged(int from, int to, int total);

    void onIndexChanged(int index, int total);

    void onDataReceived(int maxId, String playUrl, byte[] bytes, int offset, int length);

}
