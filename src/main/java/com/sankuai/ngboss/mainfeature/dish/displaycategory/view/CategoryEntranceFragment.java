/*
 * Shows the category management entry screen. When the fragment is added it asks the view model
 * for endpoint settings. During view creation it sets the title and version tip, shows the
 * settings entry only when a permission check passes, observes the endpoint settings to render
 * them as text, and wires four entries. These open dish category management (behind a second
 * permission check), the display category list for type A or B, or the display category settings
 * page.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryEntranceViewModel;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CategoryEntranceBinding;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.VersionManager;

public final class CategoryEntranceFragment extends BaseStateFragment<DisplayCategoryEntranceViewModel> {

    /**
     * Assigned in onInitBusinessView. Each later use checks for null and throws an
     * uninitialized-property exception rather than failing silently.
     */
    private CategoryEntranceBinding binding;

    /**
     * The request is sent when the fragment is added, and its result is delivered through the
     * LiveData that observeEndpoints subscribes to during view creation.
     */
    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        getViewModel().requestEndpointSettings();
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = CategoryEntranceBinding.inflate(inflater, container, false);
        updateVersionTips(VersionEnum.DISPLAY_CATEGORY);
        this.initView();
        this.observeEndpoints();
        this.setupClickListeners();
        View root = this.binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    @NotNull
    protected DisplayCategoryEntranceViewModel obtainViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(DisplayCategoryEntranceViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (DisplayCategoryEntranceViewModel) viewModel;
    }

    /**
     * The settings entry is visible only when permission 10163 passes the check, and is GONE
     * otherwise.
     */
    private final void initView() {
        setTitle(ResourceUtils.getString(R.string.ng_dish_category_manage));
        PermissionManager permissionManager = PermissionManager.getInstance();
        boolean settingEnabled = permissionManager.checkPermission(10163, false);
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.binding.settingEntry.setVisibility(settingEnabled ? View.VISIBLE : View.GONE);
    }

    private final void setupClickListeners() {
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.binding.dishCategoryEntry.setOnClickListener(view -> onManageClick(this, view));

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.binding.categoryAEntry.setOnClickListener(view -> onCategoryAClick(this, view));

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.binding.categoryBEntry.setOnClickListener(view -> onCategoryBClick(this, view));

        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        this.binding.settingEntry.setOnClickListener(view -> onSettingClick(this, view));
    }

    /**
     * If the current version does not support the given feature, a tip is set and shown at the
     * top; otherwise the tip is hidden.
     */
    private final void updateVersionTips(VersionEnum version) {
        if (!VersionManager.Companion.getInstance().isSupported(version)) {
            this.setTopTips(ResourceUtils.getString(R.string.ng_display_category_low_version_tips));
            this.setTopTipsVisibility(true);
        } else {
            this.setTopTipsVisibility(false);
        }
    }

    // Shows the endpoints as "endpoint:group" pairs separated by ';'.
    private static final void bindEndpoints(CategoryEntranceFragment fragment,
                                            List<EndPointSetting> settings) {
        StringBuilder builder = new StringBuilder();
        if (settings != null) {
            for (EndPointSetting setting : settings) {
                if (builder.length() > 0) {
                    builder.append(";");
                }
                builder.append(setting.getEndpointName() + ":" + setting.getCategoryGroupName());
            }
        }

        if (fragment.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        fragment.binding.endpointSettingText.setText(builder);
    }

    private final void observeEndpoints() {
        getViewModel().getEndpointSettings().observe(this, endpoints -> bindEndpoints(this, endpoints));
    }

    /**
     * Without permission 10020 the click does nothing and no message is shown.
     */
    private final void openDishCategoryManage() {
        PermissionManager permissionManager = PermissionManager.getInstance();
        if (permissionManager.hasPermission(10020)) {
            startPage(DishCategoryManageFragment.class, (Bundle) null);
        }
    }

    /**
     * Passes the display category code under "key_display_category_code", which the list page is
     * opened with.
     */
    private final void openCategoryManagerList(int categoryType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_display_category_code", categoryType);
        startPage(DisplayCategoryManagerListFragment.class, bundle);
    }

    private final void openDisplayCategorySetting() {
        startPage(DisplayCategorySettingFragment.class, new Bundle());
    }

    /**
     * Static bridges called from the click lambdas, each forwarding to an instance method.
     */
    private static final void onManageClick(CategoryEntranceFragment fragment, View view) {
        fragment.openDishCategoryManage();
    }

    private static final void onCategoryAClick(CategoryEntranceFragment fragment, View view) {
        fragment.openCategoryManagerList(CategoryTypeEnum.DISPLAY_CATEGORY_A.getDisplayCode());
    }

    private static final void onCategoryBClick(CategoryEntranceFragment fragment, View view) {
        fragment.openCategoryManagerList(CategoryTypeEnum.DISPLAY_CATEGORY_B.getDisplayCode());
    }

    private static final void onSettingClick(CategoryEntranceFragment fragment, View view) {
        fragment.openDisplayCategorySetting();
    }
}
