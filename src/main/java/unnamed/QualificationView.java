package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.model.RecognizeLicenseInfo;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

/**
 * Page contract of the qualification step of the customer find-manager flow
 * (CustomerQualificationFragment), driven by QualificationPresenterImpl.
 */
public interface QualificationView {

    FragmentActivity getHostActivity();

    void showLoading();

    void hideLoadingState();

    /** The materials were submitted; the review step follows. */
    void onCheckingStarted();

    /** The submission was refused. */
    void onCheckError(Throwable throwable);

    void onUploadSuccess(ImageUploadView view, UploadFileInfo.FileInfo fileInfo);

    void onUploadError(ImageUploadView view, Throwable throwable);

    /** The licence photo was read. */
    void onLicenseRecognized(RecognizeLicenseInfo info);

    void onRecognizeError(Throwable throwable);
}
