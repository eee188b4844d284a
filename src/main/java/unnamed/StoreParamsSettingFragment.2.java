/*
 * Shows a list of store parameter switches and turns each tap into a permission check, a dialog, a
 * page change or a view-model update. onInitBusinessView inflates the binding. initView then
 * registers one row binder for StoreParamsSwitchVO rows on the adapter, and initData subscribes to
 * three view-model streams: one refills the list, one shows a bind prompt and one redraws changed
 * rows. Every resume either reloads the list or, without permission, shows the empty status. A tap
 * goes from the row binder through onSwitchClick to handleSwitchClick, which picks a handler by
 * the row's business code.
 */
package unnamed;

import kotlin.Unit;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.setting.model.ConfigKey;
import com.sankuai.ngboss.mainfeature.setting.model.StoreParamsSwitchVO;
import com.sankuai.ngboss.mainfeature.setting.viewmodel.StoreParamsSettingViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type parameter ties getViewModel to StoreParamsSettingViewModel; obtainViewModel supplies
 * the instance, and each use of getViewModel casts back to it.
 */
public class StoreParamsSettingFragment extends BaseStateFragment<StoreParamsSettingViewModel> {

    /**
     * Holds the rows shown in the RecyclerView; the click handlers and the row-refresh logic read
     * its getItems rather than the items field.
     */
    @NotNull
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Set in onInitBusinessView before initView runs, and read through getBinding, which throws
     * while it is still null.
     */
    public StoreParamsSettingTabBinding binding;
    /**
     * Row binder for StoreParamsSwitchVO rows, created in initView, which routes every click it
     * reports to onSwitchClick.
     */
    private StoreParamsSwitchAdapter switchItemBinder;

    /**
     * Buffer that each non-empty switch list replaces entirely before it goes to the adapter; a
     * null or empty list leaves its old content in place.
     */
    @NotNull
    private final List<Object> items = new ArrayList();

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Holds no members; the public constructor that takes a marker only delegates to the private
     * one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    /**
     * Subscribes with the fragment as lifecycle owner, so delivery follows its lifecycle. Runs
     * from onInitBusinessView after initView has registered the binder and attached the adapter
     * that these callbacks update.
     */
    public final void initData() {
        ((StoreParamsSettingViewModel) getViewModel()).getSwitchList().observe(this, list -> onSwitchListChanged(this, list));
        ((StoreParamsSettingViewModel) getViewModel()).getBindTip().observe(this, pair -> onBindTipChanged(this, pair));
        ((StoreParamsSettingViewModel) getViewModel()).getChangedSwitch().observe(this, vo -> onSwitchItemChanged(this, vo));
    }

