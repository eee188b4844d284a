/*
 * Single-method interface taking a StateT state, so a lambda can implement it.
 */
package unnamed;

public interface StateCallback<StateT> {

    void onStateChanged(StateT state);
}
