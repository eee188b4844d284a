/*
 * Contract for turning a string id into a long value.
 */
package unnamed;

public interface IdResolver {
    public long resolveId(String id);
}
