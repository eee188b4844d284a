/*
 * Hosts the IM home screen: a title bar that shows the online or offline state, and tabs bound to
 * a two-page pager. onInitBusinessView inflates the binding and must run first; it then wires the
 * clicks, builds the pager, subscribes to the view model's online status and registers the IM
 * listener, which onDestroyView unregisters. The field online holds the last observed status and
 * picks the title bar style. Tapping the state switch opens ImHomePopupWindow, and its choice goes
 * to the view model only when it differs from online.
 */
package com.sankuai.ngboss.mainfeature.im.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.im.viewmodel.ImViewModel;
import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ActivityRouter;
import unnamed.ColorRes2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DialogOtherMoreBinding;
import unnamed.DimenRes2;
import unnamed.DrawableRes3;
import unnamed.ImHomeBinding;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;

public final class ImHomeFragment extends BaseStateFragment<ImViewModel> {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onInitBusinessView. Any read before that throws through the
     * uninitialized-property check, so no method here may run earlier.
     */
    private ImHomeBinding binding;
    /**
     * Starts true and is reset to true in initViewModel. After that only applyOnlineState changes
     * it; a choice made in the popup does not set it directly.
     */
    private boolean online = true;
    @Nullable
    private ImHomePagerAdapter pagerAdapter;

    /**
     * A null status counts as online. The title bar is redrawn only when the value changes. With
     * online true, receiving false sets it to false and draws the offline style. A second false,
     * or a null after true, does nothing. Because the flag starts true, this method never draws
     * the online style until the status has first gone offline.
     */
    private static final void applyOnlineState(ImHomeFragment imHomeFragment, Boolean bool) {
        boolean booleanValue = bool == null ? true : bool.booleanValue();
        if (imHomeFragment.online != booleanValue) {
            imHomeFragment.online = booleanValue;
            imHomeFragment.updateTitleBar(booleanValue);
        }
    }

    private static final void onBackClick(ImHomeFragment imHomeFragment, View view) {
        imHomeFragment.finishPage();
    }

