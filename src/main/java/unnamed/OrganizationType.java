package unnamed;

import org.jetbrains.annotations.NotNull;

public enum OrganizationType {
    HEADQUARTERS(1),
    BRANCH(2),
    REGIONAL(3),
    DISTRIBUTION(4),
    POI(5),
    /**
     * UNKNOW uses -1, so it cannot collide with the positive codes 1 to 5.
     */
    UNKNOW(-1);

    @NotNull
    public static final Companion Companion = new Companion(null);
    private static final sv3 BY_CODE = tv3.a(values());
    private final int code;

    OrganizationType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(s42 defaultConstructorMarker) {
            this();
        }
    }
}
