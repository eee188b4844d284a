/*
 * Decides once, when the class loads, whether the platform's native byte order is big-endian,
 * using ByteOrder.nativeOrder.
 */
package unnamed;

import java.nio.ByteOrder;

public class Endianness {
    /**
     * True if this platform is BIG_endian.
     */
    public static boolean IS_BIG_ENDIAN = false;

    static{
        if(ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN){
            IS_BIG_ENDIAN = true;
        } else{
            IS_BIG_ENDIAN = false;
        }
    }
}
