package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.meituan.msi.api.IError;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.page.IPage;

/**
 * The context of one MSI API call: the page and Activity it came from, its parameters, and the
 * way back to the caller. The container that runs the call (the host program) subclasses it and
 * supplies the abstract parts; every success or failure form below ends in {@link #onSuccess} or
 * {@link #onFailure}.
 */
public abstract class MsiApiContext implements ContainerBridge {
    /** Error code of a failure that names no code. */
    public static final int DEFAULT_ERROR_CODE = 500;

    /** The call this context answers, when the container hands one in. */
    public com.meituan.msi.api.ApiRequest<?> apiRequest;

    /**
     * Returns the host of the calling page (its Activity and Context).
     */
    public abstract ActivityHost getActivityHost();

    /**
     * Returns the resolver of the calling page's file paths.
     */
    public abstract FilePathResolver getFilePathResolver();

    /**
     * Returns the dispatcher that sends events back to the calling page.
     */
    public abstract EventDispatcher5 getEventDispatcher();

    /**
     * Returns the parameters of the call.
     */
    public abstract JsonObject getParams();

    /**
     * Returns the calling page, or null when the call has none.
     */
    public abstract IPage getPage();

    /**
     * Returns the view the call is bound to, or null.
     */
    public abstract View getView();

    /**
     * Returns the last lifecycle event of the calling page.
     */
    public abstract android.arch.lifecycle.Lifecycle.Event getLifecycleEvent();

    /**
     * Returns the lifecycle owner of the calling page, or null.
     */
    public abstract android.arch.lifecycle.LifecycleOwner getLifecycleOwner();

    /**
     * Returns the current lifecycle state of the calling page, or null without an owner.
     */
    public android.arch.lifecycle.Lifecycle.State getLifecycleState() {
        android.arch.lifecycle.LifecycleOwner owner = getLifecycleOwner();
        return owner == null ? null : owner.getLifecycle().getCurrentState();
    }

    // ---- the page and its Activity

    @Override
    public ActivityHost getSessionHolder() {
        return getActivityHost();
    }

    /**
     * Returns the calling Activity, or null.
     */
    public Activity getActivity() {
        ActivityHost host = getActivityHost();
        return host == null ? null : host.getActivity();
    }

    /**
     * Returns the calling page's Context, or null.
     */
    public Context getContext() {
        ActivityHost host = getActivityHost();
        return host == null ? null : host.getContext();
    }

    /**
     * Same as {@link #getEventDispatcher()}.
     */
    public EventDispatcher5 getEnvironment() {
        return getEventDispatcher();
    }

    @Override
    public FilePathResolver getPageContext() {
        return getFilePathResolver();
    }

    /**
     * Same as {@link #getFilePathResolver()}.
     */
    public FilePathResolver getBridge() {
        return getFilePathResolver();
    }

    /**
     * Same as {@link #getFilePathResolver()}.
     */
    public FilePathResolver getFileResolver() {
        return getFilePathResolver();
    }

    /**
     * Same as {@link #getFilePathResolver()}.
     */
    public FilePathResolver getFileUtil() {
        return getFilePathResolver();
    }

    /**
     * Same as {@link #getFilePathResolver()}.
     */
    public FilePathResolver getFileProvider() {
        return getFilePathResolver();
    }

    /**
     * Starts the Activity from the calling page; does nothing without one.
     */
    public void startActivity(Intent intent) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Starts the Activity for a result; the result reaches the callback.
     */
    public void startActivityForResult(Intent intent, ActivityResultCallback callback) {
        launchIntent(intent, callback);
    }

    /**
     * Starts the Activity for a result under the given request code; does nothing without an
     * Activity.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    // ---- failures: every form ends in onFailure

    @Override
    public void onError(int code, String message) {
        onFailure(code, message, null);
    }

    /**
     * Fails the call with the message and error (code 500).
     */
    public void onError(String message, IError error) {
        onFailure(DEFAULT_ERROR_CODE, message, error);
    }

    /**
     * Fails the call with the code, message and error.
     */
    public void onError(int code, String message, IError error) {
        onFailure(code, message, error);
    }

    /**
     * Same as {@link #onError(int, String, IError)}.
     */
    public void onErrorWithCode(int code, String message, IError error) {
        onFailure(code, message, error);
    }

