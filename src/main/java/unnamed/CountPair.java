/*
 * Pairs an integer key with a non-null string count; both are set only by the constructor and read
 * back through getters.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CountPair {
    private int key;
    @NotNull
    private String count;

    public CountPair(int key, @NotNull String count) {
        this.key = key;
        this.count = count;
    }

    @NotNull
    public final String getCount() {
        return count;
    }

    public final int getKey() {
        return key;
    }
}
