/*
 * Plain holder of public label, count and index fields, without behaviour.
 */
package unnamed;

public class Metadata2 {

    public int label;

    public int count;

    public String index;
}
