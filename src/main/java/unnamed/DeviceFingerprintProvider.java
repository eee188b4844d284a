/*
 * Obtains the device fingerprint string from MTGuard by handing it a DFPInfoProvider that answers
 * each of its queries on demand.
 */
package unnamed;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.mtguard.MTGuard;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

public class DeviceFingerprintProvider extends BaseInfoProvider {

    @Override
    public String getDeviceFingerprint() {
        // 通过MTGuard获取设备指纹数据
        return MTGuard.deviceFingerprintData(new DFPInfoProvider() {
            @Override
            public String optional() {
                return null;
            }

            @Override
            public String business() {
                // business, dpid and source all report the same fixed "DP" value, while optional
                // supplies nothing.
                return "DP";
            }

            @Override
            public String getChannel() {
                // Channel, push token and UUID are read from their shared sources each time
                // MTGuard asks, not cached here.
                return RuntimeEnv.getInstance().getChannel();
            }

            @Override
            public String getPushToken() {
                return com.sankuai.ng.common.push.PushContext.getInstance().getPushToken();
            }

            @Override
            public String getUUID() {
                return UUIDGetter.getUuid();
            }

            @Override
            public String getMagicNumber() {
                return "<MAGIC_NUMBER>";
            }

            @Override
            public String dpid() {
                return "DP";
            }

            @Override
            public String source() {
                return "DP";
            }

        });
    }
}
