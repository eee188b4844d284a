package unnamed;

import android.support.v4.app.FragmentActivity;

import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

public interface ImageUploadCallback extends LoadingView3 {

    void onUploadError(ImageUploadView imageUploadView, Throwable t);

    /** The verification code was sent. */
    void onUploadStart();

    /** The verification code could not be sent. */
    void onError(Throwable t);

    void onUploadSuccess(ImageUploadView imageUploadView, UploadFileInfo.FileInfo fileInfo);

    /** The submission was refused (code 2002: the step is already passed). */
    void onRequestError(Throwable t);

    FragmentActivity getActivity2();

}
