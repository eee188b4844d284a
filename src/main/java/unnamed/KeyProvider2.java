/*
 * Supplies a set of string keys through a single method.
 */
package unnamed;

import java.util.Set;

public interface KeyProvider2 {
    Set<String> keys();
}
