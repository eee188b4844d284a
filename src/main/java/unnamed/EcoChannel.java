/*
 * Defines channel descriptors, each pairing a primary id with a secondary id that subclasses fix
 * at construction. Three singletons carry fixed id pairs. CustomEcoChannel keeps a fixed primary
 * id and takes its secondary id from the caller. DefaultEcoIds exposes two further preset
 * secondary ids through the shared defaults instance. Subclasses build through the public
 * constructor that takes a DefaultConstructorMarker, since the two-argument constructor is
 * private.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class EcoChannel {
    @NotNull
    private final String primaryId;
    @NotNull
    private final String secondaryId;

    private EcoChannel(String primaryId, String secondaryId) {
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    /**
     * Only delegates to the private constructor. Every nested subclass here passes null for the
     * marker, and the marker is ignored.
     */
    public EcoChannel(String primaryId, String secondaryId, DefaultConstructorMarker $constructor_marker) {
        this(primaryId, secondaryId);
    }

    @NotNull
    public final String getSecondaryId() {
        return this.secondaryId;
    }

    @NotNull
    public final String getPrimaryId() {
        return this.primaryId;
    }

    public static final class CustomEcoChannel extends EcoChannel {
        @NotNull
        private static final String defaultIdOne = "b_eco_yz80ke8v_mv";
        @NotNull
        private static final String defaultIdTwo = "b_eco_28nkeft9_mv";
        @NotNull
        public static final DefaultEcoIds defaults = new DefaultEcoIds(null);

        public static final class DefaultEcoIds {
            private DefaultEcoIds() {
            }

            public DefaultEcoIds(DefaultConstructorMarker $constructor_marker) {
                this();
            }

            @NotNull
            public final String getFirstId() {
                return getDefaultIdOne();
            }

            @NotNull
            public final String getSecondId() {
                return getDefaultIdTwo();
            }
        }

        public CustomEcoChannel(@NotNull String bid) {
            // Shares this primary id with ThirdEcoChannel, so the two differ only in secondary id.
            super("c_eco_9dq20l33", bid, null);
            // Runs after super, so a null bid is already stored in the field when this check
            // throws.
            Intrinsics.checkNotNullParameter(bid, "bid");
        }

        public static final String getDefaultIdOne() {
            return defaultIdOne;
        }

        public static final String getDefaultIdTwo() {
            return defaultIdTwo;
        }
    }

    public static final class FirstEcoChannel extends EcoChannel {
        @NotNull
        public static final FirstEcoChannel INSTANCE = new FirstEcoChannel();

        private FirstEcoChannel() {
            // Shares its primary id with SecondEcoChannel; only the secondary id tells the two
            // apart.
            super("c_eco_n9uad4vw", "b_eco_g7u2bfph_mc", null);
        }
    }

    public static final class SecondEcoChannel extends EcoChannel {
        @NotNull
        public static final SecondEcoChannel INSTANCE = new SecondEcoChannel();

        private SecondEcoChannel() {
            super("c_eco_n9uad4vw", "b_eco_3d07ras7_mv", null);
        }
    }

    public static final class ThirdEcoChannel extends EcoChannel {
        @NotNull
        public static final ThirdEcoChannel INSTANCE = new ThirdEcoChannel();

        private ThirdEcoChannel() {
            super("c_eco_9dq20l33", "b_eco_ehgy9wyb_mv", null);
        }
    }
}
