/*
 * Holds a three-argument block that takes a RestrictedSuspendHandler, an input of type T and a
 * continuation for R. The constructor rejects a null block and stores it for getBlock.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;

import org.jetbrains.annotations.NotNull;

@SinceKotlin(
        version = "1.7"
)
@WasExperimental(
        markerClass = ExperimentalStdlibApi.class
)
public final class SuspendBlock<T, R> {
    @NotNull
    private final TriArgFunction<RestrictedSuspendHandler<T, R>, T, ContinuationHandle<? super R>, Object> block;

    @NotNull
    public final TriArgFunction<RestrictedSuspendHandler<T, R>, T, ContinuationHandle<? super R>, Object> getBlock() {
        return this.block;
    }

    public SuspendBlock(@NotNull TriArgFunction<? super RestrictedSuspendHandler<T, R>, ? super T, ? super ContinuationHandle<? super R>, ? extends Object> block) {
        KotlinChecks.checkParameterNotNull(block, "block");
        // An unchecked cast narrows the wildcard-typed argument to the exact field type.
        this.block = (TriArgFunction) block;
    }
}
