/*
 * Eagerly created singleton that reads the share_user_defined value from Horn's cache on the first
 * getUserDefined call and keeps it; a null result is read again on the next call.
 */
package unnamed;

import com.meituan.android.common.horn.Horn;

/**
 * 用于实现分享的自定义配置
 */
public class ShareUserDefinedConfig {
    private static final ShareUserDefinedConfig INSTANCE = new ShareUserDefinedConfig();
    private String userDefined;

    public String getUserDefined() {
        if (userDefined == null) {
            userDefined = Horn.accessCache("share_user_defined");
        }
        return userDefined;
    }

    private ShareUserDefinedConfig() {
    }


    public static ShareUserDefinedConfig getInstance() {
        return INSTANCE;
    }
}
