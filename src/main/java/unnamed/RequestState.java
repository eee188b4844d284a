/*
 * Mutable holder pairing a payload and a count with a limit fixed at construction; nothing here
 * compares count with limit.
 */
package unnamed;

public class RequestState {

    private Payload data;

    private int count;

    private int limit;

    public RequestState(int limit) {
        this.limit = limit;
    }

    public Payload getData() {
        return data;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public void setData(Payload data) {
        this.data = data;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
