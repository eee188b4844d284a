/*
 * Holds fixed defaults of 5 retries and a timeout of 30000. Code in the same package can change
 * them; everything else can only read them.
 */
package unnamed;

public class RetryConfig {

  int retryCount = 5;

  long timeoutMillis = 30000;
  public int getRetryCount() {
    return retryCount;
  }

  public long getTimeoutMillis() {
    return timeoutMillis;
  }

}
