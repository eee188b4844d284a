/*
 * A React Native view manager that exposes ReactWalletComponent under the name "WalletComponent".
 * Creating each instance registers an AppIconInfo with ConfigRegistry, dropping an instance also
 * cleans up its fragment, and the walletConfig prop is forwarded to the view after a post.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import unnamed.AppIconInfo;
import unnamed.ConfigRegistry;
import unnamed.DrawableRes3;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.facebook.react.uimanager.ThemedReactContext;

public class WalletComponentManager extends ViewGroupManager<ReactWalletComponent> {

    private static final String REACT_CLASS = "WalletComponent";

    @Override
    @NonNull
    protected ReactWalletComponent createViewInstance(@NonNull ThemedReactContext reactContext) {
        // The registration runs on every view creation, so each new component registers another
        // AppIconInfo instance.
        ConfigRegistry.register(new AppIconInfo() {
            @Override
            public int getIconResId() {
                return DrawableRes3.ng_mwallet_hybrid_entrance_default;
            }

            @Override
            public int getLabelResId() {
                // The label getter returns the runtime environment code.
                return RuntimeEnv.ins().getEnvCode();
            }

            @Override
            public String getAppName() {
                return "smartcash";
            }
        });
        return new ReactWalletComponent(reactContext);
    }

    @Override
    public void onDropViewInstance(@NonNull ReactWalletComponent view) {
        super.onDropViewInstance(view);
        // Fragment cleanup runs after the base class has dropped the view.
        view.cleanupFragment();
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "walletConfig")
    public void setWalletConfig(ReactWalletComponent container, @Nullable String walletConfig) {
        // The config is applied on a later turn of the view's message queue; a null or empty value
        // is skipped and leaves any earlier config in place.
        container.post(() -> {
            if (!StringUtils.isEmpty(walletConfig)) {
                container.setWalletConfig(walletConfig);
            }
        });
    }

}
