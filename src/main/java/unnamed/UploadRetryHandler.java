/*
 * Acts as the onErrorResumeNext function of one upload stream. It holds that upload's dialog, uri,
 * callback and context, dismisses the dialog on any error, and lets ImageUploadHelper choose
 * between a retry prompt and passing the error on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.sankuai.ngboss.baselibrary.upload.bean.ImageBean;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class UploadRetryHandler implements Function<Throwable, io.reactivex.ObservableSource<ImageBean>> {
    final LoadingDialog3 dialog;
    final Uri uri;
    final ImageCallback listener;
    final Context context;

    @Override
    public io.reactivex.ObservableSource<ImageBean> apply(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        dialog.dismiss();
        return ImageUploadHelper.delegateHandleError(ImageUploadHelper.INSTANCE, uri, throwable, listener, context);
    }

    UploadRetryHandler(LoadingDialog3 loadingDialog, Uri uri, ImageCallback imageCallback, Context context) {
        this.dialog = loadingDialog;
        this.uri = uri;
        this.listener = imageCallback;
        this.context = context;
    }
}
