/*
 * Records at construction which of the digits 1 to 4 occur anywhere in a string, as 1 or 0 flags.
 */
package unnamed;

public class DigitFlags {

    public String source;
    public int hasOne;
    public int hasTwo;
    public int hasThree;
    public int hasFour;

    /**
     * For "412" this sets hasOne, hasTwo and hasFour to 1 and hasThree to 0. A null source throws
     * NullPointerException, and later changes to source leave the flags unchanged.
     */
    public DigitFlags(String source) {
        this.source = source;

        if (source.contains("1"))
            hasOne = 1;
        else
            hasOne = 0;

        if (source.contains("2"))
            hasTwo = 1;
        else
            hasTwo = 0;

        if (source.contains("3"))
            hasThree = 1;
        else
            hasThree = 0;

        if (source.contains("4"))
            hasFour = 1;
        else
            hasFour = 0;
    }
}
