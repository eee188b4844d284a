/*
 * Holds an on/off flag fixed at construction. The nested ModeFilter adds a mode string, set
 * through the ModeSetter interface, that decides shouldLog and overrides the flag once the mode is
 * non-empty.
 */
package unnamed;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/** 带有开关的基本抽象类 */
public abstract class FlagHolder {
    private boolean enabled;


    protected FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
    /**
     * 是否可用
     * @return 是否可用
     */
    protected boolean isEnabled() {
        return enabled;
    }
    /** 按模式过滤 */
    public abstract static class ModeFilter<F, T> extends FlagHolder implements ResponseBodyConverter.ModeSetter<F, T> {
        /**
         * Starts empty, so shouldLog falls back to the enabled flag until setMode supplies a
         * non-empty value.
         */
        private String mode = "";

        protected ModeFilter(boolean enabled) {
            super(enabled);
        }
        /**
         * 是否应该记录日志
         * @return 如果模式为空，返回当前的启用状态；如果模式等于"all"或"response"，返回false，否则返回true。
         */
        protected boolean shouldLog() {
            if (StringUtils.isEmpty(mode)) {
                return isEnabled();
            }
            // The comparison ignores case, so "ALL" or "Response" give false. Any other non-empty
            // mode, such as "request", gives true whatever the flag is.
            return !"all".equalsIgnoreCase(mode) && !"response".equalsIgnoreCase(mode);
        }

        @Override
        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
