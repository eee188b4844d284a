/*
 * Holds three int modes, 0, 1 and 2, as public static fields that are not final.
 */
package unnamed;

public class ModeConstants {
    public static int MODE_NONE = 0x00;
    public static int MODE_FIRST = 0x01;
    public static int MODE_SECOND = 0x02;
}
