package unnamed;

/**
 * Numbers for JSON values.
 */
public final class JsonNumbers {

    private JsonNumbers() {
    }

    /**
     * The float as a JSON number with the float's own digits: 12.3f gives 12.3, not the
     * 12.300000190734863 of widening it to double.
     */
    public static Number toJsonNumber(float value) {
        return Double.valueOf(Float.toString(value));
    }
}
