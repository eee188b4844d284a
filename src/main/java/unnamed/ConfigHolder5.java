/*
 * Keeps the RoutePointsProvider passed to its constructor in a private field.
 */
package unnamed;

public final class ConfigHolder5 {
    private RoutePointsProvider source;

    public ConfigHolder5(RoutePointsProvider source) {
        this.source = source;
    }
}
