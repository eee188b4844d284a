/*
 * Declares one no-argument callback, onDetach, that implementing types must provide.
 */
package unnamed;

public interface Detachable {
    void onDetach();
}
