package unnamed;

/**
 * The settings of one IM server environment.
 */
public interface DataCache {
    /**
     * Which environment these settings are for.
     */
    EnvType getType();
}
