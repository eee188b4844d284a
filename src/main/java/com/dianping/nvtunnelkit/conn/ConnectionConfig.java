package com.dianping.nvtunnelkit.conn;

/**
 * Connection related settings, created through {@link Builder}.
 */
public class ConnectionConfig {
    /**
     * Tag of the connection, never null.
     */
    private String tag = "";

    /**
     * Read mode of the connection, blocking or non-blocking.
     */
    private ReadMode readMode;

    /**
     * Connection establish timeout value.
     */
    private long connectTimeout;
    /**
     * Connection read timeout value.
     */
    private long readTimeout;
    /**
     * Connection write timeout value.
     */
    private long writeTimeout;

    /**
     * Whether the connection should be a secured one.
     */
    private boolean secure;

    /**
     * Connection ping interval.
     */
    private long pingInterval;

    /**
     * Connection idle timeout.
     */
    private long idleTimeout;

    /**
     * Connection priority.
     */
    private int priority;

    /**
     * Maximum number of retries.
     */
    private int maxRetries;

    /**
     * Delay before trying to reconnect.
     */
    private long reconnectDelay;

    /**
     * Back-off time for reconnecting.
     */
    private long backoffTime;

    /**
     * Heartbeat interval of the connection.
     */
    private long heartbeatInterval;

    /**
     * Time intervals when doing retry.
     */
    private int[] retryIntervals;

    /**
     * Endpoint for connection.
     */
    private String endpoint;

    /**
     * Whether logging is enabled.
     */
    private boolean logEnabled;

    /**
     * Buffer size of the connection.
     */
    private int bufferSize;

    /**
     * Whether the connection is enabled.
     */
    private volatile boolean enabled = false;

    /**
     * Whether the connection is kept alive.
     */
    private boolean keepAlive = false;

    /**
     * Whether to retry when failure occurs.
     */
    private boolean retryOnFailure = true;

    /**
     * Whether verbose logging is enabled.
     */
    private boolean verbose = false;

    /**
     * Receive buffer size.
     */
    private int receiveBufferSize;

    /**
     * Thread count.
     */
    private int threadCount;

    /**
     * Whether data is compressed.
     */
    private boolean compressed = false;

    /**
     * Copies every builder field except tag, which keeps its empty default until setTag is called.
     * Later builder changes do not reach this instance, except through the shared retryIntervals
     * array.
     */
    private ConnectionConfig(Builder builder) {
        readMode = builder.readMode;
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        secure = builder.secure;
        pingInterval = builder.pingInterval;
        idleTimeout = builder.idleTimeout;
        priority = builder.priority;
        maxRetries = builder.maxRetries;
        reconnectDelay = builder.reconnectDelay;
        backoffTime = builder.backoffTime;
        heartbeatInterval = builder.heartbeatInterval;
        // The array reference is shared with the builder and with every config built from it; it
        // is not copied.
        retryIntervals = builder.retryIntervals;
        endpoint = builder.endpoint;
        logEnabled = builder.logEnabled;
        bufferSize = builder.bufferSize;
        enabled = builder.enabled;
        keepAlive = builder.keepAlive;
        retryOnFailure = builder.retryOnFailure;
        verbose = builder.verbose;
        receiveBufferSize = builder.receiveBufferSize;
        threadCount = builder.threadCount;
        compressed = builder.compressed;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        // A null tag is ignored and the previous value kept, so getTag never returns null.
        if (tag == null) {
            return;
        }
        this.tag = tag;
    }

