/*
 * Hosts a React Native page inside a container view. During construction it stacks a root view, a
 * progress view from the strategy manager's factory and an optional skeleton in one frame, then
 * creates an MRNDelegate and dispatches the create stage to it. Container lifecycle calls for
 * pause, resume, stop, low memory and destroy are forwarded to the delegate, which drives the
 * loading, error and hidden states through setViewState. Those states toggle the progress view,
 * the skeleton and a lazily built error view on the UI thread. Launch options merge typed
 * arguments with URI query parameters, and React packages are gathered from two registries keyed
 * by the launch params.
 */
package com.meituan.android.mrn.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.MRNRootView;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.UiThreadUtil;
import com.meituan.android.mrn.component.skeleton.MrnSkeletonDrawerView;
import com.meituan.android.mrn.containerplugin.stage.IContainerLifeCycleStage$IContainerCreateStage;
import com.meituan.android.mrn.engine.MRNInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.PreviewViewFactory;
import unnamed.MrnConfigProviderRegistry;
import unnamed.ServiceRegistry2;
import unnamed.NamedItem3;
import unnamed.RLayout;
import unnamed.ABStrategyManager;
import unnamed.ReactNativeHostDelegate;
import unnamed.AppInfoManager;
import unnamed.Releasable;
import unnamed.MRNScene;
import unnamed.AppInfoProvider2;
import unnamed.ExtraDataProvider;
import unnamed.MrnLogger;
import unnamed.PackageListProvider;
import unnamed.DiscountPanelFactory;
import unnamed.AppLogger3;
import unnamed.RId;
import unnamed.PageMonitor;
import unnamed.DiscountPanel;
import unnamed.ReactPackageProvider;
import unnamed.AccountActionListener;
import unnamed.SkeletonViewFactory;

/**
 * 容器基类
 *
 */
