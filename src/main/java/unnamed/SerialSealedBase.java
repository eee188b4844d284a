/*
 * Abstract base that can be subclassed only through the marker constructor; the Companion
 * singleton supplies its serializer, bn6.a.
 */
package unnamed;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Serialization is delegated to bn6. The public constructor ignores its DefaultConstructorMarker argument.
 */
@Serializable(with = bn6.class)
public abstract class SerialSealedBase {

    private SerialSealedBase() {
    }  // explicitly private constructor

    public SerialSealedBase(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final wp6<SerialSealedBase> serializer() {
            return bn6.a;
        }
    }

    /**
     * Built with a null marker, since the marker argument is never read.
     */
    @NotNull
    public static final SerialSealedBase.Companion Companion = new Companion(null);
}
