/*
 * An IntPair of two ids that also carries an owner and a count. The count starts at zero and each
 * increment call raises it by one.
 */
package unnamed;

final class CountingEntry extends IntPair {
    private int count;
    private final CountOwner owner;

    CountingEntry(int aid, int bid, CountOwner owner) {
        super(aid, bid);
        this.owner = owner;
    }

    int getCount() {
        return this.count;
    }

    CountOwner getOwner() {
        return this.owner;
    }

    void increment() {
        this.count++;
    }
}