@SuppressLint("Registered")
public class MRNBaseView extends BaseViewContainer implements Releasable,
        MRNScene, ReactNativeHostDelegate, NamedItem3, ExtraDataProvider {

    private static final String TAG = MRNBaseView.class.getSimpleName();
    /**
     * Set when this class's field initializers run, which is after the superclass constructor has
     * already called createView. updateSkeletonVisibility measures elapsed time from it to decide
     * whether to fade the skeleton.
     */
    private final long createTime = System.currentTimeMillis();
    protected MRNRootView rootView;
    /**
     * Created lazily in createView and bound to the progress view. It is told through
     * onProgressHidden whenever that view is hidden, and it is handed to the delegate in
     * onViewCreated.
     */
    private DiscountPanel lifeCycleCallbacks;
    private MRNDelegate delegate;
    private View errorView;
    private View progressView;
    /**
     * Factory that produced the current progress view, kept so it can be destroyed when a new one
     * is made and again in destroyView.
     */
    private PreviewViewFactory progressViewHolder;
    private MrnSkeletonDrawerView skeletonView;
    private FrameLayout rootContainer;
    /**
     * Counts retry taps; after two retries the retry button switches to closing the page.
     */
    private int retryCount = 0;

    public MRNBaseView(@NonNull Context context) {
        super(context);
    }

    public MRNBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MRNBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Map<String, Object> getExtraData(String namespace) {
        // Both this and getName return null until the delegate is created in createView, and the
        // namespace argument is ignored.
        return delegate != null ? delegate.getExtraData() : null;
    }

    @Override
    public String getName() {
        return delegate != null ? delegate.getName() : null;
    }

    @Override
    public Releasable getDefaultHardwareBackBtnHandler() {
        // Returns this view as the back-button handler, so onBackPressed below answers for it.
        return this;
    }

    @Override
    public void showLoadingView() {
        // These three methods map to the state codes read by setViewState: 0 for loading, 1 for
        // error and 2 for hidden.
        setViewState(0);
    }

    @Override
    public void showErrorView() {
        setViewState(1);
    }

    @Override
    public void hideLoadingView() {
        setViewState(2);
    }

    @Override
    public boolean onMenuPressed() {
        return false;
    }

    @CallSuper
    @Override
    public View createView(Context context) {
        // Runs from the BaseViewContainer constructor, before this class's field initializers, so
        // it must work only with fields it assigns itself.
        if (lifeCycleCallbacks == null) {
            lifeCycleCallbacks = DiscountPanelFactory.getInstance().create();
        }
        lifeCycleCallbacks.start();
        rootContainer = new FrameLayout(context);
        rootContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        rootView = createRootView(context);
        rootView.setMRNScene(this);

        // Must be non-null, since requireNonNull throws NullPointerException otherwise. It is
        // added after rootView, so it draws over the React content until hidden.
        progressView = createProgressView(context);
        Objects.requireNonNull(progressView, "progressView should not be null");
        lifeCycleCallbacks.bindProgressView(progressView);
        progressView.setVisibility(VISIBLE);
        rootContainer.addView(rootView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rootContainer.addView(progressView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // createDelegate calls getActivity, so the context must be an Activity here. The bundle
        // name is read only after the delegate exists, because getJSBundleName returns an empty
        // string without one.
        delegate = createDelegate();
        delegate.setUri(getFragmentUri());
        delegate.getLifeCycleDispatcher().setBundleName(getJSBundleName());
        IContainerLifeCycleStage$IContainerCreateStage.CreateStageData createStage = delegate.fillCreateStageData(new IContainerLifeCycleStage$IContainerCreateStage.CreateStageData());
        delegate.getLifeCycleDispatcher().dispatch(new IContainerLifeCycleStage$IContainerCreateStage.CreateStage(), createStage);

        // When the factory returns a skeleton, it is added last and so covers both the root view
        // and the progress view.
        skeletonView = SkeletonViewFactory.createSkeletonView(getContext(), delegate.getLaunchParams());
        if (skeletonView != null) {
            rootContainer.addView(skeletonView);
        }
        return rootContainer;
    }

    @CallSuper
    @Override
    public void destroyView() {
        super.destroyView();
        // Relies on delegate being non-null, which holds once createView has run in the
        // constructor.
        delegate.onDestroy();
        if (null != progressViewHolder) {
            progressViewHolder.destroy();
        }
    }

    @Override
    public FrameLayout getRootView() {
        return rootContainer;
    }

    protected MRNDelegate createDelegate() {
        return new MRNDelegate(getActivity(), this);
    }

    protected MRNRootView createRootView(Context context) {
        return new MRNRootView(context);
    }

    protected View createProgressView(Context context) {
        // Destroys any previous factory before replacing it, so only one is alive at a time.
        if (progressViewHolder != null) {
            progressViewHolder.destroy();
        }
        progressViewHolder = ABStrategyManager.getInstance().createPreviewViewFactory();
        return progressViewHolder.createView(context, getFragmentUri(), getActivity());
    }

    public Uri getFragmentUri() {
        // Reads the Parcelable stored under "mrn_arg". Because the base getArguments returns null,
        // this is null unless a subclass supplies arguments.
        if (getArguments() == null || getArguments().getParcelable("mrn_arg") == null)
            return null;
        return getArguments().getParcelable("mrn_arg");
    }

    protected View createErrorView(final Context context) {
        View error = LayoutInflater.from(context).inflate(RLayout.mrn_common_error_layout, null);
        int iconRes = ABStrategyManager.getInstance().getErrorImageResId();
        // A resource id of zero or less keeps the layout's default image.
        if (iconRes > 0) {
            View imageView = error.findViewById(RId.error_img);
            imageView.setBackgroundResource(iconRes);
        }

        error.findViewById(RId.mrn_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps go as follows: at count 0 it retries and the count becomes 1; at count 1 it
                // retries, the count becomes 2 and the button is relabelled to close the page; any
                // later tap calls onRelease.
                if (retryCount <= 1) {
                    delegate.retry();
                    retryCount++;
                    if (retryCount >= 2) {
                        ((TextView) (v)).setText("关闭页面");
                    }
                } else {
                    onRelease();
                }
            }
        });

        error.findViewById(RId.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes through onRelease, which is empty in this class.
                onRelease();
            }
        });

        return error;
    }

    @Override
    @Deprecated
    public View getErrorView() {
        // Null until setViewState first enters the error state.
        return errorView;
    }

    protected String getIndistinctErrorMessage() {
        String title = "";

        // Any throwable is logged and the empty title is kept, for example when labelRes is 0 and
        // getString cannot find that resource.
        try {
            ApplicationInfo applicationInfo = getContext().getApplicationInfo();
            AppInfoProvider2 appInfo = AppInfoManager.getAppInfoProvider();
            title = String.format("App Name: %s\nApp Version: %s", getContext().getResources().getString(applicationInfo.labelRes), appInfo.getVersionCode());
        } catch (Throwable e) {
            AppLogger3.error("MRNBaseFragment@getIndistinctErrorMessage", null, e);
        }
        return title;
    }

    private void updateErrorMessage() {
        if (errorView != null) {
            TextView error = (TextView) errorView.findViewById(RId.error_message);
            if (error != null && delegate != null) {
                // Wraps the delegate's error code in parentheses, so a code of 1000 shows as
                // "(1000)".
                error.setText(String.format("(%s)", delegate.getErrorCode()));
            }
            TextView indistinctError = (TextView) errorView.findViewById(RId.indistinct_error_message);
            if (indistinctError != null) {
                indistinctError.setText(getIndistinctErrorMessage());
            }
        }
    }

    /**
     * @return launchoptions
     */
    @Override
    public Bundle getLaunchOptions() {
        // getFragmentUri reads from getArguments, so this returns null exactly when there are no
        // arguments.
        if (getArguments() == null && getFragmentUri() == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        if (getArguments() != null) {
            for (String key : getArguments().keySet()) {
                Object value = getArguments().get(key);
                if (value == null) {
                    continue;
                }

                // Copies only boxed primitives and strings; null values and other types, such as
                // Parcelables or nested Bundles, are dropped. Short becomes int, and Float and
                // Long are widened to double, so a Long of 5 arrives as 5.0.
                if (value instanceof Integer) {
                    bundle.putInt(key, ((Integer) value).intValue());
                } else if (value instanceof Double) {
                    bundle.putDouble(key, ((Double) value).doubleValue());
                } else if (value instanceof Float) {
                    bundle.putDouble(key, ((Float) value).floatValue());
                } else if (value instanceof Long) {
                    bundle.putDouble(key, ((Long) value).longValue());
                } else if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Short) {
                    bundle.putInt(key, ((Short) value).shortValue());
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, ((Boolean) value).booleanValue());
                }
            }
        }
        // Query parameters are written last as strings, so a query of id=7 replaces an argument id
        // of 3 with the string "7".
        Uri uri = getFragmentUri();
        if (uri != null && uri.getQueryParameterNames() != null) {
            for (String key : uri.getQueryParameterNames()) {
                bundle.putString(key, uri.getQueryParameter(key));
            }
        }
        return bundle;
    }

    @Override
    public List<ReactPackageProvider> getRegistPackages() {
        // Always returns a list, possibly empty; a failure in either registry is logged, and
        // whatever was collected before it is returned.
        List<ReactPackageProvider> packages = new ArrayList<>();
        MRNDelegate mrnDelegate = getMRNDelegate();
        String bizName = null;
        String entryName = null;
        if (mrnDelegate != null && getMRNDelegate().getLaunchParams() != null) {
            bizName = getMRNDelegate().getLaunchParams().getBizName();
        }
        if (getMRNDelegate() != null && getMRNDelegate().getLaunchParams() != null) {
            entryName = getMRNDelegate().getLaunchParams().getEntryName();
        }
        try {
            if (!TextUtils.isEmpty(entryName)) {
                if (ServiceRegistry2.isInitialized()) {
                    MrnLogger.info("[MRNBaseFragment@getRegistPackages]",
                            "ServiceLoader初始化成功,entryName: " + entryName);
                    // Only the first PackageListProvider registered for the entry name contributes
                    // packages, and only once the registry is initialized.
                    List<?> services = ServiceRegistry2.getServices(PackageListProvider.class, entryName);
                    if (services != null && !services.isEmpty() && services.get(0) != null) {
                        packages.addAll(((PackageListProvider) services.get(0)).getPackages());
                    }
                } else {
                    AppLogger3.info("[MRNBaseFragment@getRegistPackages]",
                            TAG + ".getRegistPackages: ServiceLoader尚未初始化, entryName: " + entryName);
                }
            } else {
                String delegateState = delegate != null ? "不为空" : "为空";
                AppLogger3.info("[MRNBaseFragment@getRegistPackages]",
                        TAG + ".getRegistPackages: entryName为空, mDelegate:" + delegateState);
            }
            // Config packages need both names and are appended after the service-provided ones.
            if (!TextUtils.isEmpty(bizName) && !TextUtils.isEmpty(entryName)) {
                List<ReactPackageProvider> configPackages = MrnConfigProviderRegistry.getReactPackages(bizName, entryName);
                if (configPackages != null) {
                    packages.addAll(configPackages);
                }
            }
        } catch (Exception e) {
            AppLogger3.error("[MRNBaseFragment@getRegistPackages]", "mrn_get_packages", e);
        }
        return packages;
    }

    @Override
    @CallSuper
    public void onLowMemory2() {
        super.onLowMemory2();
        // Requires a delegate, as do the other lifecycle forwards below.
        delegate.onLowMemory();
    }

    /**
     * @param state 0 显示加载视图，1 显示错误视图，其他值隐藏加载视图
     */
    private void setViewState(final int state) {
        // 在主线程更新各视图的可见性
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // State 0 shows the progress view and skeleton and hides any error view. State 1
                // hides both and shows the error view, building and attaching it on first use. Any
                // other value, such as the 2 from hideLoadingView, hides all three.
                updateSkeletonVisibility(state);

                if (progressView != null) {
                    progressView.setVisibility(state == 0 ? VISIBLE : GONE);
                    if (state != 0) {
                        // lifeCycleCallbacks is non-null whenever progressView is, since
                        // createView sets both.
                        lifeCycleCallbacks.onProgressHidden();
                    }
                }

                if (state == 1) {
                    // The error view is added after the other children, so it covers them; if
                    // rootContainer is null, the view is created but never attached.
                    if (errorView == null && getContext() != null) {
                        errorView = createErrorView(getContext());
                        if (errorView == null) {
                            throw new RuntimeException("errorView should not be null");
                        }
                        if (rootContainer != null) {
                            rootContainer.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        }
                    }
                }

                if (errorView != null && state == 1) {
                    errorView.setVisibility(VISIBLE);
                    // The message is refreshed each time the error state is entered, so a newer
                    // error code replaces the earlier text.
                    updateErrorMessage();
                } else if (errorView != null) {
                    errorView.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * 骨架是否显示
     */
    private boolean shouldShowSkeleton() {
        return delegate != null && delegate.getLaunchParams() != null && delegate.getLaunchParams().shouldKeepSkeleton();
    }

    /**
     * 更新skeleton的可见性
     */
    private void updateSkeletonVisibility(int state) {
        // Once the skeleton reports dismissed, loading states no longer change it.
        if (skeletonView == null || skeletonView.dismissed) {
            return;
        }
        if (state == 0) {
            skeletonView.setVisibility(View.VISIBLE);
        } else {
            // Hides the progress view here as well, so leaving the loading state removes both
            // loading indicators together.
            if (null != progressView) {
                progressView.setVisibility(GONE);
                lifeCycleCallbacks.onProgressHidden();
            }
            // Resets alpha in case an earlier fade left the skeleton partly transparent.
            skeletonView.setAlpha(1.0f);
            // Fades over 200 ms only when more than 220 ms have passed since createTime and the
            // launch params do not ask to keep the skeleton. A state change 150 ms after creation,
            // or one with keep set, hides it at once.
            if ((System.currentTimeMillis() - createTime) > 220 && !shouldShowSkeleton()) {
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(skeletonView, "alpha", 1F, 0F).setDuration(200);
                alphaAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (skeletonView != null) {
                            // The view becomes GONE only when the fade finishes.
                            skeletonView.setVisibility(GONE);
                        }
                    }
                });
                alphaAnimator.start();
            } else {
                skeletonView.setVisibility(GONE);
            }
        }
    }

    @CallSuper
    @Override
    public void onViewCreated(Context context) {
        super.onViewCreated(context);
        // Called by the BaseViewContainer constructor right after createView, so the delegate
        // exists; the callbacks are set before onCreate runs.
        delegate.setLifeCycleCallbacks(lifeCycleCallbacks);
        delegate.onCreate(null);
    }

    @Override
    @CallSuper
    public void onPause2() {
        // Page monitoring pauses before the delegate does; on resume it resumes after the
        // container but before the delegate, using the delegate's page info.
        PageMonitor.onPagePause();
        super.onPause2();
        delegate.onPause();
    }

    @Override
    @CallSuper
    public void onResume2() {
        super.onResume2();
        PageMonitor.onPageResume(delegate.getPageInfo());
        delegate.onResume();
    }

    @Override
    @CallSuper
    public void onStop2() {
        super.onStop2();
        delegate.onStop();
    }

    @Override
    public String getJSBundleName() {
        return delegate != null && delegate.getLaunchParams() != null ? delegate.getLaunchParams().getBundleName() : "";
    }

    public String getJSBundleEntryName() {
        // Unlike getJSBundleName, this does not guard against a missing delegate.
        return delegate.getLaunchParams() == null ? "" : delegate.getLaunchParams().getEntryName();
    }

    @Override
    public String getMainComponentName() {
        return delegate != null && delegate.getLaunchParams() != null ? delegate.getLaunchParams().getComponentName() : "";
    }

    @Override
    public ReactRootView getReactRootView() {
        return rootView;
    }

    public View getProgressView() {
        // Prefers the skeleton whenever one was created, even if it has since been hidden.
        return skeletonView == null ? progressView : skeletonView;
    }

    public ReactInstanceManager getReactInstanceManager() {
        return delegate.getReactInstanceManager();
    }

    @Override
    public long getRenderStartTime() {
        return 0L;
    }

    public MRNDelegate getMRNDelegate() {
        return delegate;
    }

    public void setDoraemonCallback(AccountActionListener listener) {
        if (delegate != null) {
            delegate.setDoraemonCallback(listener);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Reports the back press as handled.
        return true;
    }

    @Override
    public void onRelease() {

    }

    public MRNInstance getMRNInstance() {
        // Requires a delegate, which exists once createView has run.
        return getMRNDelegate().getMRNInstance();
    }
}
