package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.mainfeature.main.version.VersionEnum;
import com.sankuai.ngboss.mainfeature.setting.model.AntiCheckoutType;
import com.sankuai.ngboss.mainfeature.setting.model.Businesses;
import com.sankuai.ngboss.mainfeature.setting.model.ResetTypeEnum;
import com.sankuai.ngboss.mainfeature.setting.model.SnackCountPersonnelEnum;
import com.sankuai.ngboss.mainfeature.setting.vm.store.StoreSettingFragment;
import com.sankuai.ngboss.mainfeature.setting.vm.store.StoreSettingViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

/**
 * Binds R.layout.ng_store_setting: each row shows one setting of the view model's Businesses (a
 * switch's state or a picker's current choice, with a low-version tag where the store's version
 * lacks the feature) and hands a tap to the page or the view model; the save button calls
 * onSaveClick and is enabled only while chainPoiFlag is true. The rows' words are this build's
 * choice where the tree holds no string for them.
 */
public class StoreSettingBindingImpl extends StoreSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /** Tag index of the first row; rows follow in the order of ROWS. */
    private static final int FIRST_ROW = 6;

    /** Reads a row's value: a switch's state (Boolean) or a picker's text. */
    private interface Value {
        Object read(Businesses b, StoreSettingViewModel vm);
    }

    /** Runs a row's tap. */
    private interface Action {
        void run(StoreSettingFragment fragment, StoreSettingViewModel vm);
    }

    /** Whether a row is shown. */
    private interface Shown {
        boolean test(Businesses b);
    }

    /** One row of the page: its title, the feature version it needs, its value, tap and visibility. */
    private static final class Row {
        final String title;
        final VersionEnum version;
        final Value value;
        final Action action;
        final Shown shown;

        Row(String title, VersionEnum version, Value value, Action action, Shown shown) {
            this.title = title;
            this.version = version;
            this.value = value;
            this.action = action;
            this.shown = shown;
        }
    }

    private static final Shown ALWAYS = b -> true;
    private static final Shown SHIFT_ON = b -> b.getShiftSwitchOn() == 1;

    /** The rows in the layout's order, from tag binding_6 on (binding_22 is saleTimeItem). */
    private static final Row[] ROWS = {
            new Row("开台需输入桌号", null, (b, vm) -> b.getNeedTableNO() == 1, (f, vm) -> vm.toggleNeedTableNo(), ALWAYS),
            new Row("结账后自动清台", null, (b, vm) -> b.getAutoCleanTable() == 1, (f, vm) -> vm.toggleAutoCleanTable(), ALWAYS),
            new Row("流水号重置时间", null, (b, vm) -> ResetTypeEnum.getTypeText(b.getSerialNumber().getType()),
                    (f, vm) -> f.selectResetTime(), ALWAYS),
            new Row("桌台卡片大小", VersionEnum.TABLE_TYPE, (b, vm) -> vm.getTableTypeText(b.getTableType()),
                    (f, vm) -> f.selectTableCardSize(), ALWAYS),
            new Row("桌台时间展示规则", VersionEnum.STORE_TABLE_TIME_DISPLAY_RULE, (b, vm) -> vm.getTableTimeText(b.getTableTime()),
                    (f, vm) -> f.selectTableTime(), ALWAYS),
            new Row(ResourceUtils.getString(R.string.ng_setting_lock_table_type), VersionEnum.STORE_LOCK_TABLE,
                    (b, vm) -> vm.getLockTableTypeText(b.getLockTableType()), (f, vm) -> f.selectLockTableType(), ALWAYS),
            new Row("开台收取押金", VersionEnum.STORE_DEPOSIT, (b, vm) -> b.isGetTableDeposit(), (f, vm) -> f.onDepositClick(), ALWAYS),
            new Row("限制退押金", VersionEnum.STORE_LIMIT_REFUND_DEPOSIT, (b, vm) -> b.getLimitRefundDeposit(),
                    (f, vm) -> f.toggleDepositLimit(), ALWAYS),
            new Row("退押金规则", null, (b, vm) -> vm.getRefundDepositText(b.getLimitRefundDepositRule()),
                    (f, vm) -> f.selectDepositSetting(), Businesses::getLimitRefundDeposit),
            new Row("开台前可先下单", VersionEnum.SETTING_OPEN_TABLE, (b, vm) -> b.getShowOpenTableSwitch(),
                    (f, vm) -> vm.toggleShowOpenTable(), Businesses::openTableVisibility),
            new Row("临时菜", null, (b, vm) -> b.getTempDish() == 1, (f, vm) -> vm.toggleTempDish(), ALWAYS),
            new Row("退菜后继续可售", VersionEnum.STORE_RETURE_DISH, (b, vm) -> vm.getReturnDishText(b.getReturnDish()),
                    (f, vm) -> f.selectReturnDish(), ALWAYS),
            new Row("菜品可售量自动计算", VersionEnum.DISH_NUM_CALCULATE, (b, vm) -> vm.getCalculateDishNumText(b.getDishNumSupplys()),
                    (f, vm) -> f.selectCalculateDishNum(), ALWAYS),
            new Row("可售量同步外卖平台", VersionEnum.SETTINGS_DISH_NUM_SYNC, (b, vm) -> vm.getDishNumSyncText(b.getDishNumSyncWaiMai()),
                    (f, vm) -> f.selectDishNumSync(), ALWAYS),
            new Row(ResourceUtils.getString(R.string.ng_setting_method_display_type), VersionEnum.METHOD_DISPLAY,
                    (b, vm) -> vm.getMethodDisplayTypeText(b.getMethodDisplayType()), (f, vm) -> f.selectMethodDisplayType(), ALWAYS),
            new Row(ResourceUtils.getString(R.string.ng_setting_window_display_size), VersionEnum.POP_UPS_DISPLAY_SIZE,
                    (b, vm) -> vm.getPopUpsDisplaySizeText(b.getPopUpsDisplaySize()), (f, vm) -> f.selectPopUpsDisplaySize(), ALWAYS),
            new Row("销售时段外菜品可售", VersionEnum.DISHES_CAN_SALE_ALLDAY, (b, vm) -> b.getTimeMenuAndOtherDishSale(),
                    (f, vm) -> vm.toggleTimeMenuAndOtherDishSale(), ALWAYS),
            new Row("停售菜品置底", VersionEnum.STORE_GOODS_AT_BOTTOM, (b, vm) -> b.getGoodsAtTheBottom(),
                    (f, vm) -> vm.toggleGoodsAtTheBottom(), ALWAYS),
            new Row("显示数字助记码", VersionEnum.SHOW_NUM_MNEMONIC_CODE, (b, vm) -> b.getShowNumMnemonicCode(),
                    (f, vm) -> vm.toggleShowNumMnemonicCode(), ALWAYS),
            new Row("购物车显示数字助记码", VersionEnum.SHOW_NUM_MNEMONIC_CODE_SHOPPING_CART, (b, vm) -> b.getShowNumMnemonicCodeShoppingCart(),
                    (f, vm) -> vm.toggleShowNumMnemonicCodeShoppingCart(), ALWAYS),
            new Row("相同菜品合并展示", VersionEnum.STORE_DISH_COMBINE, (b, vm) -> b.getDishCombine(),
                    (f, vm) -> vm.toggleDishCombine(), ALWAYS),
            new Row("称重菜重量变更提示", VersionEnum.STORE_CHANGED_WEIGHT_TIPS, (b, vm) -> b.getChangedWeighingTips(),
                    (f, vm) -> vm.toggleChangedWeighingTips(), ALWAYS),
            new Row("支持套餐子菜退菜", VersionEnum.SUPPORT_SUB_DISH_RETREAT, (b, vm) -> b.getSupportSubDishRetreat(),
                    (f, vm) -> vm.toggleSupportSubDishRetreat(), ALWAYS),
            new Row("快餐统计客流方式", VersionEnum.SNACK_COUNT_PERSONNEL,
                    (b, vm) -> snackCountPersonnel(b).getItemName(), (f, vm) -> f.selectSnackCountPersonnel(), ALWAYS),
            new Row("抹零设置", null, (b, vm) -> b.getOddmentSetting().getTypeName(), (f, vm) -> f.selectOddment(), ALWAYS),
            new Row(ResourceUtils.getString(R.string.ng_setting_auto_oddment_channel), VersionEnum.STORE_ODDMENT_CHANNEL,
                    (b, vm) -> b.getOddmentSetting().getChannelName(), (f, vm) -> f.selectOddmentChannel(), ALWAYS),
            new Row("反结账设置", null, (b, vm) -> AntiCheckoutType.getValue(b.getAntiCheckout()), (f, vm) -> f.selectAntiCheckout(), ALWAYS),
            new Row("团购券核销", VersionEnum.STORE_GROUP_COUPON_VERIFY, (b, vm) -> b.getCouponVerify(),
                    (f, vm) -> vm.toggleCouponVerify(), ALWAYS),
            new Row("过期活动在POS展示", VersionEnum.STORE_DISPLAY_ON_POS, (b, vm) -> b.getDisplayOnPos(),
                    (f, vm) -> vm.toggleDisplayOnPos(), ALWAYS),
            new Row("自动使用积分抵现", VersionEnum.AUTO_CASH_VIP_POINT, (b, vm) -> b.getAutoUseIntegralAsCashSwitch(),
                    (f, vm) -> vm.toggleAutoUseIntegralAsCash(), ALWAYS),
            new Row("显示下单人及下单时间", null, (b, vm) -> b.getShowShpCrtOrderPersonAndTime(),
                    (f, vm) -> vm.toggleShowShpCrtOrderPersonAndTime(), ALWAYS),
            new Row("打印制作单", VersionEnum.STORE_PRINT_MAKE_ORDER, (b, vm) -> b.getPrintMakeOrder(),
                    (f, vm) -> vm.togglePrintMakeOrder(), ALWAYS),
            new Row("打印客看单", VersionEnum.STORE_PRINT_GUEST_ORDER, (b, vm) -> b.getPrintGuestOrder(),
                    (f, vm) -> vm.togglePrintGuestOrder(), ALWAYS),
            new Row("打印结账单", VersionEnum.STORE_PRINT_BILL, (b, vm) -> b.getPrintBillSwitch(),
                    (f, vm) -> vm.togglePrintBillSwitch(), ALWAYS),
            new Row("结账后不打印", VersionEnum.SETTING_CHECKOUT_PRINT, (b, vm) -> b.getCheckOutNotPrintSettingSwitch(),
                    (f, vm) -> vm.toggleCheckOutNotPrintSetting(), ALWAYS),
            new Row("未完成订单提醒", VersionEnum.STORE_IN_COMPLETE_ORDER_SWITCH, (b, vm) -> b.getInCompleteOrderSwitch(),
                    (f, vm) -> vm.toggleInCompleteOrder(), ALWAYS),
            new Row(ResourceUtils.getString(R.string.ng_shift_setting_title), VersionEnum.STORE_DUTY, (b, vm) -> b.getShiftSwitchOn() == 1,
                    (f, vm) -> f.onShiftSettingClick(), ALWAYS),
            new Row("备用金", null, (b, vm) -> b.getPettyCashSwitchOn() == 1, (f, vm) -> f.onPettyCashClick(), SHIFT_ON),
            new Row("交班模式", null, (b, vm) -> vm.getRotaCashOnlyText(b.getRotaCashOnly()), (f, vm) -> f.selectRotaCashOnly(), SHIFT_ON),
            new Row(ResourceUtils.getString(R.string.ng_setting_duty_type_title), VersionEnum.STORE_DUTY_TYPE,
                    (b, vm) -> vm.getDutyTypeText(b.getDutyType()), (f, vm) -> f.selectDutyType(), SHIFT_ON),
            new Row(ResourceUtils.getString(R.string.ng_setting_handover_slip), VersionEnum.STORE_HANDOVER_SLIP,
                    (b, vm) -> vm.getHandoverSlipText(b.getHandoverSlip()), (f, vm) -> f.selectHandoverSlip(), Businesses::showHandoverSlip),
            new Row(ResourceUtils.getString(R.string.ng_setting_order_belong), VersionEnum.STORE_ORDER_BELONG,
                    (b, vm) -> vm.getOrderBelongText(b.getOrderBelong()), (f, vm) -> f.selectOrderBelong(), ALWAYS),
    };

    private final View[] rows = new View[ROWS.length];
    private final View snackGoodsRow;
    private final Button saveButton;
    /** Bit 1: viewModel, bit 2: fragment, bit 4: chainPoiFlag, bit 8: everything. */
    private long mDirtyFlags = -1;

    public StoreSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, FIRST_ROW + ROWS.length, sIncludes, sViewsWithIds));
    }

    private StoreSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ScrollView) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[2],
                (NGSwitchLineView) bindings[FIRST_ROW + 16], (TextView) bindings[4]);
        for (int i = 0; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        snackGoodsRow = (View) bindings[3];
        snackGoodsRow.setOnClickListener(v -> {
            if (mFragment != null) {
                mFragment.selectSnackGoods();
            }
        });
        saveButton = (Button) bindings[5];
        saveButton.setOnClickListener(v -> {
            if (mFragment != null) {
                mFragment.onSaveClick();
            }
        });
        for (int i = 0; i < ROWS.length; i++) {
            final Row row = ROWS[i];
            rows[i] = (View) bindings[FIRST_ROW + i];
            rows[i].setOnClickListener(v -> {
                if (mFragment != null && mViewModel != null && mViewModel.businessesData.getValue() != null) {
                    row.action.run(mFragment, mViewModel);
                }
            });
        }
        setRootTag(root);
        invalidateAll();
    }

    /** The counting method of the snack-count setting; by person when there is no setting. */
    private static SnackCountPersonnelEnum snackCountPersonnel(Businesses b) {
        return b.getSnackCountPersonnelSetting() == null ? SnackCountPersonnelEnum.PERSONNEL
                : SnackCountPersonnelEnum.getTypeById(b.getSnackCountPersonnelSetting().getSnackCountPersonnel());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable StoreSettingViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setFragment(@Nullable StoreSettingFragment fragment) {
        this.mFragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        super.requestRebind();
    }

    @Override
    public void setChainPoiFlag(@Nullable Boolean chainPoiFlag) {
        this.mChainPoiFlag = chainPoiFlag;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 8) != 0) {
            for (int i = 0; i < ROWS.length; i++) {
                if (rows[i] instanceof NGSwitchLineView) {
                    NGSwitchLineView.setTitle((NGSwitchLineView) rows[i], ROWS[i].title);
                } else {
                    NGSingleLineView.setTitle((NGSingleLineView) rows[i], ROWS[i].title);
                }
            }
        }
        if ((dirtyFlags & 12) != 0) {
            saveButton.setEnabled(Boolean.TRUE.equals(mChainPoiFlag));
        }
        Businesses businesses = mViewModel == null ? null : mViewModel.businessesData.getValue();
        if ((dirtyFlags & 11) == 0 || businesses == null || mFragment == null) {
            return;
        }
        for (int i = 0; i < ROWS.length; i++) {
            Row row = ROWS[i];
            View view = rows[i];
            view.setVisibility(row.shown.test(businesses) ? View.VISIBLE : View.GONE);
            boolean blocked = row.version != null && mFragment.isVersionBlocked(row.version);
            if (view instanceof NGSwitchLineView) {
                NGSwitchLineView line = (NGSwitchLineView) view;
                line.setChecked(Boolean.TRUE.equals(row.value.read(businesses, mViewModel)));
                NGSwitchLineView.setLowVersionTagVisible(line, blocked);
                if (blocked) {
                    NGSwitchLineView.setLowVersionTagClick(line, v -> mFragment.openVersionPage(row.version));
                }
            } else {
                NGSingleLineView line = (NGSingleLineView) view;
                Object text = row.value.read(businesses, mViewModel);
                line.setText(text == null ? null : text.toString());
                NGSingleLineView.setLowVersionTagVisible(line, blocked);
                if (blocked) {
                    line.setVersionTagClickCallback(v -> mFragment.openVersionPage(row.version));
                }
            }
        }
        snackGoodsRow.setVisibility(snackCountPersonnel(businesses) == SnackCountPersonnelEnum.DISH ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((StoreSettingViewModel) variable);
            return true;
        }
        return false;
    }
}
