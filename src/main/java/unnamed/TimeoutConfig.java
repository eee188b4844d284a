/*
 * Singleton that supplies a fixed timeout value of 10000 through getTimeout.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class TimeoutConfig {

    @NotNull
    public final static TimeoutConfig INSTANCE = new TimeoutConfig();

    private final static int TIMEOUT = 10_000;

    private TimeoutConfig() {}

    public final int getTimeout(){
        return TIMEOUT;
    }

}
