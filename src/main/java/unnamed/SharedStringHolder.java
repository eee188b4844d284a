/*
 * Holds one string for the whole process, starting as empty, read and replaced through static
 * accessors.
 */
package unnamed;

public class SharedStringHolder {

    private static String sharedValue = "";

    public static String getSharedValue() {
        return sharedValue;
    }

    public static void setSharedValue(String value) {
        sharedValue = value;
    }
}
