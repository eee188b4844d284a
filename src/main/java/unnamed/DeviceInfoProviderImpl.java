/*
 * Supplies device, app and environment details through a lazily created singleton, mostly by
 * delegating to utility classes with the context captured at creation. A few values are fixed
 * constants, and two methods convert between Base64 text and bytes.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Base64;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.io.File;

public class DeviceInfoProviderImpl implements DeviceInfoProvider2 {

    private volatile boolean initialized = false;
    private Context context;


    @Override
    public String getDeviceUuid() {
		// Uses the context from AppEnvironment rather than the stored one and creates the
		// directory if absent. It returns that directory's absolute path.
		File file = CIPStorageCenter.requestFilePath(AppEnvironment.getInstance().getContext(), "xm", null);
		file.mkdirs();
		return file.getAbsolutePath();
    }

    private DeviceInfoProviderImpl() {
        // The context is read from GlobalConfig when getInstance first runs, so GlobalConfig must
        // hold a context by then.
        context = GlobalConfig.getInstance().getContext();
    }

    /**
     * The holder class loads only on the first getInstance call, so the instance is created once
     * under the JVM's class-initialization locking.
     */
    private static class SingletonHolder {
        private static DeviceInfoProviderImpl INSTANCE = new DeviceInfoProviderImpl();
    }

    public static DeviceInfoProviderImpl getInstance() {
        return DeviceInfoProviderImpl.SingletonHolder.INSTANCE;
    }

    @Override
    public String getAppKey() {
        return DeviceInfoUtils.getAppKey(context);
    }

    @Override
    public int getAppVersionCode() {
        return BuildInfo.versionCode;
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public String getVersionName() {
        return "4.47.106";
    }

    @Override
    public int getOsType() {
        return EnvInfoUtils.getOsType();
    }

    @Override
    public short getDeviceType() {
        return 1;
    }

    @Override
    public String getChannelName() {
        return DeviceInfoUtils.getChannelName();
    }

    @Override
    public String getManufacturer() {
        return DeviceInfoUtils.getManufacturer();
    }

    @Override
    public long getThreadTimeMillis() {
        // Returns the CPU time used by the calling thread, not wall-clock time.
        return SystemClock.currentThreadTimeMillis();
    }

    @Override
    public boolean isDebuggable() {
        return EnvInfoUtils.isDebuggable();
    }

    @Override
    public boolean isTestEnv() {
        return EnvInfoUtils.isTestEnv(context);
    }

    @Override
    public String getSecureToken(boolean refresh) {
        return EnvInfoUtils.getSecureToken(context, refresh);
    }

    @Override
    public String getModel() {
        return DeviceInfoUtils.getModel(context, GlobalConfig.getInstance().getPlatform());
    }

    @Override
    public int getNetworkType() {
        return EnvInfoUtils.getNetworkType(context);
    }

    @Override
    public short getSdkType() {
        return 1;
    }

    @Override
    public String getBrand() {
        return EnvInfoUtils.getBrand();
    }

    @Override
    public int getScreenHeight() {
        return DeviceInfoUtils.getScreenHeight(context);
    }

    @Override
    public byte[] encodeToBytes(String data) {
        // Decodes Base64 text into bytes; malformed input makes Base64.decode throw
        // IllegalArgumentException.
        return Base64.decode(data, Base64.DEFAULT);
    }

    @Override
    public boolean isNetworkAvailable() {
        return EnvInfoUtils.isNetworkAvailable();
    }

    @Override
    public String bytesToString(byte[] data) {
        // The DEFAULT flags wrap long output and end it with a newline, so the result is not a
        // single-line string.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    @Override
    public void registerListener(DeviceInfoProvider2.ValueChangeListener listener) {
        EnvInfoUtils.registerListener(listener);
    }

    @Override
    public String getDeviceIdentity(boolean refresh) {
        // Passes a fixed key name and the refresh flag through to the utility lookup.
        return DeviceInfoUtils.getDeviceIdentity(context, "REAL_DEVICE_ID", refresh);
    }
}
