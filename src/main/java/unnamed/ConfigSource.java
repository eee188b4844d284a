package unnamed;

import java.util.Map;

/**
 * 配置源
 */
public interface ConfigSource {

    /**
     * @return 配置源的名称
     */
    String getName();

    /**
     * @return 配置源所包含的配置项
     */
    Map<String, String> getParams();

    /**
     * @return 配置源是否可用
     */
    boolean isEnabled();
}
