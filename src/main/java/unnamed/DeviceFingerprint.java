/*
 * Produces the device fingerprint string by handing the imported fingerprint library an anonymous
 * provider that answers its identity queries with fixed literal values, the UUID and channel from
 * AppConfig3, and the current push token.
 */
package unnamed;

import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.mtguard.MTGuard;

public class DeviceFingerprint extends BaseInfoProvider {

    @Override
    public String getFingerprint() {
        // A new provider is built on every call, so the push token is read afresh each time.
        return MTGuard.deviceFingerprintData(new DFPInfoProvider() {
            @Override
            public String dpid() {
                return "DP";
            }

            @Override
            public String getMagicNumber() {
                return "660531201";
            }

            @Override
            public String getUUID() {
                return AppConfig3.UUID;
            }

            @Override
            public String getPushToken() {
                 // push token
                return com.sankuai.ng.common.push.PushContext.getInstance().getPushToken();
            }

            @Override
            public String source() {
                return "DP";
            }

            @Override
            public String business() {
                return "DP";
            }

            @Override
            public String getChannel() {
                return AppConfig3.CHANNEL;
            }

            // No optional data is supplied.
            @Override
            public String optional()  {
                return null;
            }
        });
    }

}
