/*
 * Shows a titled content screen whose view is inflated from a generated binding and backed by a
 * plain BaseViewModel; the shown code loads no data.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.FragmentGuaZhangUseBinding;

public final class GuaZhangUseFragment extends BaseTitleBarFragment<BaseViewModel> {

    private FragmentGuaZhangUseBinding binding;

    @NotNull
    @Override
    protected View onInitContentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = FragmentGuaZhangUseBinding.inflate(inflater, container, false);
        // With a lifecycle owner set, LiveData bound in the layout updates only while this
        // fragment is active.
        binding.setLifecycleOwner(this);
        setTitle(getString(R.string.ng_store_params_setting_gua_zhang_title));
        return binding.getRoot();
    }

    @NotNull
    @Override
    protected BaseViewModel obtainViewModel() {
        // ViewModelProviders keys the model to this fragment, so a configuration change returns
        // the same instance.
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }
}
