/*
 * Holds the settings of a cache as mutable fields with fixed defaults, read through getters and
 * changed through setters that return this, so calls can be chained. The setters store values as
 * given, with no range or null checks. The constructor builds a default NetworkConfig, and
 * setClient can replace it. The ready, failed, stopped and flushed flags are volatile, so a write
 * on one thread is seen by reads on others; the other fields have no such guarantee.
 */
package unnamed;

public class CacheConfig {

  /**
   * Field initializers run before this body, so namespace already holds its initial value when the
   * client is built from it through the builder's host call.
   */
  public CacheConfig() {
    namespace = "";
    client = new NetworkConfig.Builder().host(namespace).build();
  }

  private boolean cacheEnabled = true;

  private boolean compress = true;

  private boolean followRedirects = true;

  private boolean preload = false;

  private boolean logging = false;

  private boolean strict = false;

  private boolean crossProcess = true;

  private boolean useSystemProxy;

  /**
   * Defaults are 700 for connect and read timeout and 10000 for the overall timeout; getters
   * return them unchanged.
   */
  private long connectTimeout = 700L;

  private long timeout = 10000L;

  private long readTimeout = 700L;

  private int retryCount = 3;

  private int maxEntries = 40;

  private int capacity = 100;

  /**
   * 5 * 1024 * 1024 evaluates to 5,242,880, well inside int range.
   */
  private int maxSize = 5 * 1024 * 1024;

  private CacheSerializer serializer = new CacheSerializer();

  private boolean proxyEnabled;

  private boolean persistent = false;

  private boolean verbose = false;

  private boolean secure = false;

  private String host;

  private String namespace = "";

  /**
   * The four volatile status flags are set independently; nothing here keeps them consistent with
   * each other, such as failed and ready both being true.
   */
  private volatile boolean ready = false;

  private volatile boolean failed = false;

  private volatile boolean stopped = false;

  private volatile boolean flushed = false;

  private NetworkConfig client;

  public boolean isLogging() {
    return logging;
  }

  public boolean isPersistent() {
    return persistent;
  }

  public boolean isConnectTimeoutSet() {
    return useSystemProxy;
  }

  public boolean isVerbose() {
    return verbose;
  }

  public boolean isFollowRedirects() {
    return followRedirects;
  }

  public boolean isStopped() {
    return stopped;
  }

  public boolean isCacheEnabled() {
    return cacheEnabled;
  }

  /**
   * Zero or negative counts are stored as is; any limit must be enforced by the caller or the
   * reader.
   */
  public CacheConfig setRetryCount(int retryCount) {
    this.retryCount = retryCount;
    return this;
  }

  public boolean isSecure() {
    return secure;
  }

  public CacheConfig setCapacity(int capacity) {
    this.capacity = capacity;
    return this;
  }

  public CacheConfig setFollowRedirects(boolean follow) {
    this.followRedirects = follow;
    return this;
  }

  public CacheConfig setMaxEntries(int entries) {
    this.maxEntries = entries;
    return this;
  }

  public CacheConfig setStopped(boolean stopped) {
    this.stopped = stopped;
    return this;
  }

  public CacheConfig setReady(boolean ready) {
    this.ready = ready;
    return this;
  }

  public CacheConfig setFailed(boolean byFailed) {
    this.failed = byFailed;
    return this;
  }

  public CacheConfig setFlushed(boolean byFlushed) {
    this.flushed = byFlushed;
    return this;
  }

  /**
   * A null serializer is stored, and getSerializer then returns null instead of the default
   * instance.
   */
  public CacheConfig setSerializer(CacheSerializer serializer) {
    this.serializer = serializer;
    return this;
  }

  public CacheConfig setHost(String host) {
    this.host = host;
    return this;
  }

  public CacheConfig setCrossProcess(boolean cross) {
    this.crossProcess = cross;
    return this;
  }

  public CacheConfig setSecure(boolean secure) {
    this.secure = secure;
    return this;
  }

  public CacheConfig setReadTimeout(long ms) {
    this.readTimeout = ms;
    return this;
  }

  public CacheConfig setConnectTimeout(long ms) {
    this.connectTimeout = ms;
    return this;
  }

  public CacheConfig setCompress(boolean compress) {
    this.compress = compress;
    return this;
  }

  public CacheConfig setProxyEnabled(boolean enabled) {
    this.proxyEnabled = enabled;
    return this;
  }

  /**
   * Replaces the client built in the constructor; passing null makes getClient return null.
   */
  public CacheConfig setClient(NetworkConfig client) {
    this.client = client;
    return this;
  }

  public boolean isCompress() {
    return compress;
  }

  public CacheConfig setStrict(boolean strict) {
    this.strict = strict;
    return this;
  }

  public CacheConfig setLogging(boolean logging) {
    this.logging = logging;
    return this;
  }

  public NetworkConfig getClient() {
    return client;
  }

  public CacheConfig setPreload(boolean refresh) {
    this.preload = refresh;
    return this;
  }

  public CacheConfig setPersistent(boolean persistent) {
    this.persistent = persistent;
    return this;
  }

  public CacheConfig setUseSystemProxy(boolean useProxy) {
    this.useSystemProxy = useProxy;
    return this;
  }

  public boolean isReady() {
    return ready;
  }

  public boolean isFailed() {
    return failed;
  }

  public long getTimeout() {
    return timeout;
  }

  public boolean isStrict() {
    return strict;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public int getCapacity() {
    return capacity;
  }

  public int getMaxEntries() {
    return maxEntries;
  }

  public CacheSerializer getSerializer() {
    return serializer;
  }

  public boolean isFlushed() {
    return flushed;
  }

  public String getHost() {
    return host;
  }

  public long getReadTimeout() {
    return readTimeout;
  }

  public long getConnectTimeout() {
    return connectTimeout;
  }

  public CacheConfig setVerbose(boolean verbose) {
    this.verbose = verbose;
    return this;
  }

  public CacheConfig setTimeout(long timeout) {
    this.timeout = timeout;
    return this;
  }

  public boolean isProxyEnabled() {
    return proxyEnabled;
  }
}
