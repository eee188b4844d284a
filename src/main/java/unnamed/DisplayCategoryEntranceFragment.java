/*
 * Entrance screen for display-category management. It shows endpoint-to-category-group pairs and
 * offers entries that open the manage page, the category A and B detail pages and the edit page.
 * Loading is requested through the view model when the fragment is added. onInitBusinessView
 * inflates the binding before running the helpers that read it, then observes the view model's
 * endpoint list so the text refreshes whenever the list changes. Two feature switches decide
 * whether the edit entry is visible and whether the manage entry does anything.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategoryEntranceViewModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.DisplayCategoryType;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.view.DisplayCategorySettingFragment;

public final class DisplayCategoryEntranceFragment extends BaseStateFragment<DisplayCategoryEntranceViewModel> {
    private DisplayCategoryEntranceBinding binding;

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Only the request starts here; results reach the screen through the observer registered
        // in setView.
        getViewModel().loadEndPoints();
    }

    @NotNull
    @Override
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup panelContainer) {
        // initView, setView and bindClickListeners all read binding, so it must be assigned before
        // they run.
        binding = DisplayCategoryEntranceBinding.inflate(inflater, panelContainer, false);

        updateVersionTips(StoreFeatureSwitch.DISPLAY_CATEGORY);
        initView();
        setView();
        bindClickListeners();
        return binding.getRoot();
    }

    private void updateVersionTips(StoreFeatureSwitch key) {
        // The low-version tip is shown when isUrlMissing returns false and hidden when it returns
        // true.
        if (!VersionManager.Companion.getInstance().isUrlMissing(key)) {
            setTopTips(ResourceUtils.getString(R.string.ng_display_category_low_version_tips));
            setTopTipsVisibility(true);
        } else {
            setTopTipsVisibility(false);
        }
    }

    private void initView() {
        setTitle(ResourceUtils.getString(StringRes3.ng_dish_category_manage));

        // 根据开关设置入口显示
        boolean visible = FeatureSwitch.getInstance().isEnabled(10163, false);
        // Switch 10163 defaults to false, so the edit entry stays hidden unless the switch is
        // explicitly enabled.
        binding.editEntry.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setView() {
        // Observed with this fragment as lifecycle owner. Each update rebuilds the whole text, for
        // example two settings give Front:GroupA;Back:GroupB, and a null list leaves the text
        // empty.
        getViewModel().getEndPoints().observe(this, list -> {
            StringBuilder sb = new StringBuilder();
            if (list != null) {
                for (EndPointSetting setting : (List<EndPointSetting>) list) {
                    if (sb.length() > 0) {
                        sb.append(";");
                    }

                    String name = setting.getEndpointName() + ":" + setting.getCategoryGroupName();
                    sb.append(name);
                }
            }

            binding.endpointText.setText(sb);
        });
    }

    private void bindClickListeners() {
        binding.manageEntry.setOnClickListener(v -> openManagePage());
        binding.categoryAEntry.setOnClickListener(v -> openCategoryDetail(DisplayCategoryType.DISPLAY_CATEGORY_A.getDisplayCode()));
        binding.categoryBEntry.setOnClickListener(v -> openCategoryDetail(DisplayCategoryType.DISPLAY_CATEGORY_B.getDisplayCode()));
        binding.editEntry.setOnClickListener(v -> openCategoryEdit());
    }

    private void openManagePage() {
        // When switch 10020 is off the click is ignored and no page opens.
        if (FeatureSwitch.getInstance().isEnabled(10020)) {
            startPage(DishCategoryManageFragment.class, null);
        }
    }

    private void openCategoryDetail(int categoryType) {
        Bundle bundle = new Bundle();
        // The detail page receives the chosen type's display code under key_display_category_code.
        bundle.putInt("key_display_category_code", categoryType);
        startPage(DisplayCategoryFragment.class, bundle);
    }

    private void openCategoryEdit() {
        Bundle bundle = new Bundle();
        startPage(DisplayCategorySettingFragment.class, bundle);
    }

    @NotNull
    @Override
    protected DisplayCategoryEntranceViewModel obtainViewModel() {
        // ViewModelProviders scopes the view model to this fragment, so repeated calls return the
        // same instance for the fragment's lifetime.
        return (DisplayCategoryEntranceViewModel) ViewModelProviders.of(this).get(DisplayCategoryEntranceViewModel.class);
    }
}
