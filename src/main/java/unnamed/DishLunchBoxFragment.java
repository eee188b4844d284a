/*
 * Screen for a lunch-box sale setting: a switch shows or hides the box choice, and the chosen box
 * is saved back through DishLunchBoxViewModel. onInitBusinessView inflates and stores the binding,
 * then runs initView to wire the switch and initData to push department ids and register
 * observers. Changes to the item list or the selected box id both re-read the selected name from
 * the view model into the single-line text. saveSetting validates the name, builds an update
 * request from the current business setting, and lets the save status observer finish the page or
 * show a toast. onFragmentAdd starts loading the box list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.LunchBoxItem;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.BusinessSettingReq;
import com.sankuai.ngboss.mainfeature.dish.parameters.model.bean.request.UpdateBusinessSettingTO;
import com.sankuai.ngboss.mainfeature.dish.parameters.viewmodel.DishLunchBoxViewModel;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.lifecycle.ViewModel;

public final class DishLunchBoxFragment extends BaseStateFragment<DishLunchBoxViewModel> {
    /**
     * Null until onInitBusinessView calls setBinding, so getBinding must not be used before then.
     */
    public DishLunchBoxSettingBinding mBinding;

    /**
     * Save status handling: true closes the page, false shows a toast, and null does nothing.
     */
    private static final void handleSaveResult(DishLunchBoxFragment fragment, Boolean success) {
        if (success != null) {
            if (success) {
                fragment.finishPage();
            } else {
                fragment.showToast("\u4fdd\u5b58\u5931\u8d25");
            }
        }

    }

    /**
     * Switch listener. Turning it off only hides the content area; the current selection in the
     * view model is left as it is.
     */
    private static final void handleCheckedChanged(DishLunchBoxFragment fragment, CompoundButton button, boolean isChecked) {
        if (isChecked) {
            fragment.getBinding().contentLayout.setVisibility(View.VISIBLE);
            // An already chosen box id is kept; the first item is picked only when the id is null
            // and the list is non-empty.
            if (fragment.getViewModel().getBoxId().getValue() == null && CollectionUtils6.isCollectionNotEmpty((Collection) fragment.getViewModel().getLunchBoxItems().getValue())) {
                DishLunchBoxViewModel viewModel = fragment.getViewModel();
                // The cast expects the live data to hold an ArrayList; the null check guards the
                // read even though emptiness was tested above.
                ArrayList<LunchBoxItem> lunchBoxes = (ArrayList) fragment.getViewModel().getLunchBoxItems().getValue();
                viewModel.selectLunchBoxItem(lunchBoxes != null ? lunchBoxes.get(0) : null);
            }
        } else {
            fragment.getBinding().contentLayout.setVisibility(View.GONE);
        }

    }

    /**
     * True only when the switch is on and the shown box name is empty; with the switch off, an
     * empty name passes.
     */
    private final boolean isLunchBoxNameEmpty() {
        boolean result = false;
        if (this.getBinding().secondSwitchView.isSwitchOn()) {
            CharSequence text = (CharSequence) this.getBinding().singleLineView.getText();
            result = StringUtils2.isEmpty(text);
        }

        return result;
    }

    /**
     * Both this and the box id observer ignore their payload and re-read the name from the view
     * model, so the label follows either source changing.
     */
    private static final void onLunchBoxListChanged(DishLunchBoxFragment fragment, ArrayList lunchBoxes) {
        fragment.getBinding().singleLineView.setText(fragment.getViewModel().getSelectedItemName());
    }

    private static final void onSelectedLunchBoxChanged(DishLunchBoxFragment fragment, Long boxId) {
        fragment.getBinding().singleLineView.setText(fragment.getViewModel().getSelectedItemName());
    }

    /**
     * When validation fails, a toast is shown and nothing is sent. Otherwise the current setting
     * is wrapped in UpdateBusinessSettingTO, or a new empty BusinessSettingReq if none is loaded.
     * The outcome arrives later through the save status observer.
     */
    public final void saveSetting() {
        if (this.isLunchBoxNameEmpty()) {
            this.showToast("\u8bf7\u9009\u62e9\u9910\u76d2");
        } else {
            BusinessSettingReq settings = (BusinessSettingReq) ((DishLunchBoxViewModel) this.getViewModel()).getBusinessSetting().getValue();
            UpdateBusinessSettingTO updateBusinessSettingTO = new UpdateBusinessSettingTO(settings == null ? new BusinessSettingReq() : settings);
            this.getViewModel().saveBusinessSetting(updateBusinessSettingTO);
        }

    }

    /**
     * Opens the picker page, hands it the current name, and registers a listener that passes the
     * picked item to selectLunchBoxItem.
     */
    public final void openLunchBoxPicker() {
        LunchBoxSelectFragment lunchBoxSelectFragment = startPage(LunchBoxSelectFragment.class, null);
        lunchBoxSelectFragment.createBoxByName(this.getViewModel().getSelectedItemName());
        lunchBoxSelectFragment.setBoxSelectListener(item -> onLunchBoxSelected(this, item));
    }

    private static final void onLunchBoxSelected(DishLunchBoxFragment fragment, LunchBoxItem item) {
        fragment.getViewModel().selectLunchBoxItem(item);
    }

    /**
     * Delegates the feature check and any notice to the shared VersionManager instance, with this
     * fragment as host.
     */
    public final void showVersionHint(@NotNull StoreFeatureSwitch versionEnum) {
        VersionManager.Companion.getInstance().checkAndNotify(this, versionEnum);
    }

    /**
     * Observers are tied to this fragment's lifecycle and stop delivering once it is destroyed.
     * The department ids are passed to the view model as given.
     */
    public final void initData() {
        ((DishLunchBoxViewModel) this.getViewModel()).updateDepartments(CollectionUtils5.listOf(new Integer[]{1111, 1713}));
        ((DishLunchBoxViewModel) this.getViewModel()).getLunchBoxItems().observe(this, lunchBoxes -> onLunchBoxListChanged(this, lunchBoxes));
        ((DishLunchBoxViewModel) this.getViewModel()).getBoxId().observe(this, boxId -> onSelectedLunchBoxChanged(this, boxId));
        ((DishLunchBoxViewModel) this.getViewModel()).getSaveStatus().observe(this, success -> handleSaveResult(this, success));
    }

    /**
     * Reads the binding, so it must run after setBinding; it sets the title, hides the right-side
     * action and installs the switch listener.
     */
    public final void initView() {
        this.setTitle(ResourceUtils.getString(StringRes3.ng_dish_lunch_box_sale_setting));
        this.setRightVisibility(false);
        this.getBinding().secondSwitchView.setOnCheckChangedListener((buttonView, isChecked) -> handleCheckedChanged(this, buttonView, isChecked));
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        this.setBinding(DishLunchBoxSettingBinding.inflate(inflater, container, false));
        // Without a lifecycle owner, layout expressions would not react to live data changes.
        this.getBinding().setLifecycleOwner(this);
        this.getBinding().setBaseViewModel(this);
        this.getBinding().setLunchBoxViewModel((DishLunchBoxViewModel) this.getViewModel());
        // initView and initData come after the binding and its variables are set, because both
        // read getBinding().
        this.initView();
        this.initData();
        View view = this.getBinding().getRoot();
        return view;
    }

    @Override
    @NotNull
    protected DishLunchBoxViewModel obtainViewModel() {
        // ViewModelProviders scopes the instance to this fragment, so the same view model is
        // returned across configuration changes.
        ViewModel viewModel = ViewModelProviders.of(this).get(DishLunchBoxViewModel.class);
        return (DishLunchBoxViewModel) viewModel;
    }

    @NotNull
    public final DishLunchBoxSettingBinding getBinding() {
        return this.mBinding;
    }

    public final void setBinding(@NotNull DishLunchBoxSettingBinding binding) {

        this.mBinding = binding;
    }

    /**
     * Starts loading the box list; results reach the list observer registered in initData.
     */
    @Override
    public void onFragmentAdd() {
        ((DishLunchBoxViewModel) this.getViewModel()).loadLunchBoxList();
    }

    /**
     * True when VersionManager reports no valid URL for the given feature switch.
     */
    public final boolean isVersionBlocked(@NotNull StoreFeatureSwitch versionEnum) {
        return !VersionManager.Companion.getInstance().hasValidUrl(versionEnum);
    }
}
