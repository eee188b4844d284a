/*
 * A single shared UuidRegistry.Provider whose getUUID gets its value from DeviceIdentity.Store.
 */
package unnamed;

final class UuidProvider2 implements UuidRegistry.Provider {

    private static final UuidProvider2 INSTANCE = new UuidProvider2();

    private UuidProvider2() {}

    @Override
    public String getUUID() {
        return DeviceIdentity.Store.access$3700();
    }

    public static UuidRegistry.Provider getInstance() {
        return INSTANCE;
    }
}
