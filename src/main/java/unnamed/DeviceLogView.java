/*
 * View contract that reports a load error or the loaded device log info.
 */
package unnamed;

import com.meituan.epassport.manage.device.model.DeviceLogInfo;

public interface DeviceLogView extends LoadingView3 {

    void onError(Throwable throwable);

    void onDeviceLogLoaded(DeviceLogInfo info);

}
