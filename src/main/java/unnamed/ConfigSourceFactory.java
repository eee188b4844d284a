package unnamed;

/**
 * Creates {@link ConfigSource} instances.
 */
public interface ConfigSourceFactory {

    /**
     * 默认的配置实现
     */
    ConfigSourceFactory DEFAULT = new ConfigSourceFactory() {

        // Delegates to ConfigSources.loadDefault, and its ConfigException reaches the caller.
        @Override
        public ConfigSource createDefault() throws ConfigSources.ConfigException {
            return ConfigSources.loadDefault();
        }

        // Passes both arguments to ConfigSources.load unchanged.
        @Override
        public ConfigSource create(String resourceBasename, boolean preferJar) throws ConfigSources.ConfigException {
            return ConfigSources.load(resourceBasename, preferJar);
        }
    };

    /**
     * 创建一个config 配置文件内容
     */
    ConfigSource createDefault() throws ConfigSources.ConfigException;

    /**
     * Creates a config for the given resource base name.
     */
    ConfigSource create(String resourceBasename, boolean preferJar) throws ConfigSources.ConfigException;
}
