/*
 * Property reference for Kotlin reflection that can be marked as a synthetic Java property through
 * bit 2 of the constructor flags. When marked, compute returns the object itself instead of the
 * superclass result, and getSyntheticReflection throws. equals treats two instances as equal when
 * owner, name, signature and receiver all match, and otherwise compares any other KProperty with
 * the computed reflection. hashCode uses owner, name and signature but not the receiver, which is
 * consistent with equals because equal instances share those three. toString prints the reflected
 * property's text, or a fallback that names the property when compute returns the object itself.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.jvm.internal.Intrinsics;

public abstract class SyntheticJavaProperty extends KCallableImpl3 implements KProperty {
    private final boolean isJava;

    public SyntheticJavaProperty() {
        // The no-argument form never marks the property as synthetic Java.
        isJava = false;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;

        if (other instanceof SyntheticJavaProperty) {
            SyntheticJavaProperty that = (SyntheticJavaProperty) other;
            return getOwner().equals(that.getOwner())
                && (getName().equals(that.getName()))
                && getSignature().equals(that.getSignature())
                && Intrinsics.areEqual(getReceiver(), that.getReceiver());
        }
        if (other instanceof KProperty) {
            // Delegates to the other property's equals against the reflected form, so a real
            // KProperty can equal this reference.
            return other.equals(compute());
        }
        return false;
    }

    /**
     * Returns the {@code KProperty} instance which can be used to introspect this property.
     * @exception UnsupportedOperationException thrown for synthetic Java properties.
     */
    @SinceKotlin(version = "1.1")
    protected KProperty getSyntheticReflection() {
        if (isJava) throw new UnsupportedOperationException("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
        return (KProperty) super.getNonSelfReflected();
    }
    
    @Override
    public String toString() {
        KCallable reflected = compute();
        // For synthetic Java properties, compute returns this, so the fallback text below is used.
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }

    /**
     * @param flags bit 1 is passed on to the superclass, bit 2 marks a synthetic Java property.
     */
    @SinceKotlin(version = "1.4")
    public SyntheticJavaProperty(Object receiver, Class owner, String name, String signature, int flags) {
        // For example, flags 3 gives the superclass true and sets isJava; flags 2 gives false and
        // sets isJava.
        super(receiver, owner, name, signature, (flags & 1) == 1 );
        isJava = (flags & 2) == 2;
    }
    
    @Override
    public KCallable compute() {
        if (isJava) return this;
        return super.compute();
    }

    @Override
    public int hashCode() {
        // Combines as (owner*31 + name)*31 + signature in int arithmetic, where overflow simply
        // wraps.
        return (int)
            ((
                (getOwner().hashCode()) * 31
                + getName().hashCode()
            ) * 31
            + getSignature().hashCode())
        ;
    }
}
