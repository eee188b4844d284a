/*
 * Holds a volatile process state code; the process counts as ready only while that code equals 2.
 */
package unnamed;

public class ProcessState {
    private static volatile int state;

    public static boolean isReady() {
        return state == 2;
    }
}
