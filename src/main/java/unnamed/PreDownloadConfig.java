/*
 * Holds one boolean switch for blocking pre-downloads. Creating the singleton registers the key
 * with MonitorLogger, default true, and shouldPreDownloadBlock reads the current value back by
 * that key.
 */
package unnamed;

import java.lang.reflect.Type;

public class PreDownloadConfig {


  private PreDownloadConfig() {
    registerConfig(KEY_SHOULD_PRE_DOWNLOAD_BLOCK, boolean.class, true, "是否开启拦截预下载");
  }

  private void registerConfig(String key, Type type, Object deftVal, String comment) {
    MonitorLogger.reportSimple(key, type, deftVal, "mrn_pre_download_config_android", comment);
  }

  /**
   * The key is a compile-time constant, so the constructor can use it even though it is declared
   * below this field.
   */
  public static PreDownloadConfig instance = new PreDownloadConfig();

  public boolean shouldPreDownloadBlock() {
    return (boolean) MonitorLogger.instance.getValue(KEY_SHOULD_PRE_DOWNLOAD_BLOCK);
  }

  private static final String KEY_SHOULD_PRE_DOWNLOAD_BLOCK = "should_pre_download_block";

}