    /**
     * A null or empty list shows status 4 and leaves the rows alone; otherwise status 1 is shown,
     * items is cleared and refilled, and the whole adapter is redrawn.
     */
    private static final void onSwitchListChanged(final StoreParamsSettingFragment storeParamsSettingFragment, final List list) {
        if (list == null || list.isEmpty()) {
            storeParamsSettingFragment.showStatus(4);
        } else {
            storeParamsSettingFragment.showStatus(1);
            // Clearing first keeps rows from piling up across reloads, since every resume loads
            // the list again.
            storeParamsSettingFragment.items.clear();
            storeParamsSettingFragment.items.addAll(list);
            storeParamsSettingFragment.adapter.setItems(storeParamsSettingFragment.items);
            storeParamsSettingFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The pair's first value becomes the dialog message and its second the page opened on confirm;
     * a null pair is ignored.
     */
    private static final void onBindTipChanged(final StoreParamsSettingFragment storeParamsSettingFragment, final Pair pair) {
        if (pair != null) {
            storeParamsSettingFragment.showBindDialog((String) pair.getFirst(), (String) pair.getSecond());
        }
    }

    /**
     * Redraws only the row whose business code matches the changed switch, found by its position
     * in the adapter's items. Rows that are not switches still count towards the index, because
     * adapter positions include them: with items [header, code 3, code 9] and a change to code 9,
     * the loop stops at index 2. The first match wins.
     */
    private static final void onSwitchItemChanged(final StoreParamsSettingFragment storeParamsSettingFragment, final StoreParamsSwitchVO storeParamsSwitchVO) {
        if (storeParamsSwitchVO != null) {
            List list = storeParamsSettingFragment.adapter.getItems();
            Intrinsics.checkNotNullExpressionValue(list, "getItems(...)");
            int itemPosition = -1;
            int index = 0;
            for (Object next : list) {
                if (next instanceof StoreParamsSwitchVO && ((StoreParamsSwitchVO) next).getBusinessCode() == storeParamsSwitchVO.getBusinessCode()) {
                    itemPosition = index;
                    break;
                }
                index++;
            }
            storeParamsSettingFragment.adapter.notifyItemChanged(itemPosition);
            // the validity mode row depends on the validity setting, so refresh it as well
            if (storeParamsSwitchVO.getBusinessCode() == ConfigKey.VALIDITY_SETTING.getCode()) {
                List modeList = storeParamsSettingFragment.adapter.getItems();
                Intrinsics.checkNotNullExpressionValue(modeList, "getItems(...)");
                int modePosition = -1;
                int modeIndex = 0;
                // Same scan as above, but it looks for the validity mode row's code instead of the
                // changed row's code.
                for (Object next : modeList) {
                    if (next instanceof StoreParamsSwitchVO && ((StoreParamsSwitchVO) next).getBusinessCode() == ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
                        modePosition = modeIndex;
                        break;
                    }
                    modeIndex++;
                }
                storeParamsSettingFragment.adapter.notifyItemChanged(modePosition);
            }
        }
    }

    /**
     * Adapts the binder's three-argument listener to handleSwitchClick and returns Unit as that
     * listener expects; a null switch or action throws before anything runs.
     */
    private static final Unit onSwitchClick(final StoreParamsSettingFragment storeParamsSettingFragment, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO, final StoreParamsSwitchAdapter.ItemAction itemAction) {
        Intrinsics.checkNotNullParameter(storeParamsSwitchVO, "switchVO");
        Intrinsics.checkNotNullParameter(itemAction, "clickType");
        storeParamsSettingFragment.handleSwitchClick(b, storeParamsSwitchVO, itemAction);
        return Unit.INSTANCE;
    }

    /**
     * The retry button on the status view reloads the list for the current business type, without
     * the permission check that updateUI makes first.
     */
    private static final void onNoticeButtonClick(final StoreParamsSettingFragment storeParamsSettingFragment, final View view) {
        ((StoreParamsSettingViewModel) storeParamsSettingFragment.getViewModel()).loadSwitchList(storeParamsSettingFragment.getBusinessType());
    }

    private static final void dismissKnowDialog(Dialog dialog) {
        dialog.dismiss();
    }

    private static final void dismissTipDialog(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Only the MANAGE business type is gated, so other types never count as lacking permission
     * here; since getBusinessType returns MANAGE, permission 10297 decides unless a subclass
     * overrides it.
     */
    private final boolean isNoPermission() {
        return this.getBusinessType() == BusinessType.MANAGE && !FeatureSwitch.getInstance().hasPermission(10297, false);
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // A null merchant is treated like a non-HQ merchant and gets the second page id; this id
        // tags every analytics event the fragment logs.
        MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        return currentMerchant != null && currentMerchant.isHQ() ? "c_eco_nwekyotp" : "c_eco_gcmdigpx";
    }

    @NotNull
    public BusinessType getBusinessType() {
        return BusinessType.MANAGE;
    }

    @Override
    @NotNull
    protected String getNoticeText() {
        String string;
        // Uses the same condition as updateUI, so the status view shows the permission message in
        // place of the base notice text.
        if (isNoPermission()) {
            string = this.getString(Res.ng_no_permission);
            Intrinsics.checkNotNull(string);
        } else {
            string = super.getNoticeText();
            Intrinsics.checkNotNull(string);
        }
        return string;
    }

    /**
     * Must run after the binding exists, because the last step reads getBinding. The binder is
     * registered for StoreParamsSwitchVO before the adapter is attached to the RecyclerView.
     */
    public void initView() {
        this.setNoticeButtonListener(view -> onNoticeButtonClick(this, view));
        this.setTitleBarVisibility(false);
        final StoreParamsSwitchAdapter switchItemBinder = new StoreParamsSwitchAdapter(this);
        this.switchItemBinder = switchItemBinder;
        // Every row tap, whatever its action, goes to onSwitchClick; b arrives boxed and is
        // unboxed here.
        switchItemBinder.setListener((b, vo, itemAction) -> onSwitchClick(this, (boolean) b, vo, itemAction));
        final MultiTypeAdapter adapter = this.adapter;
        StoreParamsSwitchAdapter switchItemBinder2;
        if ((switchItemBinder2 = this.switchItemBinder) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStoreSwitchItemViewBinder");
            switchItemBinder2 = null;
        }
        adapter.register(StoreParamsSwitchVO.class, switchItemBinder2);
        this.getBinding().recyclerView.setAdapter(this.adapter);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        // The binding is stored before initView, because initView reads it through getBinding,
        // which throws while it is unset.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.setBinding(StoreParamsSettingTabBinding.inflate(layoutInflater, viewGroup, false));
        // Lets any LiveData bound in the layout follow this fragment's lifecycle.
        this.getBinding().setLifecycleOwner(this);
        this.initView();
        this.initData();
        final View view = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return view;
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so changes made on pages opened from here show when the user
        // returns.
        super.onResume();
        this.updateUI();
    }

    /**
     * Public static bridge that lets ValidityModeListener reach the private updateValidityMode.
     */
    public static final void applyValidityMode(final StoreParamsSettingFragment storeParamsSettingFragment, final boolean b, final String s, final StoreParamsSwitchVO storeParamsSwitchVO) {
        storeParamsSettingFragment.updateValidityMode(b, s, storeParamsSwitchVO);
    }

    /**
     * Without permission nothing is loaded: status 4 is shown and a view event is logged.
     * Otherwise the view model loads the list, and the result comes back through the switch-list
     * observer.
     */
    private final void updateUI() {
        if (this.isNoPermission()) {
            this.showStatus(4);
            Analytics3.logView("b_eco_d5fy0ovi_mv", this.getPageCid());
        }
        else {
            ((StoreParamsSettingViewModel)this.getViewModel()).loadSwitchList(this.getBusinessType());
        }
    }

    /**
     * Permission 10296 is checked first. On denial, denyWithoutPermission has already logged and
     * shown the tip, so this only returns. s is the mode string picked in the dialog.
     */
    private final void updateValidityMode(final boolean b, final String s, final StoreParamsSwitchVO storeParamsSwitchVO) {
        if (this.denyWithoutPermission(10296)) {
            return;
        }
        ((StoreParamsSettingViewModel)this.getViewModel()).updateValidityConfig(ConfigKey.VALIDITY_MODE_SWITCH, b, s, storeParamsSwitchVO, this.getBusinessType());
    }

    /**
     * Sends the validity setting together with a mode string: MODE_EXPEDIENCE's code by default,
     * replaced by the mode row's value when that value is not empty. Permission 10296 is checked
     * first.
     */
    private final void updateValiditySetting(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        if (this.denyWithoutPermission(10296)) {
            return;
        }
        String s = ExpiryMode.MODE_EXPEDIENCE.getCode();
        if (CollectionUtils6.isCollectionNotEmpty(this.adapter.getItems())) {
            String value = null;
            Iterable iterable = this.adapter.getItems();
            Intrinsics.checkNotNullExpressionValue(iterable, "getItems(...)");
            // the last non-empty validity mode in the list wins
            for (Object next : iterable) {
                if (next != null && next instanceof StoreParamsSwitchVO) {
                    final StoreParamsSwitchVO storeParamsSwitchVO2 = (StoreParamsSwitchVO)next;
                    if (storeParamsSwitchVO2.getBusinessCode() != ConfigKey.VALIDITY_MODE_SWITCH.getCode() || !StringUtils2.isNotEmpty(storeParamsSwitchVO2.getValue())) {
                        continue;
                    }
                    value = storeParamsSwitchVO2.getValue();
                }
            }
            // For example, if the only mode row has a null value, value stays null and the default
            // code is sent.
            if (StringUtils2.isNotEmpty(value)) {
                Intrinsics.checkNotNull(value);
                s = value;
            }
        }
        ((StoreParamsSettingViewModel)this.getViewModel()).updateValidityConfig(ConfigKey.VALIDITY_SETTING, b, s, storeParamsSwitchVO, this.getBusinessType());
    }

    /**
     * Returns true when the caller must stop. A null code means no check is needed and returns
     * false. Otherwise, a missing permission logs the view event, asks the view model to show the
     * no-permission tip, and returns true.
     */
    private final boolean denyWithoutPermission(final Integer n) {
        if (n != null && !FeatureSwitch.getInstance().hasPermission((int)n, false)) {
            Analytics3.logView("b_eco_d5fy0ovi_mv", this.getPageCid());
            ((StoreParamsSettingViewModel)this.getViewModel()).showTipDialog(ResourceUtils.getString(Res.ng_no_permission), ResourceUtils.getString(Res.ng_i_know));
            return true;
        }
        return false;
    }

    /**
     * ClickGuard drops fast repeated taps before any handler runs. Literal codes are compared
     * before ConfigKey codes, so a ConfigKey that shared one of those numbers would be caught by
     * the earlier literal branch. A code that matches no branch does nothing.
     */
    private final void handleSwitchClick(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO, final StoreParamsSwitchAdapter.ItemAction itemAction) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int businessCode = storeParamsSwitchVO.getBusinessCode();
        if (businessCode == 1) {
            this.updateSwitch1(b, storeParamsSwitchVO);
        } else if (businessCode == 2) {
            this.updateSwitch2(b, storeParamsSwitchVO);
        } else if (businessCode == 3) {
            this.updateBindSwitch(b, storeParamsSwitchVO);
        } else if (businessCode == 4) {
            this.updateGroupBuy(b, storeParamsSwitchVO);
        } else if (businessCode == 9) {
            this.updateCashierSwitch(b, storeParamsSwitchVO);
        } else if (businessCode == 14) {
            this.updateSwitch14(b, storeParamsSwitchVO);
        } else if (businessCode == 13) {
            this.updateSwitch13(b, storeParamsSwitchVO);
        } else if (businessCode == 10) {
            this.updatePoiSwitch(b, storeParamsSwitchVO);
        } else if (businessCode == 15) {
            this.updateSwitch15(b, storeParamsSwitchVO);
        } else if (businessCode == 16) {
            this.updateSwitch16(b, storeParamsSwitchVO);
        } else if (businessCode == 19) {
            this.updateSwitch19(b, storeParamsSwitchVO);
        } else if (businessCode == 20) {
            this.updateSwitch20(b, storeParamsSwitchVO);
        } else if (businessCode == 24) {
            // Only codes 24 and 25 use the tap's action, which tells a MORE_SETTING or
            // QUESTION_MARK tap apart from the toggle itself.
            this.updateMoreSetting(b, storeParamsSwitchVO, itemAction);
        } else if (businessCode == 25) {
            this.handleItemAction(b, storeParamsSwitchVO, itemAction);
        } else if (businessCode == ConfigKey.DISH_SECONDARY_CATEGORY.getCode()) {
            // These four dish keys require permission 10294 before the view model checks them; the
            // box-brand key below passes null and skips the permission check.
            this.checkConfigInfo(ConfigKey.DISH_SECONDARY_CATEGORY, b, storeParamsSwitchVO, 10294);
        } else if (businessCode == ConfigKey.DISH_USE_METHOD.getCode()) {
            this.checkConfigInfo(ConfigKey.DISH_USE_METHOD, b, storeParamsSwitchVO, 10294);
        } else if (businessCode == ConfigKey.DISH_USE_WEIGHT.getCode()) {
            this.checkConfigInfo(ConfigKey.DISH_USE_WEIGHT, b, storeParamsSwitchVO, 10294);
        } else if (businessCode == ConfigKey.DISH_USE_SIDE.getCode()) {
            this.checkConfigInfo(ConfigKey.DISH_USE_SIDE, b, storeParamsSwitchVO, 10294);
        } else if (businessCode == ConfigKey.DISH_BOX_BRAND_CATEGORY.getCode()) {
            this.checkConfigInfo(ConfigKey.DISH_BOX_BRAND_CATEGORY, b, storeParamsSwitchVO, null);
        } else if (businessCode == ConfigKey.DISH_STATISTICS_FLOW.getCode()) {
            this.updateStatisticsFlow(ConfigKey.DISH_STATISTICS_FLOW, b, storeParamsSwitchVO);
        } else if (businessCode == ConfigKey.VALIDITY_SETTING.getCode()) {
            this.updateValiditySetting(b, storeParamsSwitchVO);
        } else if (businessCode == ConfigKey.USE_ORDER_TAG.getCode()) {
            this.updateOrderTag(b, storeParamsSwitchVO);
        } else if (businessCode == ConfigKey.USE_DEDUCT.getCode()) {
            this.updateUseSwitch(ConfigKey.USE_DEDUCT, b, storeParamsSwitchVO);
        } else if (businessCode == ConfigKey.USE_SERVICE_FEE.getCode()) {
            this.updateUseSwitch(ConfigKey.USE_SERVICE_FEE, b, storeParamsSwitchVO);
        } else if (businessCode == ConfigKey.VALIDITY_MODE_SWITCH.getCode()) {
            // The validity mode row opens a chooser instead of toggling; a change is applied only
            // after a different mode is picked.
            this.showValidityModeDialog(b, storeParamsSwitchVO);
        } else if (businessCode == ConfigKey.SETTLE_METHOD_CASH_BOX_SETTING.getCode()) {
            this.updateCashBoxSwitch(ConfigKey.SETTLE_METHOD_CASH_BOX_SETTING, b, storeParamsSwitchVO);
        } else if (businessCode == ConfigKey.DISH_SET_SPECIFICATION_PICTURE.getCode()) {
            this.updateSpecPicture(ConfigKey.DISH_SET_SPECIFICATION_PICTURE, b, storeParamsSwitchVO);
        }
    }

    private final void updateSwitch13(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        // Each pair of event ids chosen by b separates turning on from turning off; the other
        // logging handlers follow the same pattern.
        Analytics3.logClick(b ? "b_eco_ganrrw6v_mc" : "b_eco_68x4yrqz_mc", this.getPageCid());
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitch13(b, storeParamsSwitchVO);
    }

    /**
     * Permission 10294 is required only for single-POI merchants. For other merchants, or when no
     * merchant is set, null skips the check and the update goes through.
     */
    private final void updateCashBoxSwitch(final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        final MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        final boolean denyWithoutPermission = this.denyWithoutPermission((currentMerchant != null && currentMerchant.isSinglePoi()) ? Integer.valueOf(10294) : null);
        if (!denyWithoutPermission) {
            ((StoreParamsSettingViewModel)this.getViewModel()).updateConfig(configKey, b, storeParamsSwitchVO);
        }
    }

    /**
     * No permission check and no confirmation; the change goes straight to the view model.
     */
    private final void updateSpecPicture(final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSpecPicture(configKey, b, storeParamsSwitchVO);
    }

    /**
     * Same single-POI permission rule as updateCashBoxSwitch. Turning on applies at once, while
     * turning off first asks for confirmation with the key's default message.
     */
    private final void updateOrderTag(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        final MerchantTO currentMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        final boolean denyWithoutPermission = this.denyWithoutPermission((currentMerchant != null && currentMerchant.isSinglePoi()) ? Integer.valueOf(10294) : null);
        if (!denyWithoutPermission) {
            final ConfigKey useOrderTag = ConfigKey.USE_ORDER_TAG;
            if (b) {
                ((StoreParamsSettingViewModel)this.getViewModel()).updateConfig(useOrderTag, b, storeParamsSwitchVO);
            }
            else {
                this.showConfirmDialog(useOrderTag.getDefaultMsg(), useOrderTag, b, storeParamsSwitchVO);
            }
        }
    }

    /**
     * No permission check here. Turning on applies directly, and turning off needs confirmation
     * through showConfirmDialog.
     */
    private final void updateStatisticsFlow(final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        if (b) {
            ((StoreParamsSettingViewModel)this.getViewModel()).updateConfig(configKey, b, storeParamsSwitchVO);
        }
        else {
            this.showConfirmDialog(configKey.getDefaultMsg(), configKey, b, storeParamsSwitchVO);
        }
    }

    private final void updateUseSwitch(final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        // MANAGE requires 10296 and any other business type requires 10294, so with the MANAGE
        // default here the code is 10296 unless getBusinessType is overridden.
        final int n = (this.getBusinessType() == BusinessType.MANAGE) ? 10296 : 10294;
        if (!this.denyWithoutPermission(n)) {
            if (b) {
                ((StoreParamsSettingViewModel)this.getViewModel()).updateConfig(configKey, b, storeParamsSwitchVO);
            }
            else {
                this.showConfirmDialog(configKey.getDefaultMsg(), configKey, b, storeParamsSwitchVO);
            }
        }
    }

    /**
     * Nothing is changed here. Both directions only show the bind dialog, with a bind or an unbind
     * message, and its confirm opens the row's business URL.
     */
    private final void updateBindSwitch(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        Analytics3.logClick(b ? "b_eco_3rzycjrk_mc" : "b_eco_aqv67d4i_mc", this.getPageCid());
        String string;
        if (b) {
            string = this.getString(Res.ng_store_params_setting_bind);
        }
        else {
            string = this.getString(Res.ng_store_params_setting_unbind);
        }
        Intrinsics.checkNotNull(string);
        this.showBindDialog(string, storeParamsSwitchVO.getBusinessUrl());
    }

    /**
     * A MORE_SETTING tap opens a page instead of toggling; any other action toggles through
     * updateSwitch24.
     */
    private final void updateMoreSetting(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO, final StoreParamsSwitchAdapter.ItemAction itemAction) {
        if (itemAction == StoreParamsSwitchAdapter.ItemAction.MORE_SETTING) {
            final String moreSettingUrl = storeParamsSwitchVO.getMoreSettingUrl();
            // Only a trimmed copy is searched for the marker; the untrimmed URL is the one opened
            // or extended. The added parameter starts with an ampersand, so it joins an existing
            // query.
            ActivityRouter.open(this, !StringUtils6.contains(StringUtils6.trim(moreSettingUrl).toString(), "boss-basic-setting", true) ? moreSettingUrl : (moreSettingUrl + "&scrollTo=STASH"));
        }
        else {
            ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitch24(b, storeParamsSwitchVO);
        }
    }

    private final void updateSwitch16(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitch16(b, storeParamsSwitchVO);
    }

    private final void updateSwitch15(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        Analytics3.logClick(b ? "b_eco_irahgekh_mc" : "b_eco_l4q9kmdd_mc", this.getPageCid());
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitch15(b, storeParamsSwitchVO);
    }

    /**
     * Turning on offers the bind page. Turning off shows only an information dialog that closes on
     * its button, so the view model is never called here.
     */
    private final void updateGroupBuy(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        if (b) {
            Analytics3.logClick("b_eco_vl23fy9c_mc", this.getPageCid());
            final String string = this.getString(Res.ng_store_params_setting_bind);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            this.showBindDialog(string, storeParamsSwitchVO.getBusinessUrl());
        }
        else {
            Analytics3.logClick("b_eco_ag3wbfnx_mc", this.getPageCid());
            // Dialog::dismiss is the only action of the button; no setting changes.
            this.showDialog(this.getString(Res.ng_store_params_setting_tuan_gou_unbind), this.getString(Res.ng_i_know), Dialog::dismiss);
        }
    }

    private final void updateCashierSwitch(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        Analytics3.logClick(b ? "b_eco_rjk4lzgx_mc" : "b_eco_ka5dutai_mc", this.getPageCid());
        ((StoreParamsSettingViewModel)this.getViewModel()).updateCashierSwitch(b, storeParamsSwitchVO);
    }

    private final void updatePoiSwitch(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        // Passes whether the runtime currently runs as a POI, along with the new state.
        Analytics3.logClick(b ? "b_eco_5ce5fqw8_mc" : "b_eco_jqorei3z_mc", this.getPageCid());
        ((StoreParamsSettingViewModel)this.getViewModel()).updatePoiSwitch(RuntimeEnv.Companion.getInstance().isPoi(), b, storeParamsSwitchVO);
    }

    private final void updateSwitch14(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        Analytics3.logClick(b ? "b_eco_4ne8k4jn_mc" : "b_eco_v379thl0_mc", this.getPageCid());
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitch14(b, storeParamsSwitchVO);
    }

    /**
     * Codes 19 and 20 share updateSwitchByType: type 1 is used for code 19 and type 2 for code 20.
     */
    private final void updateSwitch20(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitchByType(2, b, storeParamsSwitchVO);
    }

    private final void updateSwitch19(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitchByType(1, b, storeParamsSwitchVO);
    }

    private final void updateSwitch2(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        Analytics3.logClick(b ? "b_eco_j75uh2jp_mc" : "b_eco_s1cyrx5q_mc", this.getPageCid());
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitch2(b, storeParamsSwitchVO);
    }

    private final void updateSwitch1(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        Analytics3.logClick(b ? "b_eco_iokayjla_mc" : "b_eco_1xg9y776_mc", this.getPageCid());
        ((StoreParamsSettingViewModel)this.getViewModel()).updateSwitch1(b, storeParamsSwitchVO, this.getBusinessType());
    }

    /**
     * Code 25 rows have three kinds of tap. The question mark shows the explanatory dialog with no
     * callback. MORE_SETTING shows a switch dialog preset from the row's adjustOrderNoSwitch. A
     * plain toggle asks for confirmation only when turning on.
     */
    private final void handleItemAction(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO, final StoreParamsSwitchAdapter.ItemAction itemAction) {
        switch (itemAction) {
            case QUESTION_MARK:
                this.showAdjustOrderDialog(this.getString(Res.ng_i_know), "", null);
                break;
            case MORE_SETTING: {
                final String string = this.getString(Res.ng_store_params_more_setting);
                final String string2 = this.getString(Res.ng_store_params_setting_adjust_order_more_setting_msg);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                this.showSwitchDialog(string, string2, storeParamsSwitchVO.getAdjustOrderNoSwitch(), dialog -> onMoreSettingConfirmed(this, storeParamsSwitchVO, dialog), this.getString(Res.ng_confirm));
                break;
            }
            default:
                if (b) {
                    this.showAdjustOrderDialog(this.getString(Res.ng_store_params_setting_confirm_on), this.getString(Res.ng_cancel), dialog -> onAdjustOrderConfirmed(this, b, storeParamsSwitchVO, dialog));
                    break;
                }
                // Turning off applies at once. In this $default call, mask 1 makes the first
                // parameter take its declared default, so the 0 passed is not used.
                StoreParamsSettingViewModel.updateAdjustOrder$default((StoreParamsSettingViewModel)this.getViewModel(), 0, b, storeParamsSwitchVO, 1, null);
                break;
        }
    }

    private static final void onAdjustOrderConfirmed(final StoreParamsSettingFragment storeParamsSettingFragment, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO,
            final Dialog dialog) {
        dialog.dismiss();
        StoreParamsSettingViewModel.updateAdjustOrder$default((StoreParamsSettingViewModel)storeParamsSettingFragment.getViewModel(), 0, b, storeParamsSwitchVO, 1, null);
    }

    /**
     * The checkbox state is read from the dialog itself, and any other dialog type sends false.
     * Code 26 is sent along with that state and the row.
     */
    private static final void onMoreSettingConfirmed(final StoreParamsSettingFragment storeParamsSettingFragment, final StoreParamsSwitchVO storeParamsSwitchVO, final Dialog dialog) {
        dialog.dismiss();
        ((StoreParamsSettingViewModel)storeParamsSettingFragment.getViewModel()).updateAdjustOrderSwitch(26, dialog instanceof SwitchSettingDialog ? ((SwitchSettingDialog)dialog).isChecked() : false, storeParamsSwitchVO);
    }

    /**
     * Does nothing when the fragment has no context, so a tap that arrives after detach shows no
     * dialog.
     */
    private final void showSwitchDialog(final String title, final String message, final boolean b, final DialogCallback dialogCallback, final String confirmText) {
        final Context context = this.getContext();
        if (context != null) {
            new SwitchSettingDialog.SwitchDialogBuilder(message).setTitle(title).setChecked(b).setConfirmText(confirmText).setConfirmCallback(dialogCallback).setCancelText(this.getString(Res.ng_cancel)).create(context).show();
        }
    }

    /**
     * Same detach guard as showSwitchDialog. The fixed HTML body below is the message shown, and
     * the caller supplies both button texts and the confirm callback.
     */
    private final void showAdjustOrderDialog(final String mConfirmString, final String mCancelString, final DialogCallback mConfirmCallback) {
        final Context context = this.getContext();
        if (context != null) {
            new ConfirmDialog3.ConfirmDialogBuilder("")
                    .setHtmlMessage("<div style=\"color: #222;\"><strong>\u9002\u7528\u573a\u666f</strong></div><div style=\"margin-top: 10px;line-height: 20px;color: #222;line-height: 20px;\">\u5f53\u6628\u65e5\u8425\u4e1a\u5df2\u7ed3\u675f\u4e14\u8d22\u52a1\u5c01\u8d26\u540e\uff0c\u60a8\u9700\u8981\u5bf9\u6628\u65e5\u6216\u66f4\u4e45\u4e4b\u524d\u7684\u8ba2\u5355\u8fdb\u884c\u9000\u83dc\u9000\u6b3e\u3001\u66f4\u6362\u652f\u4ed8\u65b9\u5f0f\u7b49\u4fee\u6539\uff0c\u4f46\u53c8\u4e0d\u60f3\u5f71\u54cd\u6628\u65e5\u53ca\u4ee5\u524d\u7684\u8425\u4e1a\u6570\u636e\uff0c\u56e0\u6b64\u4e0d\u80fd\u4f7f\u7528\u53cd\u7ed3\u5e10\uff0c\u6b64\u65f6\u53ef\u4f7f\u7528\u8c03\u6574\u5355\u529f\u80fd\u8fdb\u884c\u6570\u636e\u4fee\u6b63\u3002\u8c03\u6574\u5355\u652f\u6301\u6b63\u8c03\u6574\u5355\u548c\u8d1f\u8c03\u6574\u5355\u4e24\u79cd\u7c7b\u578b\u7684\u8c03\u6574\uff0c\u4e0d\u652f\u6301\u5e97\u5185\u4fc3\u9500\u548c\u4f1a\u5458\u8425\u9500\uff0c\u4ec5\u652f\u6301\u73b0\u91d1\u548c\u81ea\u5b9a\u4e49\u7ed3\u8d26\u65b9\u5f0f\u3002</div><div style=\"margin-top: 20px;color: #222;line-height: 20px;\"><strong>\u3010\u573a\u666f\u4e3e\u4f8b1\u3011\u9000\u6389\u6ca1\u6709\u559d\u7684\u9152</strong></div><div style=\"margin-top: 5px;color: #222;line-height: 20px;\"><strong>\u573a\u666f\u8bf4\u660e\uff1a</strong>8\u67081\u65e5\u8ba2\u5355\u70b9\u4e868\u74f6\u9152\uff0c\u6bcf\u74f6100\u5143\uff0c\u6536\u5165\u4e3a\uffe5800\u30028\u67082\u65e5\u53d1\u73b01\u65e5\u8ba2\u5355\u67092\u74f6\u9152\u6ca1\u6709\u559d\u5b8c\uff0c\u9700\u8981\u9000\u8fd92\u74f6\u9152\uff0c\u4f46\u4e0d\u60f3\u5f71\u54cd1\u53f7\u7684\u6570\u636e\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u64cd\u4f5c\u6b65\u9aa4\uff1a</strong>8\u67082\u65e5\uff0c\u5982\u679c\u662f\u6b63\u9910\u5219\u5728\u3010\u684c\u53f0-\u684c\u53f0\u64cd\u4f5c\u3011(\u5feb\u9910\u5728\u3010\u70b9\u9910\u3011\u9875\u9762\u53f3\u4fa7\u64cd\u4f5c\u680f)\u70b9\u51fb\u201c\u5f55\u5165\u8c03\u6574\u5355\u201d\uff0c\u9009\u62e9\u8d1f\u8c03\u6574\u5355\uff0c\u9009\u62e9\u6216\u8f93\u5165\u8c03\u6574\u539f\u56e0\uff0c\u786e\u8ba4\u540e\u8fdb\u5165\u70b9\u9910\u9875\u52a0\u8d2d2\u74f6\u9152\uff0c\u9009\u62e9\u4e00\u79cd\u8bb0\u8d26\u65b9\u5f0f\u7ed3\u8d26\uff0c\u751f\u6210\u4e00\u7b14-\uffe5200\u6536\u5165\u7684\u8d1f\u8c03\u6574\u5355\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u6570\u636e\u7edf\u8ba1\uff1a</strong>8\u67081\u65e5\u7684\u6536\u5165\u8fd8\u662f\uffe5800\u4e0d\u53d8\uff0c8\u67082\u65e5\u7684\u6536\u5165\u662f-\uffe5200\uff0c1\u53f7\u548c2\u53f7\u7684\u6536\u5165\u5408\u8ba1\uffe5 600\u30028\u67081\u65e5\u9152\u7684\u9500\u91cf\u662f8\u74f6\uff0c8\u67082\u65e5\u9152\u7684\u9500\u91cf\u8bb0\u4e3a-2\u74f6\uff0c\u4e24\u65e5\u5408\u8ba16\u74f6\u30028\u67081\u65e5\u8be5\u9152\u6cbd\u6e05\u6570-8\uff0c\u5e93\u5b58\u6570-8\uff0c8\u67082\u65e5\u6cbd\u6e05\u6570\u548c\u5e93\u5b58\u6570\u4e0d\u53d7\u8c03\u6574\u5355\u5f71\u54cd\u3002\u5982\u6709\u5458\u5de5\u63d0\u6210\uff0c\u5f55\u5165\u8d1f\u8c03\u6574\u5355\u4f1a\u6263\u51cf\u5458\u5de5\u7684\u63d0\u6210\u3002</div><div style=\"margin-top: 20px;color: #222;line-height: 20px;\"><strong>\u3010\u573a\u666f\u4e3e\u4f8b2\u3011\u66f4\u6362\u652f\u4ed8\u65b9\u5f0f</strong></div><div style=\"margin-top: 5px;color: #222;line-height: 20px;\"><strong>\u573a\u666f\u8bf4\u660e\uff1a</strong> 9\u67081\u65e5\u8ba2\u5355\u70b9\u4e8610\u4e2a\u83dc\uff0c\u5171\u8ba1500\u5143\uff0c\u6536\u5165\u4e3a\uffe5500\u30029\u67082\u65e5\u53d1\u73b01\u65e5\u8ba2\u5355\u7684\u7ed3\u8d26\u65b9\u5f0f\u9519\u8bef\uff0c\u9700\u8981\u5c06\u201c\u5bb4\u8bf7\u516c\u4ed8\u201d\u9700\u6539\u4e3a\u201c\u73b0\u91d1\u201d\uff0c\u4f46\u4e0d\u60f3\u5f71\u54cd1\u53f7\u7684\u6570\u636e\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u64cd\u4f5c\u6b65\u9aa4\uff1a</strong> 9\u67082\u65e5\uff0c\u5982\u679c\u662f\u6b63\u9910\u5219\u5728\u3010\u684c\u53f0-\u684c\u53f0\u64cd\u4f5c\u3011(\u5feb\u9910\u5728\u3010\u70b9\u9910\u3011\u9875\u9762\u53f3\u4fa7\u64cd\u4f5c\u680f)\u70b9\u51fb\u201c\u5f55\u5165\u8c03\u6574\u5355\u201d\uff0c\u5148\u9009\u62e9\u5f55\u5165\u4e00\u7b14\u8d1f\u8c03\u6574\u5355\uff0c\u53ef\u8f93\u51651\u53f7\u8ba2\u5355\u7684\u8ba2\u5355\u53f7\u8fdb\u884c\u5173\u8054\uff0c\u5173\u8054\u540e\u53ef\u9009\u62e9\u662f\u5426\u8f7d\u5165\u8be5\u8ba2\u5355\u7684\u83dc\u54c1\u7b49\u4fe1\u606f\uff0c\u5b8c\u6210\u70b9\u9910\u540e\uff0c\u652f\u4ed8\u65b9\u5f0f\u9009\u62e9\u201c\u5bb4\u8bf7\u516c\u4ed8\u201d\u540e\u7ed3\u8d26\uff0c\u751f\u6210\u4e00\u7b14\u6536\u5165\u4e3a-\uffe5500\u7684\u7684\u8d1f\u8c03\u6574\u5355\u3002\u7136\u540e\u518d\u5f55\u5165\u4e00\u7b14\u6b63\u8c03\u6574\u5355\uff0c\u518d\u6b21\u8f93\u51651\u53f7\u8ba2\u5355\u7684\u8ba2\u5355\u53f7\u6765\u8f7d\u5165\u83dc\u54c1\uff0c\u652f\u4ed8\u65b9\u5f0f\u9009\u62e9\u201c\u73b0\u91d1\u201d\u540e\u7ed3\u8d26\uff0c\u751f\u6210\u4e00\u7b14\uffe5500\u6536\u5165\u7684\u6b63\u8c03\u6574\u5355\u3002</div><div style=\"margin: 20px 0;color: #222;line-height: 20px;\"><strong>\u6570\u636e\u7edf\u8ba1\uff1a</strong> 9\u67081\u65e5\u7684\u6536\u5165\u8fd8\u662f\uffe5500\u4e0d\u53d8\uff0c9\u67082\u65e5\u8d1f\u8c03\u5e10\u5355\u7684\u6536\u5165-\uffe5500\uff0c\u6b63\u8c03\u6574\u5355\u7684\u6536\u5165\uffe5500\uff0c1\u53f7\u548c2\u53f7\u7684\u4e09\u7b14\u6536\u5165\u5408\u8ba1\u5373\u4e3a\uffe5500\u30029\u67081\u65e5\u7684\u83dc\u54c1\u9500\u91cf\u662f10\u4efd\uff0c9\u67082\u65e5\u7684\u8d1f\u8c03\u6574\u5355\u7684\u83dc\u54c1\u9500\u91cf\u662f-10\u4efd\uff0c\u6b63\u8c03\u6574\u5355\u7684\u83dc\u54c1\u9500\u91cf\u662f10\u4efd\uff0c\u4e24\u65e5\u9500\u91cf\u5408\u8ba110\u4efd\u30029\u67081\u65e5\u83dc\u54c1\u6cbd\u6e05\u6570-10\uff0c\u5e93\u5b58\u6570-10\uff0c9\u67082\u65e5\u6cbd\u6e05\u6570\u548c\u5e93\u5b58\u6570\u4e0d\u53d7\u8c03\u6574\u5355\u5f71\u54cd\u3002\u5982\u6709\u5458\u5de5\u63d0\u6210\uff0c\u5f55\u5165\u8d1f\u8c03\u6574\u5355\u4f1a\u6263\u51cf\u5458\u5de5\u7684\u63d0\u6210\uff0c\u5f55\u5165\u6b63\u8c03\u6574\u5355\u4f1a\u589e\u52a0\u5458\u5de5\u7684\u63d0\u6210\u3002</div><div style=\"margin-top: 20px;margin-bottom: 0;color: #222;line-height: 20px;\"><strong>\u91cd\u8981\u63d0\u793a\uff1a</strong> \u672c\u529f\u80fd\u4e3b\u8981\u662f\u4e3a\u4e86\u6ee1\u8db3\u57fa\u4e8e\u9000\u8d27\u9000\u6b3e\u7b49\u5ba2\u89c2\u539f\u56e0\u5bf9\u5df2\u5b8c\u6210\u8ba2\u5355\u8fdb\u884c\u8c03\u6574\uff0c\u5b9e\u73b0\u5728\u4e0d\u6539\u53d8\u539f\u8ba2\u5355\u6570\u636e\u7684\u524d\u63d0\u4e0b\u901a\u8fc7\u5f55\u5165\u8c03\u6574\u5185\u5bb9\u6765\u4fdd\u8bc1\u8d26\u76ee\u4e0e\u5b9e\u9645\u76f8\u7b26\uff0c\u60a8\u9700\u8981\u7559\u5b58\u8c03\u6574\u5185\u5bb9\u5bf9\u5e94\u7684\u4f9d\u636e\u4ee5\u4fbf\u6838\u5bf9\u3002\u60a8\u5728\u4f7f\u7528\u76f8\u5173\u529f\u80fd\u65f6\u9700\u9075\u5b88\u6cd5\u5f8b\u89c4\u5b9a\u3001\u4e0d\u5f97\u865a\u6784\u5185\u5bb9\u5f04\u865a\u4f5c\u5047\u6216\u8c0b\u53d6\u4e0d\u5f53\u5229\u76ca\u3002</div>")
                    .setTitle(this.getString(Res.ng_store_params_setting_adjust_order_title))
                    .setConfirmText(mConfirmString)
                    .setConfirmCallback(mConfirmCallback)
                    .setCancelText(mCancelString)
                    .create(context)
                    .show();
        }
    }

    /**
     * A row with no value opens the chooser on MODE_EXPEDIENCE's code. The listener keeps the row,
     * this fragment and b. An attached activity is required; without one the null check throws.
     */
    private final void showValidityModeDialog(final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        String mode;
        if (storeParamsSwitchVO.getValue() == null) {
            mode = ExpiryMode.MODE_EXPEDIENCE.getCode();
        } else {
            mode = storeParamsSwitchVO.getValue();
            Intrinsics.checkNotNull(mode);
        }
        final ValidityModeDialog.Builder builder = new ValidityModeDialog.Builder(mode).setListener(new ValidityModeListener(storeParamsSwitchVO, this, b));
        final FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        builder.create(activity).show();
    }

    /**
     * On confirm the dialog is dismissed and updateConfig applies b; cancelling sends nothing.
     */
    private final void showConfirmDialog(final String s, final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        ConfirmDialogs.builder().setMessage(s).setCancelText(this.getString(Res.ng_cancel)).setConfirmText(this.getString(Res.ng_confirm)).setConfirmCallback(dialog -> confirmConfigChange(this, configKey, b, storeParamsSwitchVO, dialog)).create(this.getContext()).show();
    }

    private static final void confirmConfigChange(final StoreParamsSettingFragment storeParamsSettingFragment, final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO, final Dialog dialog) {
        dialog.dismiss();
        ((StoreParamsSettingViewModel)storeParamsSettingFragment.getViewModel()).updateConfig(configKey, b, storeParamsSwitchVO);
    }

    /**
     * A null code skips the permission check; otherwise a denial stops here. The result of the
     * view model's check arrives in onConfigChecked.
     */
    private final void checkConfigInfo(final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO, final Integer n) {
        if (!this.denyWithoutPermission(n)) {
            ((StoreParamsSettingViewModel)this.getViewModel()).checkConfig(configKey, b, (success, message) -> onConfigChecked(this, configKey, b, storeParamsSwitchVO, (boolean) success, message));
        }
    }

    /**
     * A passed check applies the change. A failed check hands the returned message to
     * showErrorDialog, which decides per key whether the user may still go ahead.
     */
    private static final Unit onConfigChecked(final StoreParamsSettingFragment storeParamsSettingFragment, final ConfigKey configKey, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO, final boolean b2, final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (b2) {
            ((StoreParamsSettingViewModel)storeParamsSettingFragment.getViewModel()).updateConfig(configKey, b, storeParamsSwitchVO);
        }
        else {
            storeParamsSettingFragment.showErrorDialog(configKey, message, b, storeParamsSwitchVO);
        }
        return Unit.INSTANCE;
    }

    /**
     * Only DISH_SECONDARY_CATEGORY and DISH_USE_WEIGHT let the user override a failed check
     * through a confirm dialog. DISH_USE_METHOD and DISH_USE_SIDE only inform, the box-brand key
     * shows the message in a web dialog, and every other key shows a plain tip.
     */
    private final void showErrorDialog(final ConfigKey configKey, final String s, final boolean b, final StoreParamsSwitchVO storeParamsSwitchVO) {
        switch (configKey) {
            case DISH_USE_METHOD:
            case DISH_USE_SIDE:
                this.showDialog(s, this.getString(Res.ng_know), dialog -> dismissKnowDialog(dialog));
                break;
            case DISH_SECONDARY_CATEGORY:
            case DISH_USE_WEIGHT:
                this.showConfirmDialog(s, configKey, b, storeParamsSwitchVO);
                break;
            case DISH_BOX_BRAND_CATEGORY:
                this.showWebDialog(s);
                break;
            default:
                this.showDialog(s, this.getString(Res.ng_i_know), dialog -> dismissTipDialog(dialog));
                break;
        }
    }

    private final void showWebDialog(final String mBindHtmlContent) {
        new MessageDialog(this, mBindHtmlContent).show();
    }

    /**
     * Confirm dismisses the dialog first and then opens s through ActivityRouter; s is either a
     * row's business URL or the second value of a bind tip.
     */
    private final void showBindDialog(final String mBindHtmlTitle, final String s) {
        ConfirmDialogs.builder().setMessage(mBindHtmlTitle).setCancelText(this.getString(Res.ng_cancel)).setConfirmText(this.getString(Res.ng_store_params_more_setting)).setConfirmCallback(dialog -> openBindPage(this, s, dialog)).create(this.getContext()).show();
    }

    private static final void openBindPage(final StoreParamsSettingFragment storeParamsSettingFragment, final String s, final Dialog dialog) {
        dialog.dismiss();
        ActivityRouter.open(storeParamsSettingFragment, s);
    }

    /**
     * Throws an uninitialized-property exception when called before setBinding; the return after
     * that call is never reached.
     */
    @NotNull
    public final StoreParamsSettingTabBinding getBinding() {
        final StoreParamsSettingTabBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mBinding");
        return null;
    }

    public final void setBinding(@NotNull final StoreParamsSettingTabBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * ViewModelProviders scopes the instance to this fragment, so the same view model is returned
     * for as long as the fragment lives.
     */
    @Override
    @NotNull
    protected StoreParamsSettingViewModel obtainViewModel() {
        final ViewModel value = ViewModelProviders.of(this).get(StoreParamsSettingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
        return (StoreParamsSettingViewModel)value;
    }
}
