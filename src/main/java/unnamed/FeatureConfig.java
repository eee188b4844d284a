/*
 * Holds an enabled flag and a callback, both set through the nested Builder. build returns the
 * same instance the builder keeps changing, so setter calls made after build still alter it.
 */
package unnamed;

/**
 * 功能配置类
 */
public class FeatureConfig {

    //是否开启
    private boolean enabled;

    private ConfigCallback callback;

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private FeatureConfig config;

        public Builder() {
            config = new FeatureConfig();
        }

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setCallback(ConfigCallback callback) {
            // Posts a CallbackWrapper to the default EventBus before storing the callback, so
            // subscribers hear of each setCallback call, including with null.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CallbackWrapper(callback));
            config.callback = callback;
            return this;
        }

        public FeatureConfig build() {
            return config;
        }
    }
}
