/*
 * Serves the device API by forwarding each call to the primary service of the inherited provider,
 * wrapping the ssoid in a fixed key=value string.
 */
package unnamed;

import com.meituan.ssologin.entity.response.DeleteDeviceResponse;
import com.meituan.ssologin.entity.response.DeviceBaseResponse;
import com.meituan.ssologin.entity.response.DeviceListResponse;
import com.meituan.ssologin.biz.api.DeviceApi;

public class DeviceServiceImpl extends NetServiceProvider implements DeviceApi {

    @Override
    public io.reactivex.Observable<DeviceBaseResponse<DeleteDeviceResponse>> deleteDevice2(String ssoid, String devicecode){
        // The device code goes through unchanged, and the service's Observable is returned with no
        // added operators.
        return this.getPrimaryService().deleteDevice("com.sankuai.it.iam.iamdc_ssoid="+ssoid, devicecode);
    }

    @Override
    public io.reactivex.Observable<DeviceBaseResponse<DeviceListResponse>> queryDevices2(String ssoid) {
        return this.getPrimaryService().queryDevices("com.sankuai.it.iam.iamdc_ssoid="+ssoid);
    }
}
