/*
 * Prints the first argument of each log call to standard output, prefixed by a one-letter level
 * marker and the tag; calls with a null or empty argument array print nothing.
 */
package unnamed;

public class ConsoleLogger implements LogPrinter {
    @Override // unnamed.LogPrinter
    public void print(int level, String tag, Object... objArr) {
        if (objArr != null && objArr.length >= 1) {
            // Level 4 gives "I/", 6 gives "E/", and any other level falls back to "D/"; only
            // objArr[0] is printed, so later arguments are dropped.
            String prefix = level == 4 ? "I/" : level == 6 ? "E/" : "D/";
            System.out.println(prefix + tag + ":" + objArr[0]);
        }
    }
}
