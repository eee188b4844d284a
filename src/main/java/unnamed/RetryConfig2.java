/*
 * Four retry delays in milliseconds, from one second up to seven.
 */
package unnamed;

public class RetryConfig2 {
    public static final int[] retryDelaysMs = {1000, 3000, 5000, 7000};
}
