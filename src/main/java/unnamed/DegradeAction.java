/*
 * Two degrade behaviours, each bound to a fixed string code that getValue returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 降级行为类型
 */
public enum DegradeAction {
    /**
     * 首页白屏
     */
    HOME_WHITE_SCREEN_ACTION("HOME_WHITE_SCREEN"),

    /**
     * 服务降级
     */
    DOWNGRADE_ACTION("SERVER_DOWNGRADE");

    @NotNull
    private final String value;

    DegradeAction(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
