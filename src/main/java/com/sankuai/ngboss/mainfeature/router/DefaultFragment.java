/*
 * Shows a page with a fixed title, an empty content view and a notice posted to the view model's
 * error message. Factory.create stores the hideTab argument, and onInitBusinessView reads it back
 * to decide whether the title bar is shown.
 */
package com.sankuai.ngboss.mainfeature.router;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DefaultFragment extends BaseStateFragment<StateViewModel> {

    /**
     * Single shared factory; newInstance only delegates to it.
     */
    @NotNull
    public static final Factory factory = new Factory();

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // 标题
        setTitle(getString(R.string.ng_default_fragment_title));
        // 获取参数中的hideTab
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Only the exact text "1" hides the title bar. A missing argument and a null stored by
            // create(null) both read as the default "0", so the bar stays visible.
            String hideTab = arguments.getString("hideTab", "0");
            if (hideTab != null) {
                setTitleBarVisibility(!"1".equals(hideTab));
            }
        }
        showStatus(3);
        getViewModel().postErrorMessage(getString(R.string.ng_default_fragment_notice));
        // The content view is an empty View created on the host activity.
        View view = new View(requireActivity());
        return view;

    }

    @JvmStatic
    @NotNull
    public static final DefaultFragment newInstance(@Nullable String hideTab) {
        return factory.create(hideTab);
    }

    public static final class Factory {

        private Factory() {}

        @JvmStatic
        @NotNull
        public final DefaultFragment create(@Nullable String hideTab) {
            DefaultFragment fragment = new DefaultFragment();
            Bundle arguments = new Bundle();
            // A null hideTab is stored as a null value, which onInitBusinessView reads as "0".
            arguments.putString("hideTab", hideTab);
            fragment.setArguments(arguments);
            return fragment;
        }

    }

    @NotNull
    @Override
    protected StateViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(StateViewModel.class);
    }
}
