/*
 * Shows one row per ordering endpoint with its category group, lets the user pick a new group for
 * a row from a wheel dialog, and saves every endpoint/group pair. When the fragment is added,
 * loadData asks the view model for both the endpoint settings and the group list.
 * onInitBusinessView inflates the binding, wires the buttons and observes the endpoint settings,
 * and each new list rebuilds the rows. Clicking a row opens GroupPickerDialog, and
 * GroupPickerCallback then edits that row's EndPointSetting. Save reads the view model's current
 * settings list, whose elements are the same objects the rows were bound to, so picks made in the
 * dialog are included.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CategoryTypeEnum;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.ChannelType;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryGroupItem;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategorySettingRequestTO;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.EndPointSetting;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.viewmodel.DisplayCategorySettingViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DishDisplayCategorySettingFragmentBinding;
import com.sankuai.ngboss.databinding.DishCategorySettingItemBinding;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import com.sankuai.ngboss.ui.wheel.dialog.WheelBottomDialog;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class DisplayCategorySettingFragment extends BaseStateFragment<DisplayCategorySettingViewModel> {

    /**
     * Assigned in onInitBusinessView. Every read before that goes through
     * Intrinsics.throwUninitializedPropertyAccessException and throws, so initView,
     * renderEndPoints and initData must run after inflation.
     */
    private DishDisplayCategorySettingFragmentBinding binding;

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // Loading starts when the fragment is added, separately from view creation. Results reach
        // the screen only through the LiveData observer set up in initData.
        loadData();
    }

    /**
     * Needs binding to be set already. It sets the title and routes the save and notice buttons to
     * the static handlers below.
     */
    private final void initView() {
        setTitle("点餐端展示设置");
        DishDisplayCategorySettingFragmentBinding settingBinding = binding;
        if (settingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            settingBinding = null;
        }
        settingBinding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DisplayCategorySettingFragment.onSubmitClick(DisplayCategorySettingFragment.this, view);
            }
        });
        // The notice button runs loadData again, which requests both the endpoint settings and the
        // groups.
        setNoticeButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DisplayCategorySettingFragment.onNoticeClick(DisplayCategorySettingFragment.this, view);
            }
        });
    }

    /**
     * Called from the endpoint-settings observer. It clears bottomLayout first, so each emission
     * replaces all rows instead of adding to them. A null list leaves the container empty.
     */
    private static final void renderEndPoints(DisplayCategorySettingFragment fragment, List<EndPointSetting> list) {
        DishDisplayCategorySettingFragmentBinding settingBinding = fragment.binding;
        if (settingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            settingBinding = null;
        }
        settingBinding.bottomLayout.removeAllViews();
        if (list != null) {
            for (final EndPointSetting endPointSetting : list) {
                DishDisplayCategorySettingFragmentBinding containerBinding = fragment.binding;
                if (containerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    containerBinding = null;
                }
                // With attachToParent true, the row view is added to bottomLayout right away and
                // only its binding is kept here.
                final DishCategorySettingItemBinding categoryBinding = DishCategorySettingItemBinding.inflate(LayoutInflater.from(fragment.getContext()), containerBinding.bottomLayout, true);
                categoryBinding.setEndPointSetting(endPointSetting);
                // Forces the bound values to be applied now, so the row shows its endpoint and
                // group at once rather than on a later frame.
                categoryBinding.executePendingBindings();
                // Rows are only editable with permission 10163
                categoryBinding.getRoot().setEnabled(PermissionManager.getInstance().checkPermission(10163, false));
                // The listener captures this row's binding, so the picker reads and writes this
                // row's EndPointSetting rather than another row's.
                categoryBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        DisplayCategorySettingFragment.onEndPointClick(fragment, categoryBinding, view);
                    }
                });
            }
        }
    }

    /**
     * The two requests are independent. The picker reads the groups only at click time, so it
     * opens only once the groups have arrived.
     */
    private final void loadData() {
        getViewModel().loadEndPointSettings();
        getViewModel().loadGroups();
    }

    /**
     * Builds one request item per endpoint from the current LiveData value, pairing
     * categoryGroupCode with endpointCode. For example, three endpoint settings give a request
     * with three items.
     */
    private final void submitSettings() {
        ArrayList arrayList = new ArrayList();
        List list = (List) getViewModel().getEndPointSettings().getValue();
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                EndPointSetting endPointSetting = (EndPointSetting) it.next();
                arrayList.add(new DisplayCategorySettingRequestTO.DisplayCategorySettingItemTO(endPointSetting.getCategoryGroupCode(), endPointSetting.getEndpointCode()));
            }
        }
        // A null or empty settings list sends no save request at all.
        if (!arrayList.isEmpty()) {
            getViewModel().saveSettings(new DisplayCategorySettingRequestTO(arrayList));
        }
    }

    /**
     * Returns true without showing anything when there are no groups, and false when the fragment
     * has no context. Otherwise it searches for the first group whose code equals the row's
     * categoryGroupCode. For example, with group codes A, B, C and a row on B, the index is 1. A
     * row whose code is not in the list gets index 0.
     */
    private final boolean showCategoryPicker(DishCategorySettingItemBinding endPointBinding) {
        int selectedIndex;
        List<DisplayCategoryGroupItem> list = (List) getViewModel().getGroupItems().getValue();
        if (list == null || list.isEmpty()) {
            return true;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        GroupPickerDialog groupPickerDialog = new GroupPickerDialog(context, list);
        // The callback holds both the row binding and this fragment, so confirming can show tips
        // and write the pick back to this row.
        groupPickerDialog.setWheelConfirmListener(new GroupPickerCallback(endPointBinding, this));
        Iterator<DisplayCategoryGroupItem> it = list.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                selectedIndex = -1;
                break;
            }
            DisplayCategoryGroupItem item = it.next();
            EndPointSetting setting = endPointBinding.getEndPointSetting();
            // Intrinsics.areEqual is a null-safe equality check. A row with no setting compares as
            // null.
            if (Intrinsics.areEqual(setting != null ? setting.getCategoryGroupCode() : null, item.getCode())) {
                selectedIndex = index;
                break;
            }
            index++;
        }
        // Preselect the current group, or the first one if it is not listed
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }
        // The index is set before show, so the wheel opens on the current group.
        groupPickerDialog.setSelectedIndices(selectedIndex);
        groupPickerDialog.show();
        return false;
    }

    /**
     * Called before the row's code is overwritten, so it compares the old group type with the new
     * one. No tip is shown when the type from CategoryTypeEnum for the old code equals the new
     * group's type, when the endpoint is POS, or when the new type is null. Otherwise type 0 shows
     * the base-category tip and type 1 shows the display-category tip. For example, going from a
     * type-0 code to a type-1 group on a non-POS endpoint shows the display-category tip.
     */
    private final void showSettingTips(EndPointSetting endPointSetting, DisplayCategoryGroupItem displayCategoryGroupItem) {
        int groupType = CategoryTypeEnum.Companion.getCodeByDisplayCode(endPointSetting.getCategoryGroupCode());
        Integer type = displayCategoryGroupItem.getType();
        if (type != null && groupType == type.intValue()) {
            return;
        }
        Integer endpointCode = endPointSetting.getEndpointCode();
        int code = ChannelType.POS.getCode();
        if (endpointCode != null && endpointCode.intValue() == code) {
            return;
        }
        Integer type2 = displayCategoryGroupItem.getType();
        if (type2 != null && type2.intValue() == 0) {
            showDialog(ResourceUtils.getString(R.string.ng_dish_show_base_category_tips), getString(R.string.ng_i_know), null);
            return;
        }
        Integer type3 = displayCategoryGroupItem.getType();
        if (type3 == null || type3.intValue() != 1) {
            return;
        }
        showDialog(ResourceUtils.getString(R.string.ng_dish_show_display_category_tips), getString(R.string.ng_i_know), null);
    }

    // Lets GroupPickerCallback reach the private showSettingTips
    public static final void showSettingTipsFor(DisplayCategorySettingFragment fragment, EndPointSetting endPointSetting, DisplayCategoryGroupItem displayCategoryGroupItem) {
        fragment.showSettingTips(endPointSetting, displayCategoryGroupItem);
    }

    private static final void onEndPointClick(DisplayCategorySettingFragment fragment, DishCategorySettingItemBinding categoryBinding, View view) {
        // Throws if the row binding is null. The picker's return value is not used here.
        Intrinsics.checkNotNull(categoryBinding);
        fragment.showCategoryPicker(categoryBinding);
    }

    private static final void onSubmitClick(DisplayCategorySettingFragment fragment, View view) {
        fragment.submitSettings();
    }

    /**
     * Reloads both data sets, the same as the initial load.
     */
    private static final void onNoticeClick(DisplayCategorySettingFragment fragment, View view) {
        fragment.loadData();
    }

    /**
     * Bottom wheel dialog over the group list, backed by GroupPickerItemAdapter. The constructor
     * throws if the context or the data is null.
     */
    public static final class GroupPickerDialog extends WheelBottomDialog<DisplayCategoryGroupItem> {

        public GroupPickerDialog(@NotNull Context context, @NotNull List<DisplayCategoryGroupItem> data) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(data, "data");
            setWheelTitle("设置展示分类");
            setDataSource(new GroupPickerItemAdapter(data), false, 0);
        }
    }

    private final void initData() {
        // Observed with the fragment as lifecycle owner. Every new list, including null, goes to
        // renderEndPoints.
        getViewModel().getEndPointSettings().observe(this, list -> renderEndPoints(this, list));
    }

    @Override
    @NotNull
    protected DisplayCategorySettingViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so it outlives
        // configuration changes of the view.
        ViewModel viewModel = ViewModelProviders.of(this).get(DisplayCategorySettingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (DisplayCategorySettingViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Not attached to the parent here. The base class receives the returned root view.
        DishDisplayCategorySettingFragmentBinding inflated = DishDisplayCategorySettingFragmentBinding.inflate(inflater, viewGroup, false);
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflated = null;
        }
        // Lets LiveData-backed expressions in the layout update with the fragment's lifecycle.
        inflated.setLifecycleOwner(this);
        // The order matters: binding is assigned above, before initView and initData read it.
        initView();
        initData();
        DishDisplayCategorySettingFragmentBinding settingBinding = this.binding;
        if (settingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            settingBinding = null;
        }
        View root = settingBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
