/*
 * Gives global access to a single StringMetrics, a DefaultConfigSource made at class load.
 */
package unnamed;

public final class ConfigHolder2 {

    private static StringMetrics instance = new DefaultConfigSource();

    public static StringMetrics getInstance() {
        return instance;
    }
}
