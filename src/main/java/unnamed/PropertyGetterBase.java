/*
 * Base for a Kotlin property reference. It lazily resolves its reflected form as a mutable
 * zero-argument property and delegates getter lookup to that form.
 */
package unnamed;

import kotlin.SinceKotlin;

public abstract class PropertyGetterBase extends AbstractCallableReference implements ValueResultCallback {
    @SinceKotlin(version = "1.4")
    public PropertyGetterBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    protected NamedCallable computeReflected() {
        return ReflectionKt.mutableProperty0(this);
    }

    @Override
    public Observable2.Getter getGetter() {
        return ((ValueResultCallback) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        // Calling the reference reads the property through get().
        return get();
    }
}
