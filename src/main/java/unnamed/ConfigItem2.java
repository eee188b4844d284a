/*
 * A key with its owning ValueFilter and an enabled flag, initially true.
 */
package unnamed;

public class ConfigItem2 {

  ValueFilter owner;

  public String key;

  boolean enabled = true;
}