    /**
     * Same as {@link #onError(int, String, IError)}.
     */
    public void onCodeError(int code, String message, IError error) {
        onFailure(code, message, error);
    }

    /**
     * Same as {@link #onError(int, String, IError)}.
     */
    public void onFail(int code, String message, IError error) {
        onFailure(code, message, error);
    }

    /**
     * Same as {@link #onError(String, IError)}.
     */
    public void onFailure(String message, IError error) {
        onFailure(DEFAULT_ERROR_CODE, message, error);
    }

    /**
     * Same as {@link #onError(String, IError)}.
     */
    public void fail(String message, IError error) {
        onFailure(DEFAULT_ERROR_CODE, message, error);
    }

    /**
     * Same as {@link #onError(int, String, IError)}.
     */
    public void fail(int code, String message, IError error) {
        onFailure(code, message, error);
    }

    /**
     * Same as {@link #onError(int, String, IError)}.
     */
    public void failWithCode(int code, String message, IError error) {
        onFailure(code, message, error);
    }

    /**
     * Same as {@link #onError(String, IError)}.
     */
    public void failWithError(String message, IError error) {
        onFailure(DEFAULT_ERROR_CODE, message, error);
    }

    /**
     * Same as {@link #onError(String, IError)}.
     */
    public void failWithMessage(String message, IError error) {
        onFailure(DEFAULT_ERROR_CODE, message, error);
    }

    /**
     * Same as {@link #onError(int, String, IError)}.
     */
    public void failWithApiCallback(int code, String message, IError error) {
        onFailure(code, message, error);
    }

    /**
     * Fails the call with the code, message and error; the response object is only named in the
     * message.
     */
    public void failWithResponse(int code, String message, Object response, IError error) {
        onFailure(code, message + (response == null ? "" : " " + response), error);
    }

    @Override
    public void onMessageError(String errorCode, IError error) {
        onFailure(DEFAULT_ERROR_CODE, errorCode, error);
    }
    /**
     * The scope the call's Bluetooth scans and connections are kept under: the call's API scope
     * (empty without a request).
     */
    public BleScope getBleScope() {
        return new BleScope(apiRequest == null || apiRequest.getScope() == null ? "" : apiRequest.getScope());
    }

    /**
     * Fails the call with the code and message; the result object carries the same code and
     * message.
     */
    public void failWithResult(int code, String message, Object result) {
        onFailure(code, message, null);
    }

    /**
     * Fails the call with the tip's code and message.
     */
    public void failWithError(com.meituan.msi.constants.ErrorTips tip) {
        onFailure(tip.errorCode, tip.errorMsg, null);
    }

    /**
     * Returns what the call knows of its page: the page id under which per-page state (scans,
     * connections) is kept, the page's name, empty without a page.
     */
    public CallInfo getApiContext() {
        IPage page = getPage();
        return new CallInfo(page == null || page.getPageName() == null ? "" : page.getPageName());
    }

    /**
     * Returns the tag of this call, by which event modules registered for it find its dispatcher
     * again ({@link #findByTag}).
     */
    public String getTag() {
        String tag = "msi-" + Integer.toHexString(System.identityHashCode(this));
        for (java.util.Iterator<java.lang.ref.WeakReference<MsiApiContext>> it = TAGGED.values().iterator(); it.hasNext(); ) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        TAGGED.put(tag, new java.lang.ref.WeakReference<>(this));
        return tag;
    }

    /**
     * Returns the call context that {@link #getTag} named, or null once it is gone.
     */
    public static MsiApiContext findByTag(String tag) {
        java.lang.ref.WeakReference<MsiApiContext> ref = tag == null ? null : TAGGED.get(tag);
        return ref == null ? null : ref.get();
    }

    private static final java.util.Map<String, java.lang.ref.WeakReference<MsiApiContext>> TAGGED =
            new java.util.concurrent.ConcurrentHashMap<>();

    /** The page of a call. */
    public static final class CallInfo {
        public final String pageId;

        public CallInfo(String pageId) {
            this.pageId = pageId;
        }
    }

    /**
     * The container's guard that checks and asks for the permissions the call's components need.
     */
    public ApiCallback getPermissionGuard() {
        return new ApiCallback();
    }

    /** The key of one caller's Bluetooth state. */
    public static final class BleScope {
        public final String scope;

        public BleScope(String scope) {
            this.scope = scope;
        }
    }
}
