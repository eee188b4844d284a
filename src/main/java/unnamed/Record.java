/*
 * Mutable label/value pair whose code stays -1 until assigned.
 */
package unnamed;

public class Record {
    public String label;
    public String value;
    public int code = -1;
}
