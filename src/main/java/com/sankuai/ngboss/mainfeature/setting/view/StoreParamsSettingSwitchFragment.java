/*
 * Shows a list of store parameter switches and turns each tap into a permission check, an optional
 * confirmation dialog and a save call on StoreParamsSettingViewModel. Three LiveData streams from
 * the view model drive the screen: the full list replaces the adapter rows, a single changed row
 * is re-bound in place, and a message-and-URL pair opens a dialog that leads to a further settings
 * page. Taps come from StoreSwitchItemViewBinder and are dropped while ClickGuard reports a fast
 * click. Each remaining tap is routed by the row's business code to one handler per kind of
 * switch. The binding must be set before initView and initData run, and each resume reloads the
 * list unless the manage-page permission is missing.
 */
package com.sankuai.ngboss.mainfeature.setting.view;

import android.app.Dialog;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigKey;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchVO;
import com.sankuai.ngboss.mainfeature.setting.model.StoreSwitchPageEnum;
import com.sankuai.ngboss.mainfeature.setting.model.ValidityModeEnum;
import com.sankuai.ngboss.mainfeature.setting.viewmodel.StoreParamsSettingViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.Pair5;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.StoreParamsSettingTabBinding;
import unnamed.DishBoxBrandDialog;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.ui.dialog.DialogClickListener;
import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.DialogBuilder;
import me.drakeet.multitype.MultiTypeAdapter;
import unnamed.ActivityRouter;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ClickGuard;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;

/**
 * getPageType is public and not final, and permission codes, the denial check and every load
 * request read it. In this class it always answers MANAGE.
 */
public class StoreParamsSettingSwitchFragment extends BaseStateFragment<StoreParamsSettingViewModel> {
    @NotNull
    public static final Companion COMPANION = new Companion(null);
    /**
     * Set only through setBinding, which onInitBusinessView calls. Reading it earlier through
     * getBinding throws.
     */
    public StoreParamsSettingTabBinding binding;

    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    @NotNull
    private final List<Object> items = new ArrayList<>();
    /**
     * Created in initView and registered for StoreParamsSwitchVO rows. It draws each switch row
     * and reports taps through the click listener set there.
     */
    private StoreSwitchItemViewBinder switchItemBinder;

