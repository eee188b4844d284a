/*
 * Turns a string key into a Logger20 through a single load call.
 */
package unnamed;

public interface ResourceLoader {
    Logger20 load(String str);
}
