package unnamed;

import com.meituan.epassport.manage.customer.model.CustomerTo;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

import java.io.File;

/**
 * Requests of the qualification step: image upload, licence recognition and the submission.
 */
public interface QualificationPresenter {

    void uploadImage(ImageUploadView view, File file);

    /** Reads the enterprise details from the uploaded licence photo at url. */
    void onUploadResult(String accountId, String url);

    void saveCustomer(String accountId, String accountType, String accountRole, CustomerTo customer, int submitType,
                      String town, UploadFileInfo.FileInfo apply, UploadFileInfo.FileInfo idFront,
                      UploadFileInfo.FileInfo idBack, UploadFileInfo.FileInfo handId, UploadFileInfo.FileInfo license,
                      boolean resetPassword);

    void onDestroy();
}
