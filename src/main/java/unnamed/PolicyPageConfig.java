package unnamed;

public abstract class PolicyPageConfig {
    /**
     * 页面类型
     *
     * @return 页面类型
     */
    public abstract int getPageType();

    /**
     * 页面是否可用
     *
     * @return 页面是否可用
     */
    public abstract boolean isEnabled();

    /**
     * 获取隐私政策页面
     *
     * @return 隐私政策页面路由地址
     */
    public String getPrivacyPolicyPath() {
        // Default route; subclasses override it to point elsewhere.
        return "/test/privacy_policy";
    }

    /**
     * 获取标题
     *
     * @return 页面标题
     */
    public abstract String getTitle();

    /**
     * 获取页面URL
     *
     * @return 页面URL地址
     */
    public abstract String getUrl();
    /**
     * 获取页面位置目标
     *
     * @return 页面位置目标，默认为空
     */
    public Placeholder getTargetConfig() {
        // Null by default, so callers must handle a missing target.
        return null;
    }

    /**
     * Applies the configuration when a permission guard dialog opens; this base applies nothing beyond what its
     * getters give.
     */
    public void apply() {
    }
}
