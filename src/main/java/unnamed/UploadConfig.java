/*
 * Immutable-looking holder for an enabled flag, a CallFactory policy and Vec3 settings. Instances
 * come from Builder.build, which copies the builder's three fields into a new config.
 */
package unnamed;

@SuppressWarnings("CanBeFinal")
public class UploadConfig {

    private boolean enabled;
    private Call4.CallFactory policy;
    private Vec3 settings;

    public Call4.CallFactory getPolicy() {
        return this.policy;
    }

    public Vec3 getSettings() {
        return this.settings;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public static final class Builder {

        /**
         * Builds default to enabled; policy and settings stay null unless assigned.
         */
        private boolean enabled = true;
        private Call4.CallFactory policy;
        private Vec3 settings;

        public UploadConfig build() {
            // Each build returns a new object, so configs already built do not change when the
            // builder does.
            UploadConfig config = new UploadConfig();
            config.enabled = this.enabled;
            config.policy = this.policy;
            config.settings = this.settings;
            return config;
        }
    }
}
