/*
 * Registers one boolean config key with a default of true when constructed, and reads its current
 * value back through ConfigFacade.
 */
package unnamed;

import com.meituan.android.mrn.config.ConfigFacade;

import java.lang.reflect.Type;

public class MrnWebViewConfig {
  /**
   * Created at class load, so the key is registered before getInstance can return.
   */
  public static MrnWebViewConfig instance = new MrnWebViewConfig();

  public static MrnWebViewConfig getInstance() {
    return instance;
  }

  public MrnWebViewConfig() {
    register("MRNWebView.shouldUseDeprecatedMRNWebView", boolean.class, Boolean.TRUE, "是否启用MRNWebView旧的实现方案");
  }

  private void register(String key, Type type, Object defaultValue, String description) {
    ConfigFacade.saveConfig(key, type, defaultValue, "mrn_webview_config_android", description);
  }

  public boolean shouldUseDeprecatedImpl() {
    return (Boolean) ConfigFacade.INSTANCE.getValue("MRNWebView.shouldUseDeprecatedMRNWebView");
  }
}
