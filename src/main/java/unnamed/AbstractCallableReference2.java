package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

import kotlin.SinceKotlin;

public abstract class AbstractCallableReference2 implements NamedCallable, Serializable {
    /**
     * Marker receiver used when no receiver is bound to this callable reference.
     */
    @SinceKotlin(version = "1.1")
    public static final Object NO_RECEIVER = ReadResolveHolder.INSTANCE;

    /**
     * The receiver bound to this callable reference, or {@link #NO_RECEIVER} when none is bound.
     */
    @SinceKotlin(version = "1.1")
    protected final Object receiver;

    @SinceKotlin(version = "1.4")
    private final Class owner;

    @SinceKotlin(version = "1.4")
    private final String name;

    @SinceKotlin(version = "1.4")
    private final String signature;

    @SinceKotlin(version = "1.4")
    private final boolean isTopLevel;

    private transient NamedCallable reflected;

    /**
     * The no-argument form leaves the receiver as NO_RECEIVER, with owner, name and signature null
     * and isTopLevel false.
     */
    public AbstractCallableReference2() {
        this(NO_RECEIVER);
    }

    protected abstract NamedCallable computeReflected();

    @SinceKotlin(version = "1.1")
    public Object getReceiver() {
        return receiver;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    /**
     * Returns the {@link DeclarationContainer} owning this callable, or null when no owner class is set.
     */
    public DeclarationContainer getOwner() {
        // Top-level declarations resolve to a package container and all others to a class.
        return owner == null
                ? null
                : (isTopLevel ? ReflectionKt.getOrCreateKotlinPackage(owner) : ReflectionKt.getOrCreateKotlinClass(owner));
    }

    /**
     * Computes the reflected callable on first use and caches it.
     */
    @SinceKotlin(version = "1.1")
    public NamedCallable getReflected() {
        // This lazy cache is not synchronized, so concurrent first calls may each run
        // computeReflected and the last write is kept. The field is transient, so a deserialized
        // copy computes it again.
        NamedCallable result = reflected;
        if (result == null) {
            result = computeReflected();
            reflected = result;
        }
        return result;
    }

    @SinceKotlin(version = "1.1")
    protected NamedCallable getNonSelfReflected() {
        NamedCallable reflected = getReflected();
        // A reference that reflects to itself has no separate reflected form, so callers that need
        // one get ReflectionUnsupportedError.
        if (reflected == this) throw new ReflectionUnsupportedError();
        return reflected;
    }

    @SinceKotlin(version = "1.1")
    protected AbstractCallableReference2(Object receiver) {
        this(receiver, null, null, null, false);
    }

    @SinceKotlin(version = "1.4")
    protected AbstractCallableReference2(Object receiver, Class owner, String name, String signature,
                                         boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    /**
     * Singleton marker that resolves to the same instance when deserialized.
     */
    @SinceKotlin(version = "1.2")
    private static class ReadResolveHolder implements Serializable {
        private static final ReadResolveHolder INSTANCE = new ReadResolveHolder();

        /**
         * Returning INSTANCE keeps identity checks against NO_RECEIVER true after deserialization.
         */
        private Object readResolve() throws ObjectStreamException {
            return INSTANCE;
        }
    }
}
