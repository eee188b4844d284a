/*
 * Stores up to three Callback4 references, one per setter; each setter replaces its slot, and
 * passing null clears it.
 */
package unnamed;

public class DependencyHolder {
    public void setFirst(Callback4 first) {
        this.first = first;
    }

    public void setSecond(Callback4 second) {
        this.second = second;
    }

    public void setThird(Callback4 third) {
        this.third = third;
    }

    private Callback4 first;

    private Callback4 second;

    private Callback4 third;
}
