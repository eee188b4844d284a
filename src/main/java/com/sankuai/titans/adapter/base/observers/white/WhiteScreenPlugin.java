/*
 * Plugs white-screen detection into the container. When ready, it starts config loading. On
 * container creation it prepares the config and, only if detection is on, builds the checker with
 * a TitansCheckerStrategyImpl and listens for scrolls. Container pause, resume and destroy events,
 * along with page load, error and console events, are forwarded to the delegate that holds the
 * checker. The plugin creates that delegate once, so there is one delegate per plugin instance.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.adapter.base.white.CheckerStrategy;
import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.protocol.context.ITitansContainerContext;
import com.sankuai.titans.protocol.context.ITitansContext;
import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.lifecycle.ContainerLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.IContainerLifeCycle;
import com.sankuai.titans.protocol.lifecycle.ITitansPlugin;
import com.sankuai.titans.protocol.lifecycle.IWebPageLifeCycle;
import com.sankuai.titans.protocol.lifecycle.WebOverrideUrlLoadingParam;
import com.sankuai.titans.protocol.lifecycle.WebPageLifeCycleAdapter;
import com.sankuai.titans.protocol.lifecycle.WebUrlLoadParam;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;
import com.sankuai.titans.protocol.services.IServiceManager;
import com.sankuai.titans.protocol.utils.OnWebEventListener;
import com.sankuai.titans.protocol.utils.WebResourceError;

import java.lang.ref.WeakReference;

@TitansPlugin(events = {}, version = "21.0.3", name = "whiteScreenPlugin")
public class WhiteScreenPlugin implements ITitansPlugin {

    WhiteScreenCheckerDelegate delegate = new WhiteScreenCheckerDelegate();

    @Override
    public void onTitansReady(ITitansContext titansContext) {
        // Only registers config loading; a container created before a value arrives uses the
        // defaults, with detection off.
        WhiteScreenCheckerDelegate.onTitansReady();
    }

    @Override
    public IContainerLifeCycle getContainerLifeCycle() {
        return new ContainerLifeCycleAdapter() {
            @Override
            public void onContainerCreated(ITitansContainerContext containerContext) {
                boolean isDebug = containerContext.getTitansContext().getAppInfo().isDebugMode();
                // When the switch is off, the checker, the strategy and the scroll listener are
                // all skipped.
                if(!delegate.prepareConfig(isDebug))
                    return;

                WeakReference<Activity> weakReference = new WeakReference<>(containerContext.getActivity());
                IServiceManager iServiceManager = containerContext.getTitansContext().getServiceManager();
                delegate.onContainerCreated(weakReference, iServiceManager, new WhiteScreenCheckerDelegate.CheckerStrategyProvider() {
                    @Override
                    public CheckerStrategy get(WhiteScreenConfig config, ILogger logger, long strateTimestamp, WeakReference<Activity> activityWeakReference) {
                        // Supplies the concrete strategy; the delegate passes in its own config,
                        // logger, start time and activity.
                        return new TitansCheckerStrategyImpl(config, logger, strateTimestamp, activityWeakReference);
                    }
                });

                containerContext.registerWebEventListener(new OnWebEventListener() {
                    @Override
                    public void onWebViewScrollChanged(int l, int t, int oldL, int oldT) {
                        // The scroll offsets are ignored; only the fact of a scroll matters, and
                        // only the first one cancels.
                        delegate.onWebViewScrollChanged();
                    }
                });
            }

            @Override
            public void onContainerDestroy(ITitansContainerContext containerContext) {
                delegate.onContainerDestroy();
            }

            @Override
            public void onContainerPause(ITitansContainerContext containerContext) {
                // Lets the delegate cancel instead of pausing when the activity is closing.
                delegate.onContainerPause(containerContext.getActivity().isFinishing());
            }

            @Override
            public void onContainerResume(ITitansContainerContext containerContext) {
                delegate.onContainerResume();
            }
        };
    }

    @Override
    public IWebPageLifeCycle getWebPageLifeCycle() {
        //判断开关是否打开
        if (!delegate.getSwitch())
            return null;
        return new WebPageLifeCycleAdapter() {
            @Override
            public boolean onWebUrlLoad(ITitansWebPageContext webPageContext, WebUrlLoadParam urlLoadParam) {
                // Falls back to the page's current URL when the load parameter has none.
                delegate.onWebUrlLoad(!TextUtils.isEmpty(urlLoadParam.getUrl()) ? urlLoadParam.getUrl() : webPageContext.getUrl());
                // Always returns false, as do the other boolean callbacks here.
                return false;
            }

            @Override
            public boolean onWebOverrideUrlLoading(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam overrideUrlLoadingParam) {
                delegate.onWebOverrideUrlLoading(!TextUtils.isEmpty(overrideUrlLoadingParam.getUrl()) ? overrideUrlLoadingParam.getUrl() : webPageContext.getUrl());
                return false;
            }

            @Override
            public void onWebReceivedError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceError error) {
                delegate.onWebReceivedError();
            }

            @Override
            public void onWebReceivedHttpError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceResponse errorResponse) {
                // The delegate cancels only when the request is for the main frame.
                delegate.onWebReceivedHttpError(request);
            }

            @Override
            public boolean onConsoleMessage(ITitansWebPageContext webPageContext, ConsoleMessage consoleMessage) {
                delegate.onConsoleMessage(consoleMessage);
                // The delegate only logs console messages.
                return false;
            }
        };
    }

    @Override
    public View getDebugItem(Activity activity) {
        // No debug view is offered.
        return null;
    }

}
