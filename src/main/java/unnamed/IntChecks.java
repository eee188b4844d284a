package unnamed;

public class IntChecks {
    /**
     * Return true if the given integer is zero, false else.
     */
    public static boolean isZero(int i) {
        // Only exact zero gives true; negative values give false.
        return i == 0;
    }


}
