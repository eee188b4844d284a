/*
 * Holds an enabled flag, false by default, and six public strings.
 */
package unnamed;

public class ConfigInfo {
    public boolean enabled = false;
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;
}
