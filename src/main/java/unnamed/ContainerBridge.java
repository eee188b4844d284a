/*
 * Declares what a container offers its callers: its ActivityHost and FilePathResolver objects, its
 * ContainerInfo, callbacks that report success or an error in several forms, and two ways to start
 * an Intent, one answering through an ActivityResultCallback and one by request code.
 */
package unnamed;

import android.content.Intent;

import com.meituan.msi.api.IError;
import com.meituan.msi.bean.ContainerInfo;

public interface ContainerBridge {

    ActivityHost getSessionHolder();

    FilePathResolver getPageContext();

    FilePathResolver getFileProvider();

    ContainerInfo getContainerInfo();

    <T> void onSuccess(T response);

    @Deprecated
    void onError(int code, String message);

    void onFailure(int code, String message, IError data);

    void onError(String message, IError error);

    void onMessageError(String errorCode, IError data);

    void launchIntent(Intent intent, ActivityResultCallback listener);

    void startActivityForResult(Intent intent, int requestCode);
}
