/*
 * Settings for a network client, built through a Builder. A Builder starts either from fixed
 * defaults or from an existing config via toBuilder. Its setters chain, and build copies each
 * builder field into a new instance. After construction only name can change, through setName.
 * chunkLimit, bufferSize, extraFlag and logEnabled have no Builder setter, so they keep the
 * Builder defaults or the values copied from a source config.
 */
package unnamed;

public class NetworkConfig {

    /**
     * The only field not taken from the Builder. It starts empty and changes only through setName,
     * which ignores null, so getName never returns null.
     */
    private String name = "";
    /**
     * The only volatile field; it is written only in the constructor.
     */
    private volatile boolean enabled = false;
    /**
     * These initial values are replaced in the constructor by the Builder's, so the Builder
     * defaults are what a new config actually gets.
     */
    private boolean retryEnabled = false;
    private boolean cacheEnabled = true;
    private boolean verbose = false;
    private boolean logEnabled = false;
    private boolean extraFlag = false;
    private boolean strictMode = false;

    private ExecMode mode;
    private long connectTimeout;
    private long readTimeout;
    private long maxAge;
    private long pollInterval;
    private boolean debug;
    private long writeTimeout;
    private long idleTimeout;
    private long firstByteTimeout;
    private int minRetry;
    private int maxRetries;
    private long chunkLimit;
    private long bufferSize;
    private long backoffDelay;
    private int[] retryDelays;
    private String host;
    private boolean secure;
    private int poolSize;
    private int maxConnections;
    private int maxIdle;


    /**
     * NORMAL is the Builder default.
     */
    public enum ExecMode {
        NORMAL,
        BLOCKING
    }

    public static class Builder {
        private ExecMode mode = ExecMode.NORMAL;
        private long connectTimeout = 30000L;
        private long readTimeout = 60000L;
        /**
         * Defaults to Long.MAX_VALUE, the largest long.
         */
        private long maxAge = Long.MAX_VALUE;
        private long pollInterval = 10000L;
        private long writeTimeout = 30000L;
        private long idleTimeout = 25000L;
        /**
         * Defaults to -1, the only negative default among the timeouts; the other timeout defaults
         * are positive.
         */
        private long firstByteTimeout = -1L;
        private int minRetry = 0;
        private int maxRetries = 6;
        private long chunkLimit = 7400L;
        private long bufferSize = 3500L;
        private long backoffDelay = 2000L;
        private int[] retryDelays = new int[]{1, 1, 2, 5};
        private int poolSize = 102400;
        private boolean enabled = false;
        private boolean retryEnabled = false;
        private boolean cacheEnabled = true;
        private boolean verbose = false;
        private int maxConnections = 512;
        private int maxIdle = 3;
        private boolean extraFlag = false;
        private boolean strictMode = false;
        private boolean logEnabled = false;
        /**
         * These three have no initialiser, so a fresh Builder gives false, null and false.
         */
        private boolean debug;
        private String host;
        private boolean secure;

        public Builder() {
        }

        /**
         * Seeds a builder from an existing config so a variant can be built with a few changes.
         * name is not copied, so a config built from here starts with an empty name.
         */
        public Builder(NetworkConfig config) {
            mode = config.mode;
            connectTimeout = config.connectTimeout;
            readTimeout = config.readTimeout;
            maxAge = config.maxAge;
            pollInterval = config.pollInterval;
            debug = config.debug;
            writeTimeout = config.writeTimeout;
            idleTimeout = config.idleTimeout;
            firstByteTimeout = config.firstByteTimeout;
            minRetry = config.minRetry;
            maxRetries = config.maxRetries;
            chunkLimit = config.chunkLimit;
            bufferSize = config.bufferSize;
            backoffDelay = config.backoffDelay;
            // The array is shared by reference. The source config, this builder and any config
            // built from it hold the same array, so writing into one changes all of them.
            retryDelays = config.retryDelays;
            host = config.host;
            secure = config.secure;
            poolSize = config.poolSize;
            enabled = config.enabled;
            retryEnabled = config.retryEnabled;
            cacheEnabled = config.cacheEnabled;
            verbose = config.verbose;
            maxConnections = config.maxConnections;
            maxIdle = config.maxIdle;
            extraFlag = config.extraFlag;
            strictMode = config.strictMode;
            logEnabled = config.logEnabled;
        }

