package com.sankuai.android.jarvis;

import unnamed.JsCallback2;

/**
 * Jarvis config for initializing.
 *
 */
@SuppressWarnings("unused")
public abstract class JarvisConfig {

  /**
   * Indicates whether thread reuse is enabled.
   *
   * @return the default is true.
   */
  protected boolean isReuseEnabled() {
    // Subclasses inherit these boolean defaults and override them only to change them. The sizing,
    // priority and timeout getters below have no default and must be supplied.
    return true;
  }

  /**
   * Indicates whether monitor mode is enabled.
   *
   * @return the default is true.
   */
  protected boolean isMonitorEnabled() {
    return true;
  }

  /**
   * Indicates whether core threads may time out.
   *
   * @return the default is false.
   */
  protected boolean isCoreTimeoutAllowed() {
    return false;
  }

  /**
   * Indicates whether debug mode is enabled.
   *
   * @return the default is false.
   */
  protected boolean isDebugMode() {
    return false;
  }

  /**
   * Gets the number of core threads.
   */
  protected abstract int getCorePoolSize();

  /**
   * Gets the maximum allowed number of threads.
   */
  protected abstract int getMaxPoolSize();

  /**
   * Gets the queue capacity.
   */
  protected abstract int getQueueCapacity();


  /**
   * Gets the keep-alive time.
   */
  protected abstract long getKeepAliveTime();

  /**
   * Gets the thread priority.
   */
  protected abstract int getPriority();

  /**
   * Gets the timeout.
   */
  protected abstract long getTimeout();

  /**
   * Gets the thread count.
   */
  protected abstract int getThreadCount();


  /**
   * Gets the execution listener; null by default.
   */
  protected JsCallback2 getExecutionListener() {
    // No listener is supplied by default, so code reading this value must allow for null.
    return null;
  }

  /**
   * Indicates whether verbose logging is enabled; false by default.
   */
  protected boolean isVerboseLogging(){
    return false;
  }

}
