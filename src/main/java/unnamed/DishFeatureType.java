/*
 * Lists dish features, each tied to an int code from 0 to 4; fromCode maps a code back to its
 * constant, so 3 gives HAS_TAG, and an unknown code such as 9 falls back to MULTI_SPEC.
 */
package unnamed;

public enum DishFeatureType {
    MULTI_SPEC(0),

    MULTI_METHOD(1),

    HAS_SIDE(2),

    HAS_TAG(3),

    HAS_BOX(4);

    public static DishFeatureType fromCode(int code) {
        for (DishFeatureType feature : values()) {
            if (feature.code == code) {
                return feature;
            }
        }
        return MULTI_SPEC;
    }

    private int code;

    DishFeatureType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