        /**
         * Every setter stores its value and returns this so calls can chain.
         */
        public Builder host(String host) {
            this.host = host;
            return this;
        }

        public Builder secure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder verbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        public Builder strictMode(boolean strictMode) {
            this.strictMode = strictMode;
            return this;
        }

        public Builder retryEnabled(boolean retryEnabled) {
            this.retryEnabled = retryEnabled;
            return this;
        }

        public Builder cacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder maxConnections(int maxConnections) {
            this.maxConnections = maxConnections;
            return this;
        }

        public Builder maxIdle(int maxIdle) {
            this.maxIdle = maxIdle;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * No range checks: zero, negative or huge values are stored as given, in this and in the
         * other numeric setters.
         */
        public Builder connectTimeout(long timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder firstByteTimeout(long timeout) {
            this.firstByteTimeout = timeout;
            return this;
        }

        public Builder readTimeout(long timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public Builder maxAge(long age) {
            this.maxAge = age;
            return this;
        }

        public Builder pollInterval(long interval) {
            this.pollInterval = interval;
            return this;
        }

        public Builder writeTimeout(long timeout) {
            this.writeTimeout = timeout;
            return this;
        }

        public Builder idleTimeout(long timeout) {
            this.idleTimeout = timeout;
            return this;
        }

        public Builder backoffDelay(long delay) {
            this.backoffDelay = delay;
            return this;
        }

        /**
         * Stores the caller's array itself; later writes to it show up in configs built from this
         * builder.
         */
        public Builder retryDelays(int[] delays) {
            this.retryDelays = delays;
            return this;
        }

        public Builder minRetry(int minRetry) {
            this.minRetry = minRetry;
            return this;
        }

        public Builder maxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder poolSize(int size) {
            this.poolSize = size;
            return this;
        }

        public Builder mode(ExecMode mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Each call makes a new config from the current builder values, so one builder can produce
         * several configs. Those configs share the same retryDelays array.
         */
        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
    }

    /**
     * Copies every builder field except name, which keeps its empty initial value.
     */
    private NetworkConfig(Builder builder) {
        mode = builder.mode;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        maxAge = builder.maxAge;
        pollInterval = builder.pollInterval;
        debug = builder.debug;
        writeTimeout = builder.writeTimeout;
        idleTimeout = builder.idleTimeout;
        firstByteTimeout = builder.firstByteTimeout;
        minRetry = builder.minRetry;
        maxRetries = builder.maxRetries;
        chunkLimit = builder.chunkLimit;
        bufferSize = builder.bufferSize;
        backoffDelay = builder.backoffDelay;
        retryDelays = builder.retryDelays;
        host = builder.host;
        secure = builder.secure;
        poolSize = builder.poolSize;
        enabled = builder.enabled;
        retryEnabled = builder.retryEnabled;
        cacheEnabled = builder.cacheEnabled;
        verbose = builder.verbose;
        maxConnections = builder.maxConnections;
        maxIdle = builder.maxIdle;
        extraFlag = builder.extraFlag;
        strictMode = builder.strictMode;
        logEnabled = builder.logEnabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getMaxConnections() {
        return this.maxConnections;
    }

    public int getMaxIdle() {
        return this.maxIdle;
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    public boolean isDebug() {
        return this.debug;
    }

    public int getMinRetry() {
        return this.minRetry;
    }

    public int getMaxRetries() {
        return this.maxRetries;
    }

    public boolean isVerbose() {
        return this.verbose;
    }

    public boolean isStrictMode() {
        return this.strictMode;
    }

    public String getHost() {
        return this.host;
    }

    public ExecMode getMode() {
        return this.mode;
    }

    public long getFirstByteTimeout() {
        return this.firstByteTimeout;
    }

    /**
     * Returns the internal array itself, so a caller's writes change this config.
     */
    public int[] getRetryDelays() {
        return this.retryDelays;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public long getPollInterval() {
        return this.pollInterval;
    }

    public long getMaxAge() {
        return this.maxAge;
    }

    public long getReadTimeout() {
        return this.readTimeout;
    }

    public long getIdleTimeout() {
        return this.idleTimeout;
    }

    public boolean isRetryEnabled() {
        return this.retryEnabled;
    }

    public long getBackoffDelay() {
        return this.backoffDelay;
    }

    /**
     * toBuilder().build() gives a config with the same values except name, which resets to empty.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        // A null name is ignored and the previous name is kept.
        if (name == null) return;
        this.name = name;
    }
}