    private final void initView() {
        ImHomePagerAdapter imHomePagerAdapter;
        // Hides the base fragment's own title bar, because this screen uses the title bar inside
        // its binding.
        setTitleBarVisibility(false);
        ImHomeBinding imHomeBinding = this.binding;
        ImHomeBinding imHomeBinding2 = null;
        if (imHomeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding = null;
        }

        final ImHomeFragment imHomeFragment = this;
        imHomeBinding.titleBar.viewModel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImHomeFragment.onBackClick(imHomeFragment, view);
            }
        });
        ImHomeBinding imHomeBinding3 = this.binding;
        if (imHomeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding3 = null;
        }
        imHomeBinding3.titleBar.imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImHomeFragment.onHelpClick(imHomeFragment, view);
            }
        });
        ImHomeBinding imHomeBinding4 = this.binding;
        if (imHomeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding4 = null;
        }
        imHomeBinding4.titleBar.switchLineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImHomeFragment.onPopupClick(imHomeFragment, view);
            }
        });
        // The adapter needs the activity as its context. The child fragment manager keeps the page
        // fragments nested under this fragment.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            imHomePagerAdapter = new ImHomePagerAdapter(activity, childFragmentManager);
        } else {
            imHomePagerAdapter = null;
        }
        this.pagerAdapter = imHomePagerAdapter;
        ImHomeBinding imHomeBinding5 = this.binding;
        if (imHomeBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding5 = null;
        }
        imHomeBinding5.viewPager.setAdapter(this.pagerAdapter);
        ImHomeBinding imHomeBinding6 = this.binding;
        if (imHomeBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding6 = null;
        }
        NGTabLayout nGTabLayout = imHomeBinding6.tabLayout;
        ImHomeBinding imHomeBinding7 = this.binding;
        if (imHomeBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            imHomeBinding2 = imHomeBinding7;
        }
        // Runs after the adapter is set, so the tabs take their labels from
        // ImHomePagerAdapter.getPageTitle.
        nGTabLayout.setupWithViewPager(imHomeBinding2.viewPager);
    }

    private final void initViewModel() {
        getViewModel().queryImStatus();

        final ImHomeFragment imHomeFragment = this;
        // Reset so that applyOnlineState compares against the default each time the view is
        // created, which matches a freshly inflated title bar.
        this.online = true;
        ((ImViewModel) getViewModel()).getOnlineStatus().removeObservers(this);
        ((ImViewModel) getViewModel()).getOnlineStatus().observe(this, bool -> applyOnlineState(imHomeFragment, bool));
    }

    private final void loadData() {
        // Paired with unregisterImListener in onDestroyView.
        getViewModel().registerImListener();
    }

    private static final void onHelpClick(ImHomeFragment imHomeFragment, View view) {
        // Opens the settings page through ActivityRouter with an empty intent and request code
        // 1000. This class contains no result handling for that code.
        ActivityRouter.openForResult(imHomeFragment, "erpbosspro://www.shop.example/mrn?mrn_biz=rms&mrn_entry=boss-waimai-message&mrn_component=boss-waimai-manage-setting", new Intent(), 1000);
    }

    private static final void onPopupClick(ImHomeFragment imHomeFragment, View view) {
        imHomeFragment.showPopupWindow();
    }

    /**
     * Gives the popup's anonymous listener a static path to the view model.
     */
    public static final ImViewModel requireViewModel(ImHomeFragment imHomeFragment) {
        return imHomeFragment.getViewModel();
    }

    /**
     * Sets the activity window's alpha: 0.5 while the popup is shown, 1.0 once it is dismissed.
     * Every step checks for null, so the call does nothing when there is no activity.
     */
    private final void setWindowAlpha(float f) {
        Activity activity = getActivity();
        WindowManager.LayoutParams attributes = null;
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            attributes = window.getAttributes();
        }
        if (attributes != null) {
            attributes.alpha = f;
        }
        if (window != null) {
            window.addFlags(2);
        }
        if (window != null) {
            window.setAttributes(attributes);
        }
    }

    private final void showPopupWindow() {
        FragmentActivity activity = getActivity();
        // The popup gets a snapshot of online and does not follow status changes that arrive while
        // it is open.
        final ImHomePopupWindow imHomePopupWindow = activity != null ? new ImHomePopupWindow(activity, this.online) : null;
        if (imHomePopupWindow != null) {
            imHomePopupWindow.setOnChangeListener(new ImHomePopupWindow.OnStatusChangeListener() {
                @Override
                public void onChange(boolean z) {
                    ELog.i("IM_ImHomeFragment", "showPopupWindow onChange : online = " + z + ", current = " + ImHomeFragment.this.online);
                    // Picking the state already shown sends no request; only a real change reaches
                    // setImStatus.
                    if (z != ImHomeFragment.this.online) {
                        ImHomeFragment.requireViewModel(ImHomeFragment.this).setImStatus(z);
                    }
                }
            });
        }
        if (imHomePopupWindow != null) {
            imHomePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public final void onDismiss() {
                    // Restores full opacity however the popup closes, since every dismiss runs
                    // this listener.
                    ImHomeFragment.this.setWindowAlpha(1.0f);
                }
            });
        }
        if (imHomePopupWindow != null) {
            // Style 0 shows and hides the popup without animation.
            imHomePopupWindow.setAnimationStyle(0);
        }
        if (imHomePopupWindow != null) {
            ImHomeBinding imHomeBinding = this.binding;
            if (imHomeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                imHomeBinding = null;
            }
            // Anchored below the title bar root, with a y offset of minus ng_px88, so it is pulled
            // upward by that dimension and overlaps the bar area.
            imHomePopupWindow.showAsDropDown(imHomeBinding.titleBar.layoutRoot, 0, -ResourceUtils.getDimen(DimenRes2.ng_px88));
        }
        // Runs even when no popup was created. With no activity, setWindowAlpha then does nothing.
        setWindowAlpha(0.5f);
    }

    /**
     * Online hides the divider (8 is GONE) and offline shows it (0 is VISIBLE). Both branches give
     * the tab layout the same background colour.
     */
    private final void updateTitleBar(boolean z) {
        ImHomeBinding imHomeBinding = this.binding;
        ImHomeBinding imHomeBinding2 = null;
        if (imHomeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding = null;
        }
        DialogOtherMoreBinding dialogOtherMoreBinding = imHomeBinding.titleBar;
        Intrinsics.checkNotNullExpressionValue(dialogOtherMoreBinding, "ngImHomeTitlebar");
        if (z) {
            dialogOtherMoreBinding.switchLineView.setBackgroundResource(DrawableRes3.ng_im_home_state_online_bg);
            dialogOtherMoreBinding.textTitle.setTextColor(ResourceUtils.getColor(ColorRes2.ng_im_home_pop_online));
            dialogOtherMoreBinding.imageClose.setImageResource(DrawableRes3.ng_im_home_state_arrow_online);
            dialogOtherMoreBinding.textTitle.setText(ResourceUtils.getString(StringRes3.ng_im_home_state_online));
            ImHomeBinding imHomeBinding3 = this.binding;
            if (imHomeBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                imHomeBinding3 = null;
            }
            imHomeBinding3.divider.setVisibility(8);
            ImHomeBinding imHomeBinding4 = this.binding;
            if (imHomeBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                imHomeBinding2 = imHomeBinding4;
            }
            imHomeBinding2.tabLayout.setBackgroundColor(ResourceUtils.getColor(ColorRes2.NGHalfClickColor));
            return;
        }
        dialogOtherMoreBinding.switchLineView.setBackgroundResource(DrawableRes3.ng_im_home_state_offline_bg);
        dialogOtherMoreBinding.textTitle.setTextColor(ResourceUtils.getColor(ColorRes2.ng_im_home_pop_offline));
        dialogOtherMoreBinding.imageClose.setImageResource(DrawableRes3.ng_im_home_state_arrow_offline);
        dialogOtherMoreBinding.textTitle.setText(ResourceUtils.getString(StringRes3.ng_im_home_state_offline));
        ImHomeBinding imHomeBinding5 = this.binding;
        if (imHomeBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding5 = null;
        }
        imHomeBinding5.divider.setVisibility(0);
        ImHomeBinding imHomeBinding6 = this.binding;
        if (imHomeBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        } else {
            imHomeBinding2 = imHomeBinding6;
        }
        imHomeBinding2.tabLayout.setBackgroundColor(ResourceUtils.getColor(ColorRes2.NGHalfClickColor));
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration that loadData makes each time the view is created.
        getViewModel().unregisterImListener();
        super.onDestroyView();
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Not attached to the container here; the root is returned to the base class instead.
        this.binding = ImHomeBinding.inflate(layoutInflater, viewGroup, false);
        ImHomeBinding imHomeBinding = this.binding;
        if (imHomeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding = null;
        }
        // Lets binding expressions observe LiveData under this fragment's lifecycle.
        imHomeBinding.setLifecycleOwner(this);
        // Order matters: initView reads the binding, and the observer set up in initViewModel
        // calls updateTitleBar, which reads it too.
        initView();
        initViewModel();
        loadData();
        ImHomeBinding imHomeBinding2 = this.binding;
        if (imHomeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            imHomeBinding2 = null;
        }

        View root = imHomeBinding2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the business info is reloaded each time the
        // screen returns.
        getViewModel().loadMtBusinessInfo();
    }

    @Override
    @NotNull
    protected ImViewModel obtainViewModel() {
        // Scoped to this fragment, so the same ImViewModel is kept across configuration changes
        // while the fragment exists.
        ViewModel viewModel = ViewModelProviders.of(this).get(ImViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (ImViewModel) viewModel;
    }

    /**
     * Has no members; the constructor that takes DefaultConstructorMarker only delegates to the
     * private one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
