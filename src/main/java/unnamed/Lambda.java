/*
 * Abstract base for Kotlin-style function objects that records their parameter count and is
 * Serializable. toString delegates to ReflectionKt.renderFunctionToString, and the Intrinsics
 * check throws if that call returns null.
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public abstract class Lambda<R> implements FunctionBase<R>, Serializable {
    private final int arity;

    public int getArity() {
        return this.arity;
    }

    public Lambda(int arity) {
        this.arity = arity;
    }

    @NotNull
    public String toString() {
        String rendered = ReflectionKt.renderFunctionToString(this);
        Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(...)");
        return rendered;
    }
}
