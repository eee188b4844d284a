package unnamed;

import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

public interface ImageUploadCallback extends LoadingView3, ErrorHandler {

    void onUploadError(ImageUploadView imageUploadView, Throwable t);

    void onUploadStart();

    void onFailure(Throwable t);

    void onUploadSuccess(ImageUploadView imageUploadView, UploadFileInfo.FileInfo fileInfo);

}
