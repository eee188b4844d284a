/*
 * Two int predicates that test for exactly 10 and exactly 11.
 */
package unnamed;

public final class TypeChecks {

    public static boolean isTypeTen(int type) {
        return type == 10;
    }

    public static boolean isTypeEleven(int type) {
        return type == 11;
    }
}
