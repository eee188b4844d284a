/*
 * A plain holder for a named value with an integer type.
 */
package unnamed;

public final class PayloadInfo {

    public String name;

    public int type;

    public String value;
}
