/*
 * Turns several visibility signals into one callback, onUserVisibilityChanged: hidden changes, the
 * user-visible hint, pause and resume, and the parent fragment's visibility. A parent's hidden or
 * hint change is passed on to its direct child BaseFragments. The view comes from getLayoutId, and
 * initView runs once the view exists.
 */
package com.sankuai.ng.common.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseFragment extends Fragment {
    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    protected View rootView;

    /**
     * A fragment with no parent counts as having a visible parent. Otherwise the parent must have
     * its hint set, be added and not hidden, and have a VISIBLE view.
     */
    private boolean isParentVisible() {
        Fragment parentFragment = getParentFragment();
        return parentFragment == null || (parentFragment.getUserVisibleHint() && parentFragment.isAdded()
                && !parentFragment.isHidden()
                && parentFragment.getView() != null
                && parentFragment.getView().getVisibility() == View.VISIBLE);
    }

    /**
     * Only direct children that are BaseFragments are notified. When becoming visible, children
     * that are hidden or have their hint off stay silent. When becoming invisible, a child with
     * its hint on reports false if it is not hidden, or if it is hidden but being removed.
     */
    private void dispatchVisibleHint(boolean isVisibleToUser) {
        if (!isAdded() || getChildFragmentManager() == null) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) fragment;
                if (isVisibleToUser) {
                    if (!baseFragment.isHidden() && baseFragment.getUserVisibleHint()) {
                        baseFragment.onUserVisibilityChanged(baseFragment.getUserVisibleHint() && baseFragment.isViewVisible());
                    }
                } else {
                    if (baseFragment.getUserVisibleHint()) {
                        if (!baseFragment.isHidden()) {
                            baseFragment.onUserVisibilityChanged(false);
                        } else {
                            if (baseFragment.isRemoving()) {
                                baseFragment.onUserVisibilityChanged(false);
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Final, so every visibility check uses the same definition: added, not hidden, and with a
     * VISIBLE view.
     */
    public final boolean isViewVisible() {
        return isAdded() && !isHidden() && getView() != null && getView().getVisibility() == View.VISIBLE;
    }

    public void onUserVisibilityChanged(boolean visible) {

    }

    /**
     * Final, so subclasses react to visibility only through onUserVisibilityChanged.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        onUserVisibilityChanged(!hidden);
        dispatchVisibleHint(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports invisible on pause only where the fragment could have been reported visible: its
        // hint is on and its parent is visible.
        if (getUserVisibleHint() && isParentVisible()) {
            if (!isHidden()) {
                onUserVisibilityChanged(false);
            } else {
                if (isRemoving()) {
                    onUserVisibilityChanged(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && isParentVisible()) {
            // The hint is already known to be true here, so the value passed equals
            // isViewVisible().
            onUserVisibilityChanged(getUserVisibleHint() && isViewVisible());
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before the fragment is added reports nothing. onResume later reports the
        // state instead.
        if (isAdded()) {
            onUserVisibilityChanged(isVisibleToUser);
            dispatchVisibleHint(isVisibleToUser);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept for subclasses. The view is inflated with attachToRoot false, and the
        // container attaches it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs after the view exists, so subclasses can look up views from rootView.
        initView();
    }
}
