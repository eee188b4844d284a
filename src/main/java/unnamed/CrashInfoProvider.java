package unnamed;

import java.util.Map;

/**
 * 提供附加到崩溃信息中的数据
 */

public interface CrashInfoProvider {
    /**
     * @param key 信息的 key
     * @param getOrUpdate 获取方式标志
     * @return key 对应的信息
     */
    Map<String, Object> getCrashInfo(String key, boolean getOrUpdate);
}
