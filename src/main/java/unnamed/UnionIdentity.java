/*
 * Exposes a union id string and a long timestamp.
 */
package unnamed;

public interface UnionIdentity {

    /**
     * 获取union id
     */
    String getUnionId();

    /**
     * 时间戳
     */
    long getTimestamp();

}