    /**
     * Empty holder reached only through COMPANION. The marker constructor only delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Returns true and shows a tip when the given permission code is set and not granted.
    private final boolean checkPermission(Integer permission) {
        // A null code means the switch needs no permission, and a granted code passes. In both
        // cases the method returns false, so the caller goes on.
        if (permission == null || PermissionManager.getInstance().checkPermission(permission.intValue(), false)) {
            return false;
        }
        // A denial is tracked as a view event under the page id from getPageCid. The no-permission
        // dialog is then posted through the view model instead of being built here.
        EventTracker.trackView("b_eco_d5fy0ovi_mv", getPageCid());
        getViewModel().postDialog(ResourceUtils.getString(R.string.ng_no_permission), ResourceUtils.getString(R.string.ng_i_know));
        return true;
    }

    private final void toCheckConfigInfo(ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, Integer permission) {
        if (checkPermission(permission)) {
            return;
        }
        // Nothing is saved on the tap itself. The view model's pre-check answers through this
        // callback, and onConfigInfoChecked then either saves or explains why it cannot.
        getViewModel().preCheckConfigInfo(configKey, checked, (passed, message) -> onConfigInfoChecked(this, configKey, checked, storeParamsSwitchVO, (boolean) passed, message));
    }

    static void toCheckConfigInfo$default(StoreParamsSettingSwitchFragment fragment, ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, Integer permission, int mask, Object marker) {
        // A non-null marker always throws. Bit 8 of mask replaces permission with null, which
        // makes checkPermission let the call through.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toCheckConfigInfo");
        }
        fragment.toCheckConfigInfo(configKey, checked, storeParamsSwitchVO, (mask & 8) != 0 ? null : permission);
    }

    private static final Unit onConfigInfoChecked(StoreParamsSettingSwitchFragment fragment, ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, boolean passed, String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // A passing pre-check saves the requested state. A failing one shows the returned message
        // in the dialog that showConfigDialog picks for the key.
        if (passed) {
            fragment.getViewModel().saveSwitchConfigCommon(configKey, checked, storeParamsSwitchVO);
        } else {
            fragment.showConfigDialog(configKey, message, checked, storeParamsSwitchVO);
        }
        return Unit.INSTANCE;
    }

    /**
     * Close-only listener body for the info dialog that DISH_USE_METHOD and DISH_USE_SIDE get when
     * their pre-check fails.
     */
    private static final void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Close-only listener body for the info dialog of any key that showConfigDialog does not list
     * by name.
     */
    private static final void dismissKnownDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * The bind switch never saves here. Both directions only show a dialog whose positive button
     * opens the row's business URL. The new state picks the click event id and the bind or unbind
     * message.
     */
    private final void handleBindSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        EventTracker.trackClick(checked ? "b_eco_3rzycjrk_mc" : "b_eco_aqv67d4i_mc", getPageCid());
        showMoreSettingDialog(checked ? getString(R.string.ng_store_params_setting_bind) : getString(R.string.ng_store_params_setting_unbind), storeParamsSwitchVO.getBusinessUrl());
    }

    /**
     * Permission code 10294 is checked only when the current merchant is single-POI. Other
     * merchants, and a missing merchant, save with no permission check.
     */
    private final void handleCashBoxSwitch(ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        RuntimeEnv runtimeEnv = RuntimeEnv.Companion.getInstance();
        MerchantTO currentMerchant = runtimeEnv.getCurrentMerchant();
        Integer permission = null;
        if (currentMerchant != null && currentMerchant.isSinglePoi()) {
            permission = Integer.valueOf(10294);
        }
        if (checkPermission(permission)) {
            return;
        }
        getViewModel().saveSwitchConfigCommon(configKey, checked, storeParamsSwitchVO);
    }

    /**
     * Handles three kinds of tap. QUESTION_MARK only shows the explanatory adjust-order dialog.
     * MORE_SETTING edits a secondary option in a switch dialog. Any other click type is the main
     * switch.
     */
    private final void handleClickType(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, StoreSwitchItemViewBinder.ClickType clickType) {
        switch (clickType) {
            case QUESTION_MARK:
                // The cancel text is empty and the listener null, so this dialog only informs and
                // saves nothing.
                showAdjustOrderDialog(getString(R.string.ng_i_know), "", null);
                break;
            case MORE_SETTING: {
                String title = getString(R.string.ng_store_params_more_setting);
                String message = getString(R.string.ng_store_params_setting_adjust_order_more_setting_msg);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // The switch dialog starts from the row's adjust-order option, and only its
                // confirm button leads to a save.
                showSwitchDialog(title, message, storeParamsSwitchVO.getAdjustOrderNoSwitch(), dialog -> onAdjustOrderMoreSettingConfirm(this, storeParamsSwitchVO, dialog), getString(R.string.ng_confirm));
                break;
            }
            default:
                // Turning the switch off saves at once. Turning it on first requires confirming in
                // the adjust-order dialog, whose confirm handler sends the same request with the
                // new state.
                if (!checked) {
                    StoreParamsSettingViewModel.updateOrderCodeSwitchDefault(getViewModel(), 0, false, storeParamsSwitchVO, 1, null);
                    return;
                }
                showAdjustOrderDialog(getString(R.string.ng_store_params_setting_confirm_on), getString(R.string.ng_cancel), dialog -> onAdjustOrderConfirm(this, checked, storeParamsSwitchVO, dialog));
                break;
        }
    }

    private static final void onAdjustOrderMoreSettingConfirm(StoreParamsSettingSwitchFragment fragment, StoreParamsSwitchVO storeParamsSwitchVO, Dialog dialog) {
        dialog.dismiss();
        // The option state is read from the dialog when it is a SwitchDialog and is false
        // otherwise. It is saved with the first argument 26, unlike the main switch, which passes
        // 0.
        fragment.getViewModel().updateOrderCodeSwitch(26, dialog instanceof SwitchDialog ? ((SwitchDialog) dialog).isChecked() : false, storeParamsSwitchVO);
    }

    private static final void onAdjustOrderConfirm(StoreParamsSettingSwitchFragment fragment, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, Dialog dialog) {
        dialog.dismiss();
        // Dismisses the dialog, then saves through the same default-argument call that
        // handleClickType uses when turning the switch off.
        StoreParamsSettingViewModel.updateOrderCodeSwitchDefault(fragment.getViewModel(), 0, checked, storeParamsSwitchVO, 1, null);
    }

    private final void handleConfigSwitch(ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // The permission code depends on the page: 10296 on the manage page and 10294 on any other
        // page type.
        if (checkPermission(getPageType() == StoreSwitchPageEnum.MANAGE ? 10296 : 10294)) {
            return;
        }
        // Turning off asks for confirmation, using the key's default message. Turning on saves
        // straight away, with no dialog.
        if (!checked) {
            showConfirmDialog(configKey.getDefaultMsg(), configKey, checked, storeParamsSwitchVO);
            return;
        }
        getViewModel().saveSwitchConfigCommon(configKey, checked, storeParamsSwitchVO);
    }

    private final void handleCouponSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Each switch handler of this shape tracks a click with one event id for on and another
        // for off. It then leaves the save to its own view model method.
        EventTracker.trackClick(checked ? "b_eco_irahgekh_mc" : "b_eco_l4q9kmdd_mc", getPageCid());
        getViewModel().updateRateSwitch(checked, storeParamsSwitchVO);
    }

    private final void handleDeliverySwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        EventTracker.trackClick(checked ? "b_eco_rjk4lzgx_mc" : "b_eco_ka5dutai_mc", getPageCid());
        getViewModel().updateStoreParams2Switch(checked, storeParamsSwitchVO);
    }

    private final void handleDishSpecPicture(ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Saves directly, with no permission check, tracking or confirmation.
        getViewModel().saveSingleSwitch(configKey, checked, storeParamsSwitchVO);
    }

    private final void handleMerchantSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        EventTracker.trackClick(checked ? "b_eco_5ce5fqw8_mc" : "b_eco_jqorei3z_mc", getPageCid());
        StoreParamsSettingViewModel viewModel = getViewModel();
        RuntimeEnv runtimeEnv = RuntimeEnv.Companion.getInstance();
        MerchantTO currentMerchant = runtimeEnv.getCurrentMerchant();
        // A missing merchant counts as not a POI, so the mode switch is saved with false as its
        // first argument.
        viewModel.updateModeSwitch(currentMerchant != null ? currentMerchant.isPoi() : false, checked, storeParamsSwitchVO);
    }

    private final void handleMoreSettingClick(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, StoreSwitchItemViewBinder.ClickType clickType) {
        // A MORE_SETTING tap navigates instead of saving. Any other click type on this row saves
        // the main switch.
        if (clickType == StoreSwitchItemViewBinder.ClickType.MORE_SETTING) {
            String moreSettingUrl = storeParamsSwitchVO.getMoreSettingUrl();
            // The match ignores case and runs on the trimmed URL. Example:
            // "x/boss-basic-setting?a=1" becomes "x/boss-basic-setting?a=1&scrollTo=STASH". The
            // suffix starts with "&" and is added to the untrimmed URL.
            if (StringsKt.contains(StringsKt.trim(moreSettingUrl).toString(), "boss-basic-setting", true)) {
                moreSettingUrl = moreSettingUrl + "&scrollTo=STASH";
            }
            ActivityRouter.open(this, moreSettingUrl);
            return;
        }
        getViewModel().updateStoreParams6Switch(checked, storeParamsSwitchVO);
    }

    private final void handleOrderSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        EventTracker.trackClick(checked ? "b_eco_j75uh2jp_mc" : "b_eco_s1cyrx5q_mc", getPageCid());
        getViewModel().updateStoreParams3Switch(checked, storeParamsSwitchVO);
    }

    private final void handlePageSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        EventTracker.trackClick(checked ? "b_eco_iokayjla_mc" : "b_eco_1xg9y776_mc", getPageCid());
        // This is the only tracked switch that passes the page type to the view model along with
        // the new state.
        getViewModel().updateStoreParamsSwitchAndReload(checked, storeParamsSwitchVO, getPageType());
    }

    private final void handlePrintSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        EventTracker.trackClick(checked ? "b_eco_ganrrw6v_mc" : "b_eco_68x4yrqz_mc", getPageCid());
        getViewModel().updateStoreParamsSwitch(checked, storeParamsSwitchVO);
    }

    private final void handleStatisticsFlow(ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        if (!checked) {
            showConfirmDialog(configKey.getDefaultMsg(), configKey, checked, storeParamsSwitchVO);
        } else {
            getViewModel().saveSwitchConfigCommon(configKey, checked, storeParamsSwitchVO);
        }
    }

    // Dispatches a switch click by the item's business code.
    private final void handleSwitchClick(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, StoreSwitchItemViewBinder.ClickType clickType) {
        // Taps that ClickGuard reports as too fast are dropped before any routing, dialog or save.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Literal codes are tested first, then the codes held by ConfigKey entries, so a literal
        // branch would win over a ConfigKey with the same code. A code that matches no branch is
        // ignored and gives no feedback.
        int businessCode = storeParamsSwitchVO.getBusinessCode();
        if (businessCode == 1) {
            handlePageSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 2) {
            handleOrderSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 3) {
            handleBindSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 4) {
            handleTuanGouSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 9) {
            handleDeliverySwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 14) {
            handleTakeoutSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 13) {
            handlePrintSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 10) {
            handleMerchantSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 15) {
            handleCouponSwitch(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 16) {
            handleSwitchQ(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 19) {
            handleSwitchType1(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 20) {
            handleSwitchType2(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == 24) {
            handleMoreSettingClick(checked, storeParamsSwitchVO, clickType);
            return;
        }
        if (businessCode == 25) {
            handleClickType(checked, storeParamsSwitchVO, clickType);
            return;
        }
        // The four dish keys share one path: a pre-check guarded by permission 10294, then a save
        // or an explanation. DISH_BOX_BRAND_CATEGORY below takes the same path with no permission
        // code.
        if (businessCode == ConfigKey.DISH_SECONDARY_CATEGORY.getCode()) {
            toCheckConfigInfo(ConfigKey.DISH_SECONDARY_CATEGORY, checked, storeParamsSwitchVO, 10294);
            return;
        }
        if (businessCode == ConfigKey.DISH_USE_METHOD.getCode()) {
            toCheckConfigInfo(ConfigKey.DISH_USE_METHOD, checked, storeParamsSwitchVO, 10294);
            return;
        }
        if (businessCode == ConfigKey.DISH_USE_WEIGHT.getCode()) {
            toCheckConfigInfo(ConfigKey.DISH_USE_WEIGHT, checked, storeParamsSwitchVO, 10294);
            return;
        }
        if (businessCode == ConfigKey.DISH_USE_SIDE.getCode()) {
            toCheckConfigInfo(ConfigKey.DISH_USE_SIDE, checked, storeParamsSwitchVO, 10294);
            return;
        }
        if (businessCode == ConfigKey.DISH_BOX_BRAND_CATEGORY.getCode()) {
            toCheckConfigInfo(ConfigKey.DISH_BOX_BRAND_CATEGORY, checked, storeParamsSwitchVO, null);
            return;
        }
        if (businessCode == ConfigKey.DISH_STATISTICS_FLOW.getCode()) {
            handleStatisticsFlow(ConfigKey.DISH_STATISTICS_FLOW, checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == ConfigKey.VALIDITY_SETTING.getCode()) {
            handleValiditySetting(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == ConfigKey.USE_ORDER_TAG.getCode()) {
            handleUseOrderTag(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == ConfigKey.USE_DEDUCT.getCode()) {
            handleConfigSwitch(ConfigKey.USE_DEDUCT, checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == ConfigKey.USE_SERVICE_FEE.getCode()) {
            handleConfigSwitch(ConfigKey.USE_SERVICE_FEE, checked, storeParamsSwitchVO);
            return;
        }
        // The mode row never saves directly. It opens a picker, and saving happens only after a
        // different mode is chosen there.
        if (businessCode == ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
            showValidityModeDialog(checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == ConfigKey.SETTLE_METHOD_CASH_BOX_SETTING.getCode()) {
            handleCashBoxSwitch(ConfigKey.SETTLE_METHOD_CASH_BOX_SETTING, checked, storeParamsSwitchVO);
            return;
        }
        if (businessCode == ConfigKey.DISH_SET_SPECIFICATION_PICTURE.getCode()) {
            handleDishSpecPicture(ConfigKey.DISH_SET_SPECIFICATION_PICTURE, checked, storeParamsSwitchVO);
        }
    }

    /**
     * Denial applies only on the manage page, and only when code 10297 is not granted. Any other
     * page type always counts as allowed.
     */
    private final boolean isPermissionDenied() {
        return getPageType() == StoreSwitchPageEnum.MANAGE && !PermissionManager.getInstance().checkPermission(10297, false);
    }

    /**
     * Called from onResume, so the list is fetched again each time the fragment resumes, not only
     * on first display.
     */
    private final void refreshData() {
        if (isPermissionDenied()) {
            // Uses status 4, the same status an empty list gets in onSwitchListChanged. The denial
            // is tracked under the same event id that checkPermission uses.
            showStatus(4);
            EventTracker.trackView("b_eco_d5fy0ovi_mv", getPageCid());
        } else {
            getViewModel().loadStoreParamsSwitches(getPageType());
        }
    }

    private static final void onSwitchListChanged(StoreParamsSettingSwitchFragment fragment, List<?> list) {
        // A null or empty list shows status 4 and leaves the adapter's current rows untouched.
        if (list == null || list.isEmpty()) {
            fragment.showStatus(4);
            return;
        }
        // Otherwise it shows status 1, refills the shared backing list and redraws every row.
        fragment.showStatus(1);
        fragment.items.clear();
        fragment.items.addAll(list);
        fragment.adapter.setItems(fragment.items);
        fragment.adapter.notifyDataSetChanged();
    }

    private static final void onMoreSettingEvent(StoreParamsSettingSwitchFragment fragment, Pair5<?, ?> pair) {
        // A null pair is ignored. The first element is the dialog message and the second is the
        // URL that its positive button opens.
        if (pair != null) {
            fragment.showMoreSettingDialog((String) pair.getFirst(), (String) pair.getSecond());
        }
    }

    private static final void refreshSwitchItem(StoreParamsSettingSwitchFragment fragment, StoreParamsSwitchVO storeParamsSwitchVO) {
        int position;
        int modePosition;
        // Finds the first adapter row with the same business code and re-binds only that row.
        // Example: with rows coded [1, 2, 9], an update for code 9 re-binds position 2.
        if (storeParamsSwitchVO != null) {
            List<?> itemList = fragment.adapter.getItems();
            Intrinsics.checkNotNullExpressionValue(itemList, "getItems(...)");
            Iterator<?> it = itemList.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    position = -1;
                    break;
                }
                Object next = it.next();
                if ((next instanceof StoreParamsSwitchVO) && ((StoreParamsSwitchVO) next).getBusinessCode() == storeParamsSwitchVO.getBusinessCode()) {
                    position = index;
                    break;
                }
                index++;
            }
            fragment.adapter.notifyItemChanged(position);
            // When the validity setting changes, the separate validity mode row is also re-bound.
            // That row is found by its own code with the same kind of scan.
            if (storeParamsSwitchVO.getBusinessCode() != ConfigKey.VALIDITY_SETTING.getCode()) {
                return;
            }
            List<?> modeItemList = fragment.adapter.getItems();
            Intrinsics.checkNotNullExpressionValue(modeItemList, "getItems(...)");
            Iterator<?> modeIterator = modeItemList.iterator();
            int modeIndex = 0;
            while (true) {
                if (!modeIterator.hasNext()) {
                    modePosition = -1;
                    break;
                }
                Object next = modeIterator.next();
                if ((next instanceof StoreParamsSwitchVO) && ((StoreParamsSwitchVO) next).getBusinessCode() == ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
                    modePosition = modeIndex;
                    break;
                }
                modeIndex++;
            }
            fragment.adapter.notifyItemChanged(modePosition);
        }
    }

    private final void showAdjustOrderDialog(String confirmText, String cancelText, DialogClickListener dialogClickListener) {
        Context context = getContext();
        // Nothing is shown without a context, and the listener never runs then. The HTML body is
        // fixed; only the title resource, the button texts and the confirm listener vary.
        if (context != null) {
            new AdjustOrderDialog.Builder("").setContent("<div style=\"color: #222;\"><strong>\u9002\u7528\u573a\u666f</strong></div><div style=\"margin-top: 10px;line-height: 20px;color: #222;line-height: 20px;\">\u5f53\u6628\u65e5\u8425\u4e1a\u5df2\u7ed3\u675f\u4e14\u8d22\u52a1\u5c01\u8d26\u540e\uff0c\u60a8\u9700\u8981\u5bf9\u6628\u65e5\u6216\u66f4\u4e45\u4e4b\u524d\u7684\u8ba2\u5355\u8fdb\u884c\u9000\u83dc\u9000\u6b3e\u3001\u66f4\u6362\u652f\u4ed8\u65b9\u5f0f\u7b49\u4fee\u6539\uff0c\u4f46\u53c8\u4e0d\u60f3\u5f71\u54cd\u6628\u65e5\u53ca\u4ee5\u524d\u7684\u8425\u4e1a\u6570\u636e\uff0c\u56e0\u6b64\u4e0d\u80fd\u4f7f\u7528\u53cd\u7ed3\u5e10\uff0c\u6b64\u65f6\u53ef\u4f7f\u7528\u8c03\u6574\u5355\u529f\u80fd\u8fdb\u884c\u6570\u636e\u4fee\u6b63\u3002\u8c03\u6574\u5355\u652f\u6301\u6b63\u8c03\u6574\u5355\u548c\u8d1f\u8c03\u6574\u5355\u4e24\u79cd\u7c7b\u578b\u7684\u8c03\u6574\uff0c\u4e0d\u652f\u6301\u5e97\u5185\u4fc3\u9500\u548c\u4f1a\u5458\u8425\u9500\uff0c\u4ec5\u652f\u6301\u73b0\u91d1\u548c\u81ea\u5b9a\u4e49\u7ed3\u8d26\u65b9\u5f0f\u3002</div><div style=\"margin-top: 20px;color: #222;line-height: 20px;\"><strong>\u3010\u573a\u666f\u4e3e\u4f8b1\u3011\u9000\u6389\u6ca1\u6709\u559d\u7684\u9152</strong></div><div style=\"margin-top: 5px;color: #222;line-height: 20px;\"><strong>\u573a\u666f\u8bf4\u660e\uff1a</strong>8\u67081\u65e5\u8ba2\u5355\u70b9\u4e868\u74f6\u9152\uff0c\u6bcf\u74f6100\u5143\uff0c\u6536\u5165\u4e3a\uffe5800\u30028\u67082\u65e5\u53d1\u73b01\u65e5\u8ba2\u5355\u67092\u74f6\u9152\u6ca1\u6709\u559d\u5b8c\uff0c\u9700\u8981\u9000\u8fd92\u74f6\u9152\uff0c\u4f46\u4e0d\u60f3\u5f71\u54cd1\u53f7\u7684\u6570\u636e\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u64cd\u4f5c\u6b65\u9aa4\uff1a</strong>8\u67082\u65e5\uff0c\u5982\u679c\u662f\u6b63\u9910\u5219\u5728\u3010\u684c\u53f0-\u684c\u53f0\u64cd\u4f5c\u3011(\u5feb\u9910\u5728\u3010\u70b9\u9910\u3011\u9875\u9762\u53f3\u4fa7\u64cd\u4f5c\u680f)\u70b9\u51fb\u201c\u5f55\u5165\u8c03\u6574\u5355\u201d\uff0c\u9009\u62e9\u8d1f\u8c03\u6574\u5355\uff0c\u9009\u62e9\u6216\u8f93\u5165\u8c03\u6574\u539f\u56e0\uff0c\u786e\u8ba4\u540e\u8fdb\u5165\u70b9\u9910\u9875\u52a0\u8d2d2\u74f6\u9152\uff0c\u9009\u62e9\u4e00\u79cd\u8bb0\u8d26\u65b9\u5f0f\u7ed3\u8d26\uff0c\u751f\u6210\u4e00\u7b14-\uffe5200\u6536\u5165\u7684\u8d1f\u8c03\u6574\u5355\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u6570\u636e\u7edf\u8ba1\uff1a</strong>8\u67081\u65e5\u7684\u6536\u5165\u8fd8\u662f\uffe5800\u4e0d\u53d8\uff0c8\u67082\u65e5\u7684\u6536\u5165\u662f-\uffe5200\uff0c1\u53f7\u548c2\u53f7\u7684\u6536\u5165\u5408\u8ba1\uffe5 600\u30028\u67081\u65e5\u9152\u7684\u9500\u91cf\u662f8\u74f6\uff0c8\u67082\u65e5\u9152\u7684\u9500\u91cf\u8bb0\u4e3a-2\u74f6\uff0c\u4e24\u65e5\u5408\u8ba16\u74f6\u30028\u67081\u65e5\u8be5\u9152\u6cbd\u6e05\u6570-8\uff0c\u5e93\u5b58\u6570-8\uff0c8\u67082\u65e5\u6cbd\u6e05\u6570\u548c\u5e93\u5b58\u6570\u4e0d\u53d7\u8c03\u6574\u5355\u5f71\u54cd\u3002\u5982\u6709\u5458\u5de5\u63d0\u6210\uff0c\u5f55\u5165\u8d1f\u8c03\u6574\u5355\u4f1a\u6263\u51cf\u5458\u5de5\u7684\u63d0\u6210\u3002</div><div style=\"margin-top: 20px;color: #222;line-height: 20px;\"><strong>\u3010\u573a\u666f\u4e3e\u4f8b2\u3011\u66f4\u6362\u652f\u4ed8\u65b9\u5f0f</strong></div><div style=\"margin-top: 5px;color: #222;line-height: 20px;\"><strong>\u573a\u666f\u8bf4\u660e\uff1a</strong> 9\u67081\u65e5\u8ba2\u5355\u70b9\u4e8610\u4e2a\u83dc\uff0c\u5171\u8ba1500\u5143\uff0c\u6536\u5165\u4e3a\uffe5500\u30029\u67082\u65e5\u53d1\u73b01\u65e5\u8ba2\u5355\u7684\u7ed3\u8d26\u65b9\u5f0f\u9519\u8bef\uff0c\u9700\u8981\u5c06\u201c\u5bb4\u8bf7\u516c\u4ed8\u201d\u9700\u6539\u4e3a\u201c\u73b0\u91d1\u201d\uff0c\u4f46\u4e0d\u60f3\u5f71\u54cd1\u53f7\u7684\u6570\u636e\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u64cd\u4f5c\u6b65\u9aa4\uff1a</strong> 9\u67082\u65e5\uff0c\u5982\u679c\u662f\u6b63\u9910\u5219\u5728\u3010\u684c\u53f0-\u684c\u53f0\u64cd\u4f5c\u3011(\u5feb\u9910\u5728\u3010\u70b9\u9910\u3011\u9875\u9762\u53f3\u4fa7\u64cd\u4f5c\u680f)\u70b9\u51fb\u201c\u5f55\u5165\u8c03\u6574\u5355\u201d\uff0c\u5148\u9009\u62e9\u5f55\u5165\u4e00\u7b14\u8d1f\u8c03\u6574\u5355\uff0c\u53ef\u8f93\u51651\u53f7\u8ba2\u5355\u7684\u8ba2\u5355\u53f7\u8fdb\u884c\u5173\u8054\uff0c\u5173\u8054\u540e\u53ef\u9009\u62e9\u662f\u5426\u8f7d\u5165\u8be5\u8ba2\u5355\u7684\u83dc\u54c1\u7b49\u4fe1\u606f\uff0c\u5b8c\u6210\u70b9\u9910\u540e\uff0c\u652f\u4ed8\u65b9\u5f0f\u9009\u62e9\u201c\u5bb4\u8bf7\u516c\u4ed8\u201d\u540e\u7ed3\u8d26\uff0c\u751f\u6210\u4e00\u7b14\u6536\u5165\u4e3a-\uffe5500\u7684\u7684\u8d1f\u8c03\u6574\u5355\u3002\u7136\u540e\u518d\u5f55\u5165\u4e00\u7b14\u6b63\u8c03\u6574\u5355\uff0c\u518d\u6b21\u8f93\u51651\u53f7\u8ba2\u5355\u7684\u8ba2\u5355\u53f7\u6765\u8f7d\u5165\u83dc\u54c1\uff0c\u652f\u4ed8\u65b9\u5f0f\u9009\u62e9\u201c\u73b0\u91d1\u201d\u540e\u7ed3\u8d26\uff0c\u751f\u6210\u4e00\u7b14\uffe5500\u6536\u5165\u7684\u6b63\u8c03\u6574\u5355\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u6570\u636e\u7edf\u8ba1\uff1a</strong> 9\u67081\u65e5\u7684\u6536\u5165\u8fd8\u662f\uffe5500\u4e0d\u53d8\uff0c9\u67082\u65e5\u8d1f\u8c03\u5e10\u5355\u7684\u6536\u5165-\uffe5500\uff0c\u6b63\u8c03\u6574\u5355\u7684\u6536\u5165\uffe5500\uff0c1\u53f7\u548c2\u53f7\u7684\u4e09\u7b14\u6536\u5165\u5408\u8ba1\u5373\u4e3a\uffe5500\u30029\u67081\u65e5\u7684\u83dc\u54c1\u9500\u91cf\u662f10\u4efd\uff0c9\u67082\u65e5\u7684\u8d1f\u8c03\u6574\u5355\u7684\u83dc\u54c1\u9500\u91cf\u662f-10\u4efd\uff0c\u6b63\u8c03\u6574\u5355\u7684\u83dc\u54c1\u9500\u91cf\u662f10\u4efd\uff0c\u4e24\u65e5\u9500\u91cf\u5408\u8ba110\u4efd\u30029\u67081\u65e5\u83dc\u54c1\u6cbd\u6e05\u6570-10\uff0c\u5e93\u5b58\u6570-10\uff0c9\u67082\u65e5\u6cbd\u6e05\u6570\u548c\u5e93\u5b58\u6570\u4e0d\u53d7\u8c03\u6574\u5355\u5f71\u54cd\u3002\u5982\u6709\u5458\u5de5\u63d0\u6210\uff0c\u5f55\u5165\u8d1f\u8c03\u6574\u5355\u4f1a\u6263\u51cf\u5458\u5de5\u7684\u63d0\u6210\uff0c\u5f55\u5165\u6b63\u8c03\u6574\u5355\u4f1a\u589e\u52a0\u5458\u5de5\u7684\u63d0\u6210\u3002</div><div style=\"margin-top: 20px;margin-bottom: 0;color: #222;line-height: 20px;\"><strong>\u91cd\u8981\u63d0\u793a\uff1a</strong> \u672c\u529f\u80fd\u4e3b\u8981\u662f\u4e3a\u4e86\u6ee1\u8db3\u57fa\u4e8e\u9000\u8d27\u9000\u6b3e\u7b49\u5ba2\u89c2\u539f\u56e0\u5bf9\u5df2\u5b8c\u6210\u8ba2\u5355\u8fdb\u884c\u8c03\u6574\uff0c\u5b9e\u73b0\u5728\u4e0d\u6539\u53d8\u539f\u8ba2\u5355\u6570\u636e\u7684\u524d\u63d0\u4e0b\u901a\u8fc7\u5f55\u5165\u8c03\u6574\u5185\u5bb9\u6765\u4fdd\u8bc1\u8d26\u76ee\u4e0e\u5b9e\u9645\u76f8\u7b26\uff0c\u60a8\u9700\u8981\u7559\u5b58\u8c03\u6574\u5185\u5bb9\u5bf9\u5e94\u7684\u4f9d\u636e\u4ee5\u4fbf\u6838\u5bf9\u3002\u60a8\u5728\u4f7f\u7528\u76f8\u5173\u529f\u80fd\u65f6\u9700\u9075\u5b88\u6cd5\u5f8b\u89c4\u5b9a\u3001\u4e0d\u5f97\u865a\u6784\u5185\u5bb9\u5f04\u865a\u4f5c\u5047\u6216\u8c0b\u53d6\u4e0d\u5f53\u5229\u76ca\u3002</div>").setTitle(getString(R.string.ng_store_params_setting_adjust_order_title)).setConfirmText(confirmText).setConfirmListener(dialogClickListener).setCancelText(cancelText).build(context).show();
        }
    }

    static void showAdjustOrderDialog$default(StoreParamsSettingSwitchFragment fragment, String confirmText, String cancelText, DialogClickListener dialogClickListener, int mask, Object marker) {
        // A non-null marker always throws. Bits 1, 2 and 4 of mask fall back to
        // R.string.ng_i_know, R.string.ng_cancel and a null listener.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showAdjustOrderDialog");
        }
        fragment.showAdjustOrderDialog((mask & 1) != 0 ? fragment.getString(R.string.ng_i_know) : confirmText,
                (mask & 2) != 0 ? fragment.getString(R.string.ng_cancel) : cancelText, (mask & 4) != 0 ? null : dialogClickListener);
    }

    private final void showBoxBrandDialog(String message) {
        // DishBoxBrandDialog receives this fragment and the message returned by the failed
        // pre-check.
        new DishBoxBrandDialog(this, message).show();
    }

    private final void showConfigDialog(ConfigKey configKey, String message, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Picks a dialog for a failed pre-check. Most keys only inform, but
        // DISH_SECONDARY_CATEGORY and DISH_USE_WEIGHT still let the user confirm and save.
        switch (configKey) {
            case DISH_USE_METHOD:
            case DISH_USE_SIDE:
                showDialog(message, getString(R.string.ng_know), dialog -> dismissDialog(dialog));
                break;
            case DISH_SECONDARY_CATEGORY:
            case DISH_USE_WEIGHT:
                // Confirming here saves the requested state even though the pre-check did not
                // pass.
                showConfirmDialog(message, configKey, checked, storeParamsSwitchVO);
                break;
            case DISH_BOX_BRAND_CATEGORY:
                showBoxBrandDialog(message);
                break;
            default:
                showDialog(message, getString(R.string.ng_i_know), dialog -> dismissKnownDialog(dialog));
                break;
        }
    }

    private final void showConfirmDialog(String message, ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Only the positive button is given a listener, so only it saves. The negative button gets
        // no listener from this code.
        DialogBuilder.create().setMessage(message).setNegativeText(getString(R.string.ng_cancel)).setPositiveText(getString(R.string.ng_confirm)).setPositiveListener(dialog -> onConfirmDialogClick(this, configKey, checked, storeParamsSwitchVO, dialog)).build(getContext()).show();
    }

    private static final void onConfirmDialogClick(StoreParamsSettingSwitchFragment fragment, ConfigKey configKey, boolean checked, StoreParamsSwitchVO storeParamsSwitchVO, Dialog dialog) {
        // Dismisses before saving, so the dialog closes as soon as the save request is sent.
        dialog.dismiss();
        fragment.getViewModel().saveSwitchConfigCommon(configKey, checked, storeParamsSwitchVO);
    }

    private final void showSwitchDialog(String title, String message, boolean checked, DialogClickListener dialogClickListener, String confirmText) {
        Context context = getContext();
        // Nothing is shown without a context. The cancel text is always R.string.ng_cancel; only
        // the confirm text is passed in.
        if (context != null) {
            new SwitchDialog.Builder(message).setTitle(title).setChecked(checked).setConfirmText(confirmText).setConfirmListener(dialogClickListener).setCancelText(getString(R.string.ng_cancel)).build(context).show();
        }
    }

    static void showSwitchDialog$default(StoreParamsSettingSwitchFragment fragment, String title, String message, boolean checked, DialogClickListener dialogClickListener, String confirmText, int mask, Object marker) {
        // A non-null marker always throws. Bits 4, 8 and 0x10 of mask fall back to unchecked, no
        // listener and R.string.ng_confirm. Title and message have no default bits.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showSwitchDialog");
        }
        fragment.showSwitchDialog(title, message, (mask & 4) != 0 ? false : checked, (mask & 8) != 0 ? null : dialogClickListener,
                (mask & 0x10) != 0 ? fragment.getString(R.string.ng_confirm) : confirmText);
    }

    /**
     * handleSwitchType1 and handleSwitchType2 differ only in the first argument, 1 or 2, passed to
     * the same view model method.
     */
    private final void handleSwitchType1(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        getViewModel().updateStoreParams5Switch(1, checked, storeParamsSwitchVO);
    }

    private final void handleSwitchType2(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        getViewModel().updateStoreParams5Switch(2, checked, storeParamsSwitchVO);
    }

    private final void handleSwitchQ(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Saves with no tracking, permission check or confirmation, unlike the other view-model
        // switches.
        getViewModel().updateStoreParamsSwitchWithUrl(checked, storeParamsSwitchVO);
    }

    private final void handleTakeoutSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        EventTracker.trackClick(checked ? "b_eco_4ne8k4jn_mc" : "b_eco_v379thl0_mc", getPageCid());
        getViewModel().updateStoreParams4Switch(checked, storeParamsSwitchVO);
    }

    private final void handleTuanGouSwitch(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Neither direction saves here. Turning on shows the bind dialog that leads to the
        // business URL. Turning off only shows an informational dialog that the button dismisses.
        if (checked) {
            EventTracker.trackClick("b_eco_vl23fy9c_mc", getPageCid());
            String message = getString(R.string.ng_store_params_setting_bind);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            showMoreSettingDialog(message, storeParamsSwitchVO.getBusinessUrl());
            return;
        }
        EventTracker.trackClick("b_eco_ag3wbfnx_mc", getPageCid());
        showDialog(getString(R.string.ng_store_params_setting_tuan_gou_unbind), getString(R.string.ng_i_know), Dialog::dismiss);
    }

    private final void handleUseOrderTag(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        RuntimeEnv runtimeEnv = RuntimeEnv.Companion.getInstance();
        MerchantTO currentMerchant = runtimeEnv.getCurrentMerchant();
        Integer permission = null;
        // Same permission rule as the cash box switch: code 10294 only for a single-POI merchant.
        // After that, turning off asks for confirmation with USE_ORDER_TAG's default message.
        if (currentMerchant != null && currentMerchant.isSinglePoi()) {
            permission = Integer.valueOf(10294);
        }
        if (checkPermission(permission)) {
            return;
        }
        ConfigKey configKey = ConfigKey.USE_ORDER_TAG;
        if (!checked) {
            showConfirmDialog(configKey.getDefaultMsg(), configKey, checked, storeParamsSwitchVO);
        } else {
            getViewModel().saveSwitchConfigCommon(configKey, checked, storeParamsSwitchVO);
        }
    }

    private final void handleValidityModeSwitch(boolean checked, String mode, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Reached only through the static bridge used by the mode listener. It checks 10296 on
        // every page type, unlike handleConfigSwitch, which switches codes by page.
        if (checkPermission(10296)) {
            return;
        }
        StoreParamsSettingViewModel viewModel = getViewModel();
        ConfigKey configKey = ConfigKey.VALIDITY_MODE_SWITCH;
        viewModel.saveSwitchConfigWithMode(configKey, checked, mode, storeParamsSwitchVO, getPageType());
    }

    /**
     * Static bridge that lets StoreParamsSettingSwitchFragment$ValidityModeListener, a separate
     * class, reach this fragment's private handler.
     */
    public static final void access$handleValidityModeSwitch(StoreParamsSettingSwitchFragment fragment, boolean checked, String mode, StoreParamsSwitchVO storeParamsSwitchVO) {
        fragment.handleValidityModeSwitch(checked, mode, storeParamsSwitchVO);
    }

    private final void handleValiditySetting(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        // Uses code 10296 on every page type, like the validity mode handler.
        if (checkPermission(10296)) {
            return;
        }
        // Falls back to the expedience mode unless the validity mode item carries a value.
        String time = ValidityModeEnum.MODE_EXPEDIENCE.getMode();
        if (CollectionUtils2.isNotEmpty(this.adapter.getItems())) {
            List<?> itemList = this.adapter.getItems();
            Intrinsics.checkNotNullExpressionValue(itemList, "getItems(...)");
            // The loop does not stop at the first match. If several rows carry the mode code, the
            // last one with a non-empty value supplies the mode.
            for (Object next : itemList) {
                if (next != null && (next instanceof StoreParamsSwitchVO)) {
                    StoreParamsSwitchVO modeSwitchVO = (StoreParamsSwitchVO) next;
                    if (modeSwitchVO.getBusinessCode() == ConfigKey.VALIDITY_MODE_SWITCH.getCode() && StringUtils.isNotEmpty(modeSwitchVO.getValue())) {
                        time = modeSwitchVO.getValue();
                    }
                }
            }
        }
        // The validity setting is saved together with the chosen mode and the page type, under
        // VALIDITY_SETTING, not the mode key.
        getViewModel().saveSwitchConfigWithMode(ConfigKey.VALIDITY_SETTING, checked, time, storeParamsSwitchVO, getPageType());
    }

    public final void initData() {
        // The observers are bound to this fragment's lifecycle, so LiveData delivers only while
        // the fragment is started and drops them when it is destroyed.
        getViewModel().getSwitchListLiveData().observe(this, list -> onSwitchListChanged(this, list));
        getViewModel().getMoreSettingLiveData().observe(this, pair -> onMoreSettingEvent(this, pair));
        getViewModel().getSwitchLiveData().observe(this, storeParamsSwitchVO -> refreshSwitchItem(this, storeParamsSwitchVO));
    }

    public void initView() {
        // The notice button asks the view model to load again directly, not through refreshData.
        setNoticeButtonListener(view -> onNoticeButtonClick(this, view));
        setTitleBarVisibility(false);
        StoreSwitchItemViewBinder storeSwitchItemViewBinder = new StoreSwitchItemViewBinder(this);
        this.switchItemBinder = storeSwitchItemViewBinder;
        // The binder's listener is set before the binder is registered with the adapter. Each tap
        // goes through onSwitchItemClick into handleSwitchClick.
        storeSwitchItemViewBinder.setClickListener((checked, switchVO, clickType) -> onSwitchItemClick(this, (boolean) checked, switchVO, clickType));
        MultiTypeAdapter multiTypeAdapter = this.adapter;
        StoreSwitchItemViewBinder storeSwitchItemViewBinder2 = this.switchItemBinder;
        if (storeSwitchItemViewBinder2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStoreSwitchItemViewBinder");
            storeSwitchItemViewBinder2 = null;
        }
        multiTypeAdapter.register(StoreParamsSwitchVO.class, storeSwitchItemViewBinder2);
        // Reads getBinding, so initView must run only after setBinding.
        getBinding().recyclerView.setAdapter(this.adapter);
    }

    private static final void onNoticeButtonClick(StoreParamsSettingSwitchFragment fragment, View view) {
        fragment.getViewModel().loadStoreParamsSwitches(fragment.getPageType());
    }

    private static final Unit onSwitchItemClick(StoreParamsSettingSwitchFragment fragment, boolean checked, StoreParamsSwitchVO switchVO, StoreSwitchItemViewBinder.ClickType clickType) {
        // A null row or a null click type throws here before any routing.
        Intrinsics.checkNotNullParameter(switchVO, "switchVO");
        Intrinsics.checkNotNullParameter(clickType, "clickType");
        fragment.handleSwitchClick(checked, switchVO, clickType);
        return Unit.INSTANCE;
    }

    private final void showMoreSettingDialog(String message, String url) {
        // The positive button, labelled with the more-setting text, closes the dialog and opens
        // the given URL. The negative button only cancels.
        DialogBuilder.create().setMessage(message).setNegativeText(getString(R.string.ng_cancel)).setPositiveText(getString(R.string.ng_store_params_more_setting)).setPositiveListener(dialog -> onMoreSettingDialogClick(this, url, dialog)).build(getContext()).show();
    }

    private static final void onMoreSettingDialogClick(StoreParamsSettingSwitchFragment fragment, String url, Dialog dialog) {
        // Dismisses before navigating, so the dialog does not stay over the next page.
        dialog.dismiss();
        ActivityRouter.open(fragment, url);
    }

    private final void showValidityModeDialog(boolean checked, StoreParamsSwitchVO storeParamsSwitchVO) {
        String mode;
        // A null row value falls back to MODE_EXPEDIENCE, the same default that
        // handleValiditySetting uses. The picker opens preselected on that mode.
        if (storeParamsSwitchVO.getValue() == null) {
            mode = ValidityModeEnum.MODE_EXPEDIENCE.getMode();
        } else {
            String value = storeParamsSwitchVO.getValue();
            Intrinsics.checkNotNull(value);
            mode = value;
        }
        // The listener captures the row and the switch state at the moment the dialog opens. It
        // uses those values when a mode is picked.
        ValidityModeDialog.Builder builder = new ValidityModeDialog.Builder(mode).setOnModeSelectListener(new StoreParamsSettingSwitchFragment$ValidityModeListener(storeParamsSwitchVO, this, checked));
        FragmentActivity activity = getActivity();
        // Throws if the fragment has no activity, so the picker can be opened only while the
        // fragment is attached.
        Intrinsics.checkNotNull(activity);
        builder.build(activity).show();
    }

    @NotNull
    public StoreSwitchPageEnum getPageType() {
        return StoreSwitchPageEnum.MANAGE;
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        // Uses the same rule as refreshData, so the notice text matches the denied state shown
        // there.
        if (isPermissionDenied()) {
            String string = getString(R.string.ng_no_permission);
            Intrinsics.checkNotNull(string);
            return string;
        }
        String noticeText = super.getNoticeText();
        Intrinsics.checkNotNull(noticeText);
        return noticeText;
    }

    @Override
    @NotNull
    protected String getPageCid() {
        RuntimeEnv runtimeEnv = RuntimeEnv.Companion.getInstance();
        MerchantTO currentMerchant = runtimeEnv.getCurrentMerchant();
        // An HQ merchant gets one page id. A non-HQ merchant or a missing merchant gets the other.
        // Every tracking call in this class uses this value.
        return (currentMerchant == null || !currentMerchant.isHQ()) ? "c_eco_gcmdigpx" : "c_eco_nwekyotp";
    }

    @NotNull
    public final StoreParamsSettingTabBinding getBinding() {
        StoreParamsSettingTabBinding storeParamsSettingTabBinding = this.binding;
        if (storeParamsSettingTabBinding != null) {
            return storeParamsSettingTabBinding;
        }
        // Throws when the binding is read before setBinding has run.
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    @Override
    @NotNull
    protected StoreParamsSettingViewModel obtainViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, not to the host
        // activity.
        ViewModel viewModel = ViewModelProviders.of(this).get(StoreParamsSettingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (StoreParamsSettingViewModel) viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding has to exist before initView, which attaches the adapter to its recycler
        // view. setLifecycleOwner lets LiveData bound in the layout follow this fragment.
        setBinding(StoreParamsSettingTabBinding.inflate(inflater, container, false));
        getBinding().setLifecycleOwner(this);
        // initView registers the row binder before initData starts the observers that fill the
        // adapter.
        initView();
        initData();
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is loaded here rather than in onInitBusinessView, so each return to the screen
        // shows fresh data or the denial status.
        refreshData();
    }

    public final void setBinding(@NotNull StoreParamsSettingTabBinding storeParamsSettingTabBinding) {
        // A null binding throws here instead of being stored.
        Intrinsics.checkNotNullParameter(storeParamsSettingTabBinding, "<set-?>");
        this.binding = storeParamsSettingTabBinding;
    }
}
