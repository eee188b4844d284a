/*
 * Exposes a ConfigCallback as a DeviceInfoSource by forwarding the version, UUID and user-id calls
 * to it. The debug flag does not come from the callback; it comes from the listener of the
 * PlayerEngine singleton.
 */
package unnamed;

public class DeviceInfoAdapter implements DeviceInfoSource {
    ConfigCallback delegate;

    public DeviceInfoAdapter(ConfigCallback app) {
        this.delegate = app;
    }

    @Override
    public String getVersionName() {
        return delegate.getVersionName();
    }

    @Override
    public int getVersionCode() {
        return delegate.getVersionCode();
    }

    @Override
    public String getUUID() {
        return delegate.getUUID();
    }

    @Override
    public String getUserId() {
        return delegate.getUserId();
    }

    @Override
    public boolean isDebug() {
        // With no listener registered, debug is reported as false instead of failing.
        FeatureConfig moduleProxy = PlayerEngine.getInstance().getListener();
        return moduleProxy != null && moduleProxy.isEnabled();
    }
}
