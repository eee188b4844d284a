/*
 * Holds a key and a ConfigOptions; setConfig ignores null, so config is never null.
 */
package unnamed;

public final class ConfigHolder6 {

  private boolean enabled = false;
  private ConfigOptions config = new ConfigOptions();
  private String key;

  public ConfigHolder6(String key) {
    this.key = key;
  }

  public void setConfig(ConfigOptions configIn) {
    if(configIn == null) {
      return;
    }
    this.config = configIn;
  }

}
