package unnamed;

import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

import java.io.File;

/**
 * Requests of the agent (proxy authorisation) verification step of the find-manager flow.
 */
public interface ProxyAuthPresenter {

    void sendVerifyCode(String accountId, int accountType, int interCode, String phone);

    void uploadImage(ImageUploadView view, File file);

    void submit(String accountId, int accountType, String legalPersonName, String legalPersonIdNumber,
                String agentName, String agentIdNumber, int interCode, String phone, String smsCode,
                UploadFileInfo.FileInfo businessLicense, UploadFileInfo.FileInfo authorization);

    void onDestroy();
}