    public boolean getVerbose() {
        return verbose;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public boolean getSecure() {
        return secure;
    }

    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Returns the stored array itself, so writes by the caller change this config's retry
     * intervals and those of any config sharing the array.
     */
    public int[] getRetryIntervals() {
        return retryIntervals;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public int getPriority() {
        return priority;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public ReadMode getReadMode() {
        return readMode;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public int getReceiveBufferSize() {
        return receiveBufferSize;
    }

    public long getIdleTimeout() {
        return idleTimeout;
    }

    public long getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public boolean getCompressed() {
        return compressed;
    }

    public boolean getKeepAlive() {
        return keepAlive;
    }

    public boolean getRetryOnFailure() {
        return retryOnFailure;
    }

    public boolean getEnabled() {
        return enabled;
    }

    /**
     * <p>
     * This builder is used to create the configuration of a connection.
     * </p>
     */
    public static class Builder {

        /**
         * These defaults apply to any field not set before build(). No setter checks its value, so
         * zero, negative and null values go into the config as given.
         */
        private ReadMode readMode = ReadMode.NORMAL;

        private long connectTimeout = 30000L;

        private long readTimeout = 60000L;

        private long writeTimeout = 10000L;

        /**
         * Left at the Java default of false, which matches the documented default.
         */
        private boolean secure;

        private long pingInterval = 30000L;

        private long idleTimeout = 25000L;

        private int priority = 0;

        private int maxRetries = 6;

        private long reconnectDelay = 7400L;

        private long backoffTime = 3500L;

        private long heartbeatInterval = 2000L;

        /**
         * Each builder gets its own array. All configs built from that builder share it until
         * setRetryIntervals replaces it.
         */
        private int[] retryIntervals = new int[] {1, 1, 2, 5};

        /**
         * There is no default endpoint, so a config built without setEndpoint has a null endpoint.
         */
        private String endpoint;

        /**
         * Copied into the config, but ConnectionConfig has no getter for it.
         */
        private boolean logEnabled;

        /**
         * 100 * 1024 = 102400.
         */
        private int bufferSize = 100 * 1024;

        private boolean enabled = false;

        private boolean keepAlive = false;

        private boolean retryOnFailure = true;

        private boolean verbose = false;

        private int receiveBufferSize = 512;

        private int threadCount = 3;

        private boolean compressed = false;

        public Builder() {}

        /**
         * Set server endpoint
         * 
         * @param endpoint : server endpoint
         * @return Builder
         */
        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * Set retry intervals, default is [1,1,2,5]
         * 
         * @param retryIntervals : retry intervals list
         * @return Builder
         */
        public Builder setRetryIntervals(int[] retryIntervals) {
            // Stored by reference, not copied, so later edits to the passed array show through in
            // built configs. A null array is accepted.
            this.retryIntervals = retryIntervals;
            return this;
        }

        /**
         * Set write timeout, default is 10000
         * 
         * @param writeTimeout : timeout
         * @return Builder
         */
        public Builder setWriteTimeout(long writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        /**
         * Set keepAlive flag, default is false
         * 
         * @param keepAlive : Keep connection alive or not
         * @return Builder
         */
        public Builder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        /**
         * Set retryOnFailure flag, default is true
         * 
         * @param retryOnFailure : Retry when failure occurs or not
         * @return Builder
         */
        public Builder setRetryOnFailure(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
            return this;
        }

        /**
         * Set verbose flag, default is false
         * 
         * @param verbose : Enable verbose logging or not
         * @return Builder
         */
        public Builder setVerbose(boolean verbose) {
            this.verbose = verbose;
            return this;
        }

        /**
         * Set priority, default is 0
         * 
         * @param priority : Priority of the connection
         * @return Builder
         */
        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Set logging flag, default is false
         * 
         * @param logEnabled : whether to turn on logging or not
         * @return Builder
         */
        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        /**
         * Set buffer size, default is 100*1024
         * 
         * @param bufferSize : buffer size
         * @return Builder
         */
        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        /**
         * Set connect timeout, default is 30000
         * 
         * @param connectTimeout : timeout
         * @return Builder
         */
        public Builder setConnectTimeout(long connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        /**
         * Set read timeout, default is 60000
         * 
         * @param readTimeout : timeout
         * @return Builder
         */
        public Builder setReadTimeout(long readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * Set secure flag, default is false
         * 
         * @param secure : whether the connection is secured
         * @return Builder
         */
        public Builder setSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        /**
         * Set enabled flag, default is false
         * 
         * @param enabled : Enable connection or not
         * @return Builder
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Set thread count, default is 3.
         * 
         * @param threadCount : count of threads
         * @return Builder
         */
        public Builder setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        /**
         * Set receive buffer size, default is 512.
         * 
         * @param receiveBufferSize : Receive buffer size
         * @return Builder
         */
        public Builder setReceiveBufferSize(int receiveBufferSize) {
            this.receiveBufferSize = receiveBufferSize;
            return this;
        }

        /**
         * Set ping interval, default is 30000.
         * 
         * @param pingInterval : interval
         * @return Builder
         */
        public Builder setPingInterval(long pingInterval) {
            this.pingInterval = pingInterval;
            return this;
        }

        /**
         * Set idle timeout, default is 25000.
         * 
         * @param idleTimeout : timeout
         * @return Builder
         */
        public Builder setIdleTimeout(long idleTimeout) {
            this.idleTimeout = idleTimeout;
            return this;
        }

        /**
         * Set heartbeat interval, default is 2000.
         * 
         * @param heartbeatInterval : Interval of heartbeat.
         * @return Builder
         */
        public Builder setHeartbeatInterval(long heartbeatInterval) {
            this.heartbeatInterval = heartbeatInterval;
            return this;
        }

        /**
         * Set max retry times, default is 6.
         * 
         * @param maxRetries : Max retry time value.
         * @return Builder
         */
        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        /**
         * Each call takes a fresh snapshot of the current builder values, so one builder can
         * produce several configs. Tag is not held by the builder and can only be set on the
         * result.
         */
        public ConnectionConfig build() {
            return new ConnectionConfig(this);
        }
    }

    /**
     * Read mode of the connection. <b>NORMAL</b>: non-blocking mode. <b>BLOCKING</b>: blocking mode.
     */
    public enum ReadMode {
        NORMAL,

        BLOCKING
    }
}
