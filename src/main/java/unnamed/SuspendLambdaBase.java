/*
 * Base for suspending lambdas that records their arity. toString gives the rendering from prc.k
 * when there is no completion, and the superclass string otherwise.
 */
package unnamed;

import kotlin.SinceKotlin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

@SinceKotlin(version = "1.3")
public abstract class SuspendLambdaBase extends c0d implements nn4<Object> {
    private final int arity;

    /**
     * The completion goes to the superclass. The arity is fixed for the object's life and is
     * returned by getArity.
     */
    public SuspendLambdaBase(int arity, @Nullable Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    @NotNull
    public String toString() {
        String it;
        if (getCompletion() == null) {
            it = prc.k(this);
            Intrinsics.checkNotNullExpressionValue(it, "renderLambdaToString(...)");
        } else {
            it = super.toString();
        }
        return it;
    }

    @Override
    public int getArity() {
        return this.arity;
    }
}
