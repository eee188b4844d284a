/*
 * Enum singleton holding one ConfigWrapper built by setSource; getWrapper and getSource return the
 * same object, which is null before the first setSource.
 */
package unnamed;

public enum CacheHolder {
    INSTANCE;

    private ConfigWrapper wrapper;

    public ConfigWrapper getWrapper() {
        return wrapper;
    }

    public DeviceInfo getSource() {
        return wrapper;
    }

    public void setSource(DeviceInfo deviceInfo) {
        this.wrapper = new ConfigWrapper(deviceInfo);
    }
}
