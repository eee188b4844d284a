/*
 * Shows a loading container while AuthVerifyViewModel runs an authorization check, then either
 * forwards to the URL passed in the arguments or shows a message in the label. onInitBusinessView
 * inflates the binding, reads "url", starts the check and then subscribes to the result, with the
 * observer bound to this fragment's lifecycle. On success the fragment opens the URL and pops
 * itself off the back stack.
 */
package com.sankuai.ngboss.mainfeature.main.erestaurant.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.main.erestaurant.viewmodel.AuthVerifyViewModel;

import org.jetbrains.annotations.NotNull;

import unnamed.AuthVerifyFragmentBinding;
import com.sankuai.ngboss.mainfeature.router.Router;

public class AuthVerifyFragment extends BaseStateFragment<AuthVerifyViewModel> {
    private AuthVerifyFragmentBinding binding;
    private String url;

    private void initView() {
        // Binding must already be inflated here. The loading view is shown before the check
        // starts.
        this.binding.container.setVisibility(View.VISIBLE);
        obtainViewModel().verifyAuth();
    }

    // Opens the target page when access is granted, otherwise shows a hint.
    private void handleVerifyResult(Boolean bool) {
        if (bool.booleanValue()) {
            // The target is opened first and this page is popped right after, so going back from
            // the target does not land on the check screen.
            Router.openUrl(this, this.url);
            getFragmentManager().popBackStackImmediate();
        } else {
            this.binding.label.setText("\u65e0\u6b64\u6743\u9650\uff0c\u9700\u7ba1\u7406\u5458\u8d26\u53f7\u624d\u53ef\u8fdb\u5165");
        }
    }

    @Override
    @NonNull
    @NotNull
    protected View onInitBusinessView(@NonNull @NotNull LayoutInflater layoutInflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup viewGroup) {
        this.binding = AuthVerifyFragmentBinding.inflate(layoutInflater, viewGroup, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // url stays null when the fragment has no arguments or no "url" key.
            this.url = arguments.getString("url");
        }
        // The check is started before the observer is attached; both use the same view model
        // instance.
        initView();
        observeVerifyResult();
        return this.binding.getRoot();
    }

    private void observeVerifyResult() {
        obtainViewModel().getAuthResult().observe(this, result -> handleVerifyResult(result));
    }

    @Override
    @NonNull
    @NotNull
    protected AuthVerifyViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the model to this fragment, so initView and
        // observeVerifyResult reach the same instance and its result.
        return ViewModelProviders.of(this).get(AuthVerifyViewModel.class);
    }
}
