package unnamed;

public class StringFilter {

    interface Checker {
        boolean test(String text);
    }

    private static volatile Checker checker;

    // Without an installed checker no text is accepted.
    public static boolean accepts(String text) {
        // Reading the checker into a local makes the null check and the call use the same checker.
        Checker p = checker;
        return p != null && p.test(text);
    }
}
