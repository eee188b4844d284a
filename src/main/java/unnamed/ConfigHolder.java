/*
 * Lazily creates one shared holder for an UploadConfig built with the builder's defaults.
 */
package unnamed;

public class ConfigHolder {
    private volatile static ConfigHolder instance;
    private UploadConfig config;

    private ConfigHolder() {
        config = new UploadConfig.Builder().build();
    }

    public static ConfigHolder getInstance() {
        // Double-checked locking; the volatile field stops another thread from seeing a half-built
        // instance.
        if (null == instance) {
            synchronized (ConfigHolder.class) {
                if (null == instance) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    public UploadConfig getConfig() {
        return this.config;
    }
}
