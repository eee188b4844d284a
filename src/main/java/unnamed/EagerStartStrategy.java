/*
 * Provides a sharing strategy whose start ignores the replay value and always returns the START
 * command wrapped by ve4.o.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

final class EagerStartStrategy implements SharingStrategy {
    public EagerStartStrategy() {
    }

    @Override
    @NotNull
    public se4<ReplayCommand> start(@NotNull ValueDeferred<Integer> replayValue) {
        return ve4.o(ReplayCommand.START);
    }

    @Override
    @NotNull
    public String toString() {
        return "SharingStarted.Eagerly";
    }
}
