package unnamed;

/**
 * Gives the device's union id as worked out on the device itself, for when the union-id service
 * returns none.
 */
public interface UnionIdProvider {
    String getLocalUnionId();
}
