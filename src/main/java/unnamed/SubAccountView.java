/*
 * View contract for listing devices and reporting messages, errors with a result code, request
 * failures with a request code, and progress dismissal.
 */
package unnamed;

import com.meituan.ssologin.entity.response.DeviceListResponse;
import com.meituan.ssologin.retrofit.IBaseView;

import java.util.List;

public interface SubAccountView extends IBaseView {

    void showDevices(List<DeviceListResponse.DeviceInfo> deviceInfos);

    void showMessage(String message);

    void onError(int resultCode, String errorMsg);

    void onRequestFailed(int requestCode, String errorMsg);
    
    void dismissProgress();
}
