/*
 * Wraps one StoreSwitchTO for display. Most getters forward to that object and turn its nullable
 * fields into empty strings, false or zero, while this object keeps its own business code, version
 * code, visibility flag, bid strings and more-setting masks. showMoreSetting combines the switch
 * status with a mask chosen by the kind of the current merchant from RuntimeEnv. The int constants
 * name business codes, and SwitchState maps closed and open to codes 0 and 1.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

import com.sankuai.ng.rms.boss.home.kmp.boost.model.MerchantTO;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EnumEntries;
import unnamed.EnumEntriesKt;

@Keep
public final class StoreParamsSwitchVO {
    /**
     * 扫码点餐
     */
    public static final int SCAN_DIAN_CAN = 1;

    /**
     * 挂账
     */
    public static final int GUA_ZHANG = 2;
    /**
     * 美团外卖
     */
    public static final int MEITUAN_WAI_MAI = 3;
    /**
     * 美团团购核销
     */
    public static final int MEITUAN_TUAN_GOU = 4;
    /**
     * 定金
     */
    public static final int DEPOSIT = 9;
    /**
     * 菜品多价格
     */
    public static final int DISH_MULTI_PRICE = 10;
    /**
     * POS点餐
     */
    public static final int POS_DIAN_CAN = 12;
    /**
     * 预约
     */
    public static final int PRE_ORDER = 13;
    /**
     * 零售
     */
    public static final int LING_UP = 14;
    /**
     * 评价
     */
    public static final int RATE = 15;
    /**
     * 自有外卖
     */
    public static final int PROPRIETARY_WAI_MAI = 16;
    /**
     * 预订
     */
    public static final int RESERVE = 19;
    /**
     * 宴会
     */
    public static final int FEAST = 20;

    /**
     * 暂存
     */
    public static final int STASH = 24;

    /**
     * 已结账改单
     */
    public static final int ADJUST_ORDER = 25;

    /**
     * 免单
     */
    public static final int ADJUST_ORDER_NO = 26;

    private int businessCode;
    /**
     * Defaults to CLOSE's code 0, so showQuestionMark returns false unless the field ends up
     * holding OPEN's code 1.
     */
    private int showQuestionMark = StoreParamsSwitchVO.SwitchState.CLOSE.getCode();

    /**
     * 更多设置 是否可以展示
     */
    public boolean showMoreSetting() {
        int curBusinessCode = 0;

        // Picks the mask by merchant kind, checking HQ first, then chain store, then single store;
        // when there is no current merchant or none of the three applies, the HQ mask is used.
        MerchantTO hqMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
        if (hqMerchant != null && hqMerchant.isHQ()) {
            curBusinessCode = showMoreSettingHQ;
        } else {
            MerchantTO chainMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
            if (chainMerchant != null && chainMerchant.isChainPoi()) {
                curBusinessCode = showMoreSettingChain;
            } else {
                MerchantTO singleMerchant = RuntimeEnv.Companion.getInstance().getCurrentMerchant();
                if (singleMerchant != null && singleMerchant.isSinglePoi()) {
                    curBusinessCode = showMoreSettingSingle;
                } else {
                    curBusinessCode = showMoreSettingHQ;
                }
            }
        }

        // The masks act as bit sets over the status from getSwitchStatus: bit 0 allows the entry
        // when the switch is on (1), and bit 1 allows it when the switch is off (2). With mask 3
        // the result is true in both states, while mask 1 with the switch off gives 2 & 1 = 0 and
        // so false.
        int key = getSwitchStatus() & curBusinessCode;
        return key > 0;
    }

    private int getSwitchStatus() {
        // A null status counts as off and gives 2, since areEqual(null, true) is false.
        return Intrinsics.areEqual(to.getStatus(), true) ? 1 : 2;
    }

    /**
     * 总部门店 单店 连锁门店
     */
    private int showMoreSettingHQ;
    private int showMoreSettingSingle;
    private int showMoreSettingChain;
    private int versionEnumCode;

    @NotNull
    private String moreSettingBidMc = "";
    @NotNull
    private String moreSettingBidMv = "";

    /**
     * Starts true, so the item is shown unless setShowItem(false) is called.
     */
    private boolean isShowItem = true;

    private boolean adjustOrderNoSwitch; // 免单开关

    public boolean showQuestionMark() {
        return showQuestionMark == SwitchState.OPEN.getCode();
    }

    public boolean getAdjustOrderNoSwitch() {
        return adjustOrderNoSwitch;
    }

    public void setAdjustOrderNoSwitch(boolean adjustOrderNoSwitch) {
        this.adjustOrderNoSwitch = adjustOrderNoSwitch;
    }

    public int getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(int businessCode) {
        this.businessCode = businessCode;
    }

    @NotNull
    public String getBusinessUrl() {
        // This and the forwarding getters below replace null fields of the wrapped object with "",
        // false or 0, so only getValue can hand a null to callers.
        String businessUrl = to.getBusinessUrl();
        return businessUrl == null ? "" : businessUrl;
    }

    public boolean getCanUpdate() {
        Boolean canUpdate = to.getCanUpdate();
        return canUpdate == null ? false : canUpdate;
    }

    @NotNull
    public String getDesc() {
        String desc = to.getDesc();
        return desc == null ? "" : desc;
    }

    @NotNull
    public String getMoreSettingBidMc() {
        return moreSettingBidMc;
    }

    public void setMoreSettingBidMc(@NotNull String moreSettingBidMc) {
        Intrinsics.checkNotNullParameter(moreSettingBidMc, "<set-?>");
        this.moreSettingBidMc = moreSettingBidMc;
    }

    @NotNull
    public String getMoreSettingBidMv() {
        return moreSettingBidMv;
    }

    public void setMoreSettingBidMv(@NotNull String moreSettingBidMv) {
        Intrinsics.checkNotNullParameter(moreSettingBidMv, "<set-?>");
        this.moreSettingBidMv = moreSettingBidMv;
    }

    @NotNull
    public String getMoreSettingUrl() {
        String moreSettingUrl = to.getMoreSettingUrl();
        return moreSettingUrl == null ? "" : moreSettingUrl;
    }

    public int getPermissionCode() {
        Integer permissionCode = to.getPermissionCode();
        return permissionCode == null ? 0 : permissionCode;
    }

    public boolean getStatus() {
        Boolean status = to.getStatus();
        return status == null ? false : status;
    }

    @NotNull
    public String getTitle() {
        String title = to.getTitle();
        return title == null ? "" : title;
    }

    @NotNull
    public StoreSwitchTO getTo() {
        return to;
    }

    /**
     * Replaces the wrapped object, so every forwarding getter and showMoreSetting then read the
     * new instance.
     */
    public void setTo(@NotNull StoreSwitchTO to) {
        Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
    }

    @Nullable
    public String getValue() {
        // Unlike the other forwarders, this returns the raw value, which may be null.
        return to.getValue();
    }

    /**
     * Writes through to the wrapped object, so getStatus, getSwitchStatus and showMoreSetting
     * reflect the change at once.
     */
    public void setStatus(boolean status) {
        to.setStatus(status);
    }

    /**
     * Despite its name, this writes the value field of the wrapped object rather than any type,
     * and a null argument is rejected before the write.
     */
    public void setType(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        to.setValue(value);
    }

    public int getVersionEnumCode() {
        return versionEnumCode;
    }

    public void setVersionEnumCode(int versionEnumCode) {
        this.versionEnumCode = versionEnumCode;
    }

    public boolean isShowItem() {
        return isShowItem;
    }

    public void setShowItem(boolean showItem) {
        this.isShowItem = showItem;
    }

    /**
     * Created at declaration, so the forwarding methods always have an object to read before setTo
     * is called; field initialisers run during construction, before any method can be invoked.
     */
    @NotNull
    private StoreSwitchTO to = new StoreSwitchTO(null, null, null, null, null, null, null, null, 0, null, 1023, null);

    /**
     * 开关
     */
    public enum SwitchState {
        /**
         * 关闭
         */
        CLOSE(0), OPEN(1);

        /**
         * Lists the constants in declaration order, CLOSE then OPEN.
         */
        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
        private final int code;

        private SwitchState(final int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    /**
     * Shared static instance of a holder class that declares no members besides its constructors.
     */
    public final static StoreParamsSwitchVO.Companion Companion = new StoreParamsSwitchVO.Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
