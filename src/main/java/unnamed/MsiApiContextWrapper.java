/*
 * Wraps an MsiApiContext for API handlers: it forwards page, activity, container, environment,
 * bridge, params and success calls, and it keeps the context's request from construction. Its
 * failure helpers throw in debug mode when a code is below 500 and otherwise report through the
 * context. startActivityForResult goes through MsiExecutors.runOnMain when GrayscaleSwitch reports
 * its flag as enabled, and it calls the context directly otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.gson.JsonObject;
import com.meituan.msi.api.ApiRequest;
import com.meituan.msi.api.IError;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.page.IPage;

public class MsiApiContextWrapper{
    private MsiApiContext msiContext;
    private ApiRequest request;

    public MsiApiContextWrapper(@NonNull MsiApiContext msiContext) {
        // @NonNull is only an annotation, so this check rejects null when the wrapper is built
        // instead of failing later on first use.
        if (msiContext == null) {
            throw new IllegalArgumentException("msiContext is null");
        }
        this.msiContext = msiContext;
        this.request = msiContext.apiRequest;
    }

    /**
     * Returns null when the context has no page.
     */
    public String getPagePath() {
        IPage page = msiContext.getPage();
        if (page != null) {
            return page.getPageName();
        }
        return null;
    }

    @Deprecated
    public void failWithCallback(int errorCode, String msg, IError apiCallback) {
        // When AppContextHolder2.isDebugMode() is true, a code such as 404 throws instead of
        // failing the call; otherwise any code is passed on unchanged.
        if (errorCode < 500 && AppContextHolder2.isDebugMode() ) {
            throw new IllegalArgumentException("errorCode < 500, code: " + errorCode + ", msg: " + msg);
        }
        msiContext.fail(errorCode, msg, apiCallback);
    }

    @Deprecated
    public void failWithApiCallback(int errorCode, String msg, IError apiError){
        // This applies the same under-500 debug check as failWithCallback, but it reports through
        // the context's failWithApiCallback.
        if (errorCode < 500 && AppContextHolder2.isDebugMode() ) {
            throw new IllegalArgumentException("errorCode < 500, code: " + errorCode + ", msg: " + msg);
        }
        msiContext.failWithApiCallback(errorCode, msg, apiError);

    }
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // When the flag is on, the call is wrapped in a Runnable for MsiExecutors.runOnMain; when
        // it is off, it runs on the calling thread.
        if (GrayscaleSwitch.isEnabled("1231200_88933903_switchUI")) {
            MsiExecutors.runOnMain(new Runnable() {
                @Override
                public void run() {
                    msiContext.startActivityForResult(intent, requestCode);
                }
            });
        } else {
            msiContext.startActivityForResult(intent, requestCode);
        }
    }

    public Activity getActivity() {
        return msiContext.getActivity();
    }

    public @NonNull
    ContainerInfo getContainerInfo() {
        return msiContext.getContainerInfo();
    }

    public @NonNull
    EventDispatcher5 getEnvironment() {
        return msiContext.getEnvironment();
    }

    public FilePathResolver getBridge() {
        return msiContext.getBridge();
    }

    public JsonObject getParams() {
        return msiContext.getParams();
    }

    @Deprecated
    public void fail(int code, String msg) {
        // This passes a null callback, so the under-500 debug check still applies.
        failWithCallback(code,msg,null);
    }

    public <T> void success(T t){
        msiContext.onSuccess(t);
    }
}
