package unnamed;

/**
 * Writes only the first argument. Level 4 prints "I/", level 6 prints "E/", and any other level
 * prints "D/". Nothing is printed when no arguments are given.
 */
public class ConsoleLogger implements LogPrinter {
    @Override // unnamed.LogPrinter
    public void print(int i, String str, Object... objArr) {
        if (objArr != null && objArr.length >= 1) {
            String str2 = i == 4 ? "I/" : i == 6 ? "E/" : "D/";
            System.out.println(str2 + str + ":" + objArr[0]);
        }
    }
}
