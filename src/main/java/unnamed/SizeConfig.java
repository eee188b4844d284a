/*
 * Holds capacity, reserved count, limit and timeout, starting from PikeConfig defaults; each
 * setter ignores out-of-range input and keeps the previous value.
 */
package unnamed;

public class SizeConfig {

    private int capacity = PikeConfig.DEFAULT_CAPACITY;
    private int reserved = PikeConfig.DEFAULT_RESERVED;
    private int limit = PikeConfig.DEFAULT_LIMIT;
    private long timeout = PikeConfig.DEFAULT_TIMEOUT;

    /**
     * Capacity minus reserved; setUsed caps reserved at capacity, e.g. capacity 100 and
     * setUsed(150) give 0.
     */
    public int available() {
        return capacity - reserved;
    }

    public int getLimit() {
        return limit;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getUsed() {
        return reserved;
    }

    public void setLimit(int limit) {
        if (limit >= 0) {
            this.limit = limit;
        }
    }

    public void setTimeout(long timeout) {
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    /**
     * Values of zero or less are ignored.
     */
    public void setUsed(int maxId) {
        if (maxId > 0) {
            this.reserved = maxId < this.capacity ? maxId : this.capacity;
        }
    }
}
