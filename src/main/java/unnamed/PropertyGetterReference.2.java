/*
 * Callable reference to a property that reads its value by invoking its getter. The owner-based
 * constructor takes the class from the container through ClassProvider and passes 0 as the last
 * argument when the owner is an ExpressionScope, otherwise 1.
 */
package unnamed;

import kotlin.SinceKotlin;

public class PropertyGetterReference extends PropertyGetterBase {
    public PropertyGetterReference(final DeclarationContainer owner, final String s, final String s2) {
        // The owner must implement ClassProvider, or the cast throws ClassCastException.
        super(AbstractCallableReference2.NO_RECEIVER, ((ClassProvider) owner).getTargetClass(), s, s2, (owner instanceof ExpressionScope) ? 0 : 1);
    }

    @SinceKotlin(version = "1.4")
    public PropertyGetterReference(final Class clazz, final String s, final String s2, final int n) {
        super(AbstractCallableReference2.NO_RECEIVER, clazz, s, s2, n);
    }

    @SinceKotlin(version = "1.4")
    public PropertyGetterReference(final Object o, final Class clazz, final String s, final String s2, final int n) {
        super(o, clazz, s, s2, n);
    }

    @Override
    public Object get() {
        // Calls the getter from the base class with no arguments.
        return this.getGetter().call();
    }
}
