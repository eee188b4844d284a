/*
 * Abstract base for presenters that hold a request, an error handler and a weak reference to a
 * fragment or activity, and leave the actual sending to subclasses through onRequest. Callers pass
 * in parameters with startRequest, the error handler with setCallback and the host with
 * showFragment or attachActivity. clearState, also reached through onClick, clears a valid
 * request's values and sends it again. getActivity and getFragment return null once the host is
 * gone, detached or finishing.
 */
package unnamed;

import android.support.annotation.RestrictTo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.passport.pojo.request.BaseParams;

import java.lang.ref.WeakReference;

/**
 *
 * PassportLoginView的一个实现类。
 *
 * @param <T> api请求参数
 * @param <R> api请求结果
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BaseFragmentPresenter<T extends BaseParams, R> implements PassportLoginView<T, R> {

    /**
     * Untyped listener stored by setResultHandler; in this class it is only returned by
     * getListener.
     */
    private Callback5 listener;

    /**
     * Set by setCallback and passed into each handler the build*Task methods create; those
     * handlers get null if setCallback has not run yet.
     */
    private ApiErrorHandler2 provider;
    // Fragment 或者 Activity 的弱引用
    private WeakReference<Fragment> fragmentRef;
    /**
     * Checked before fragmentRef in getActivity, so an attached activity wins over a shown
     * fragment.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Must be set through startRequest before clearState or onClick runs, since clearState
     * dereferences it.
     */
    protected T request;
    /**
     * 请求结果的处理回调
     */
    private Callback5<R> callback;

    /**
     * 发起请求
     */
    protected abstract void onRequest();

    @Override
    public void clearState() {
        // An invalid request is left untouched and nothing is sent.
        if (request.isValid()) {
            request.releaseValues();
            // 重新发起请求
            onRequest();
        }
    }

    protected Task4 buildFragmentTask(Fragment fragment) {
        // The bind-error handler is appended first, so it is the returned head and the tips
        // handler follows it; the cast requires that head node to be a Task4.
        return (Task4) ChainNode2.ChainBuilder.create()
                .append(new BindErrorHandler2(fragment, getProvider()))
                .append(new ErrorTipsHandler(fragment, getProvider()))
                .getHead();
    }

    protected Task4 buildActivityTask(FragmentActivity activity) {
        return (Task4) ChainNode2.ChainBuilder.create()
                .append(new BindErrorHandler2(activity, getProvider()))
                .append(new ErrorTipsHandler(activity, getProvider()))
                .getHead();
    }

    /**
     * Same chain as buildActivityTask, except the bind-error handler also receives the container
     * id.
     */
    protected Task4 buildActivityTaskWithId(FragmentActivity activity, int containerId) {
        return (Task4) ChainNode2.ChainBuilder.create()
                .append(new BindErrorHandler2(activity, getProvider(), containerId))
                .append(new ErrorTipsHandler(activity, getProvider()))
                .getHead();
    }

    protected Task4 buildActivityTaskWithIdTag(FragmentActivity activity, int containerId, String tag) {
        return (Task4)ChainNode2.ChainBuilder.create()
                .append(new BindErrorHandler2(activity, getProvider(), containerId, tag))
                .append(new ErrorTipsHandler(activity, getProvider()))
                .getHead();
    }

    /**
     * Example: with only a fragment shown, its activity is returned while the fragment is added;
     * after the fragment is removed, or once that activity is finishing, null comes back.
     */
    protected FragmentActivity getActivity() {
        FragmentActivity activity;
        if (activityRef != null) {
            activity = activityRef.get();
        } else if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            activity = fragment != null && fragment.isAdded() ? fragment.getActivity() : null;
        } else {
            activity = null;
        }
        return activity != null && !activity.isFinishing() ? activity: null;
    }

    protected Fragment getFragment() {
        Fragment fragment = fragmentRef != null ? fragmentRef.get() : null;
        return fragment != null && fragment.isAdded() ? fragment : null;
    }
    @Override
    public void startRequest(T request) {
        // 设置api请求参数
        this.request = request;
    }

    @Override
    public void setCallback(ApiErrorHandler2 errorHandler) {
        this.provider = errorHandler;
    }

    @Override
    public void showFragment(Fragment fragment) {
        fragmentRef = new WeakReference<Fragment>(fragment);
    }

    @Override
    public void attachActivity(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void setResultHandler(Callback5 listener) {
        this.listener = listener;
    }

    public void handleData(Object data) {}

    @Override
    public void setTypedResultHandler(Callback5<R> responseCallback) {
        this.callback = responseCallback;
    }

    public Callback5 getListener() {
        return listener;
    }

    public ApiErrorHandler2 getProvider() {
        return provider;
    }

    @Override
    public void onClick(View view) {
        clearState();
    }

    public Callback5<R> getCallback() {
        return callback;
    }
}
