/*
 * Declares a single query that reports whether a feature is currently enabled.
 */
package unnamed;

public interface Toggleable2 {

    boolean isEnabled();
}
