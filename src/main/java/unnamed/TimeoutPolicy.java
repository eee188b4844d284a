/*
 * Limit policy of the time kind carrying a timeout in milliseconds, created through withTimeout,
 * which keeps the 60000 default when given a negative value.
 */
package unnamed;

public class TimeoutPolicy implements LimitPolicy {
    private long timeoutMillis = 60000;

    private TimeoutPolicy() {
    }

    public static TimeoutPolicy withTimeout(long j) {
        TimeoutPolicy timeoutPolicy = new TimeoutPolicy();
        // A negative argument keeps the 60000 default; zero is accepted as given.
        if (j < 0) {
            j = timeoutPolicy.timeoutMillis;
        }
        timeoutPolicy.timeoutMillis = j;
        return timeoutPolicy;
    }

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    @Override // unnamed.LimitPolicy
    public LimitMode type() {
        return LimitMode.TIME;
    }
}
