package unnamed;

/**
 * cloud listener
 */
public interface CloudConfigListener {
    /**
     * cloud 监听
     */
    void cloudConfig(String serviceName);
}
