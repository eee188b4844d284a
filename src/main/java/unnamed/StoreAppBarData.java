/*
 * Holds the display settings for a store header bar: visibility codes, texts, colours and resource
 * ids, a store-switch flag and an optional POI switching rule. Instances come from the 26-argument
 * constructor, from the mask constructor that fills chosen arguments with defaults, from
 * Companion.getEmpty(), from a Builder, or from copy/copy$default, which build a new object rather
 * than change the old one. The 26 constructor fields are final except backgroundColor, and only
 * they take part in equals, hashCode and toString. The twelve header fields below them are
 * mutable, start at 0 or "", and are set only through their setters.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 头部标题
 */
public final class StoreAppBarData {

    /**
     * Holds the single Companion instance that provides newBuilder() and getEmpty(). It is built
     * through the Companion(DefaultConstructorMarker) constructor with a null marker.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * 栏目的显示隐藏（Root）
     *
     * Gone，VISIBLE
     */
    private final int rootVisibility;

    /**
     * 标题
     */
    @NotNull
    private final String storeTitle;

    /**
     * 品牌门店Tag
     */
    @NotNull
    private final String storeTagText;

    /**
     * 品牌门店Tag
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showStoreTag;

    /**
     * 箭頭
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showStoreArrow;

    /**
     * The only boolean of the bar. The mask constructor, getEmpty() and a fresh Builder all
     * default it to true, while every int field defaults to 0.
     */
    private final boolean canSwitchStore;

    /**
     * 角色名称
     */
    @NotNull
    private final String roleName;

    /**
     * 角色名称
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showRoleName;

    /**
     * 分店选择
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showPoiSelector;

    /**
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showSpacePoi;

    /**
     * POI 切换规则
     */
    @Nullable
    private final PoiSelectorRule poiSelectorRule;

    /**
     * 时间筛选
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showTimeFilter;

    /**
     * 消息
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showMsgLayout;

    /**
     * 消息
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showMessageText;

    /**
     * 扫一扫
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showScanLayout;

    /**
     * 扫一扫
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showScanText;

    /**
     * 智能搜索
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showSmartSearch;

    /**
     * 通知消息
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showNtfUnreadNum;

    /**
     * 通知消息
     */
    @NotNull
    private final String ntfUnreadNum;

    /**
     * 前台配置
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showConfigLayout;

    /**
     * 角色自定义
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showRoleCustomLayout;

    /**
     * 智能搜索
     *
     * VISIBLE:0, Gone:8, INVISIBLE:4
     */
    private final int showNavSmartSearch;

    /**
     * Passed through unchanged from the constructor, Builder or copy. It is compared in equals and
     * mixed into hashCode like any other constructor field.
     */
    private final int backgroundResource;

    /**
     * The only constructor field not declared final. No setter for it is shown, so the
     * constructor, Builder and copy paths are where it gets its value.
     */
    private int backgroundColor;

    /**
     * Carried unchanged through copy, copyFrom and build like the other int fields.
     */
    private final int storeTagBackground;

    /**
     * Last of the 26 constructor fields. It fills the last slot of the constructor, so mask bit
     * 0x2000000 in copy$default and the mask constructor selects it.
     */
    private final int storeTagTextColor;

    /**
     * Header fields the home page sets through its named copy (StoreAppBarDataCopy.kt) that the
     * 26 constructor fields do not hold. They keep their defaults (0 or "") unless the copy sets
     * them, and stay out of the constructor, equals and hashCode.
     */
    private int roleTagColor;

    private int hqVisibility;

    private int titleVisibility;

    private int subtitleVisibility;

    private int toolbarMenuVisibility;

    private int timeFilterType;

    /**
     * Initialised to "" rather than null, so getTimeFilterText() returns a non-null value even if
     * setTimeFilterText was never called. merchantType and searchText below follow the same rule.
     */
    @NotNull
    private String timeFilterText = "";

    @NotNull
    private String merchantType = "";

    private int merchantTypeVisibility;

    private int searchTitleType;

    @NotNull
    private String searchText = "";

    private int reportVisibility;

    /**
     * Primary constructor: it stores each argument in the field of the same name. The other
     * construction paths (the no-arg constructor, the mask constructor, copy and Builder.build)
     * all end here, so its checks apply to every instance.
     */
    public StoreAppBarData(
            int rootVisibility,
            @NotNull String storeTitle,
            @NotNull String storeTagText,
            int showStoreTag,
            int showStoreArrow,
            boolean canSwitchStore,
            @NotNull String roleName,
            int showRoleName,
            int showPoiSelector,
            int showSpacePoi,
            @Nullable PoiSelectorRule poiSelectorRule,
            int showTimeFilter,
            int showMsgLayout,
            int showMessageText,
            int showScanLayout,
            int showScanText,
            int showSmartSearch,
            int showNtfUnreadNum,
            @NotNull String ntfUnreadNum,
            int showConfigLayout,
            int showRoleCustomLayout,
            int showNavSmartSearch,
            int backgroundResource,
            int backgroundColor,
            int storeTagBackground,
            int storeTagTextColor
    ) {
        // These four checks run before any field is assigned, so a null storeTitle, storeTagText,
        // roleName or ntfUnreadNum makes construction throw and no object is created.
        // poiSelectorRule is @Nullable and is not checked.
        Intrinsics.checkNotNullParameter(storeTitle, "storeTitle");
        Intrinsics.checkNotNullParameter(storeTagText, "storeTagText");
        Intrinsics.checkNotNullParameter(roleName, "roleName");
        Intrinsics.checkNotNullParameter(ntfUnreadNum, "ntfUnreadNum");
        // Assignments are plain stores: visibility ints, colours and resource ids are not
        // range-checked, so any int a caller passes is kept as is.
        this.rootVisibility = rootVisibility;
        this.storeTitle = storeTitle;
        this.storeTagText = storeTagText;
        this.showStoreTag = showStoreTag;
        this.showStoreArrow = showStoreArrow;
        this.canSwitchStore = canSwitchStore;
        this.roleName = roleName;
        this.showRoleName = showRoleName;
        this.showPoiSelector = showPoiSelector;
        this.showSpacePoi = showSpacePoi;
        this.poiSelectorRule = poiSelectorRule;
        this.showTimeFilter = showTimeFilter;
        this.showMsgLayout = showMsgLayout;
        this.showMessageText = showMessageText;
        this.showScanLayout = showScanLayout;
        this.showScanText = showScanText;
        this.showSmartSearch = showSmartSearch;
        this.showNtfUnreadNum = showNtfUnreadNum;
        this.ntfUnreadNum = ntfUnreadNum;
        this.showConfigLayout = showConfigLayout;
        this.showRoleCustomLayout = showRoleCustomLayout;
        this.showNavSmartSearch = showNavSmartSearch;
        this.backgroundResource = backgroundResource;
        this.backgroundColor = backgroundColor;
        this.storeTagBackground = storeTagBackground;
        this.storeTagTextColor = storeTagTextColor;
    }

    /**
     * Calls the mask constructor with mask 67108863, which is 0x3FFFFFF: all 26 low bits set, one
     * for each parameter. Every argument is therefore replaced by its default, and the nulls
     * passed for the strings and the marker never reach the null checks. The result equals
     * Companion.getEmpty().
     */
    public StoreAppBarData() {
        this(0, null, null, 0, 0, false, null,
                0, 0, 0, null,
                0, 0, 0, 0, 0,
                0, 0, null, 0, 0,
                0, 0, 0, 0, 0, 67108863, null);
    }

    public final int getStoreTagTextColor() {
        return storeTagTextColor;
    }

    @NotNull
    public final String getStoreTitle() {
        return storeTitle;
    }

    /**
     * 按位掩码 mask 取当前值代替对应参数后复制
     */
    public static StoreAppBarData copy$default(StoreAppBarData data, int rootVisibility, String storeTitle,
            String storeTagText, int showStoreTag, int showStoreArrow, boolean canSwitchStore, String roleName,
            int showRoleName, int showPoiSelector, int showSpacePoi, PoiSelectorRule poiSelectorRule,
            int showTimeFilter, int showMsgLayout, int showMessageText, int showScanLayout, int showScanText,
            int showSmartSearch, int showNtfUnreadNum, String ntfUnreadNum, int showConfigLayout,
            int showRoleCustomLayout, int showNavSmartSearch, int backgroundResource, int backgroundColor,
            int storeTagBackground, int storeTagTextColor, int mask, Object marker) {
        // Each of the 26 bits, from 1 for rootVisibility up to 0x2000000 for storeTagTextColor,
        // chooses between data's current field (bit set) and the passed argument (bit clear).
        // Example: to change only roleName a caller passes mask 0x3FFFFFF minus 0x40, that is
        // 67108799; bit 0x40 is clear, so roleName comes from the argument and the other 25 values
        // from data.
        return data.copy((mask & 1) != 0 ? data.rootVisibility : rootVisibility,
                (mask & 2) != 0 ? data.storeTitle : storeTitle,
                (mask & 4) != 0 ? data.storeTagText : storeTagText,
                (mask & 8) != 0 ? data.showStoreTag : showStoreTag,
                (mask & 0x10) != 0 ? data.showStoreArrow : showStoreArrow,
                (mask & 0x20) != 0 ? data.canSwitchStore : canSwitchStore,
                (mask & 0x40) != 0 ? data.roleName : roleName,
                (mask & 0x80) != 0 ? data.showRoleName : showRoleName,
                (mask & 0x100) != 0 ? data.showPoiSelector : showPoiSelector,
                (mask & 0x200) != 0 ? data.showSpacePoi : showSpacePoi,
                (mask & 0x400) != 0 ? data.poiSelectorRule : poiSelectorRule,
                (mask & 0x800) != 0 ? data.showTimeFilter : showTimeFilter,
                (mask & 0x1000) != 0 ? data.showMsgLayout : showMsgLayout,
                (mask & 0x2000) != 0 ? data.showMessageText : showMessageText,
                (mask & 0x4000) != 0 ? data.showScanLayout : showScanLayout,
                (mask & 0x8000) != 0 ? data.showScanText : showScanText,
                (mask & 0x10000) != 0 ? data.showSmartSearch : showSmartSearch,
                (mask & 0x20000) != 0 ? data.showNtfUnreadNum : showNtfUnreadNum,
                (mask & 0x40000) != 0 ? data.ntfUnreadNum : ntfUnreadNum,
                (mask & 0x80000) != 0 ? data.showConfigLayout : showConfigLayout,
                (mask & 0x100000) != 0 ? data.showRoleCustomLayout : showRoleCustomLayout,
                (mask & 0x200000) != 0 ? data.showNavSmartSearch : showNavSmartSearch,
                (mask & 0x400000) != 0 ? data.backgroundResource : backgroundResource,
                (mask & 0x800000) != 0 ? data.backgroundColor : backgroundColor,
                (mask & 0x1000000) != 0 ? data.storeTagBackground : storeTagBackground,
                (mask & 0x2000000) != 0 ? data.storeTagTextColor : storeTagTextColor);
    }

    /**
     * Builds a new instance from all 26 arguments in constructor order and leaves this one
     * untouched. The tenth parameter is named showBranch, but it fills the showSpacePoi slot.
     */
    @NotNull
    public final StoreAppBarData copy(
            int rootVisibility,
            @NotNull String storeTitle,
            @NotNull String storeTagText,
            int showStoreTag,
            int showStoreArrow,
            boolean canSwitchStore,
            @NotNull String roleName,
            int showRoleName,
            int showPoiSelector,
            int showBranch,
            @Nullable PoiSelectorRule poiSelectorRule,
            int showTimeFilter,
            int showMsgLayout,
            int showMessageText,
            int showScanLayout,
            int showScanText,
            int showSmartSearch,
            int showNtfUnreadNum,
            @NotNull String ntfUnreadNum,
            int showConfigLayout,
            int showRoleCustomLayout,
            int showNavSmartSearch,
            int backgroundResource,
            int backgroundColor,
            int storeTagBackground,
            int storeTagTextColor
    ) {
        // The same non-null checks as the constructor, done here before the new object is built. A
        // null string argument throws before any copying starts.
        Intrinsics.checkNotNullParameter(storeTitle, "storeTitle");
        Intrinsics.checkNotNullParameter(storeTagText, "storeTagText");
        Intrinsics.checkNotNullParameter(roleName, "roleName");
        Intrinsics.checkNotNullParameter(ntfUnreadNum, "ntfUnreadNum");
        // Goes through the primary constructor, so the copy gets only the 26 constructor fields.
        // roleTagColor, hqVisibility and the other mutable header fields start again at 0 or ""
        // and must be set again on the copy if needed.
        return new StoreAppBarData(
                rootVisibility,
                storeTitle,
                storeTagText,
                showStoreTag,
                showStoreArrow,
                canSwitchStore,
                roleName,
                showRoleName,
                showPoiSelector,
                showBranch,
                poiSelectorRule,
                showTimeFilter,
                showMsgLayout,
                showMessageText,
                showScanLayout,
                showScanText,
                showSmartSearch,
                showNtfUnreadNum,
                ntfUnreadNum,
                showConfigLayout,
                showRoleCustomLayout,
                showNavSmartSearch,
                backgroundResource,
                backgroundColor,
                storeTagBackground,
                storeTagTextColor
        );
    }

    public final int getRoleTagColor() {
        return roleTagColor;
    }

    /**
     * Changing this or any other mutable header field leaves equals and hashCode unchanged,
     * because neither method reads these fields. An instance held in a hash-based collection
     * therefore stays in the same bucket after these setters are called.
     */
    public final void setRoleTagColor(int roleTagColor) {
        this.roleTagColor = roleTagColor;
    }

    public final int getHqVisibility() {
        return hqVisibility;
    }

    public final void setHqVisibility(int hqVisibility) {
        this.hqVisibility = hqVisibility;
    }

    public final int getTitleVisibility() {
        return titleVisibility;
    }

    public final void setTitleVisibility(int titleVisibility) {
        this.titleVisibility = titleVisibility;
    }

    public final int getSubtitleVisibility() {
        return subtitleVisibility;
    }

    public final void setSubtitleVisibility(int subtitleVisibility) {
        this.subtitleVisibility = subtitleVisibility;
    }

    public final int getToolbarMenuVisibility() {
        return toolbarMenuVisibility;
    }

    public final void setToolbarMenuVisibility(int toolbarMenuVisibility) {
        this.toolbarMenuVisibility = toolbarMenuVisibility;
    }

    public final int getTimeFilterType() {
        return timeFilterType;
    }

    public final void setTimeFilterType(int timeFilterType) {
        this.timeFilterType = timeFilterType;
    }

    @NotNull
    public final String getTimeFilterText() {
        return timeFilterText;
    }

    /**
     * Replaces the text outright. Like the other mutable fields, the value is not passed on by
     * copy, copyFrom or build.
     */
    public final void setTimeFilterText(@NotNull String timeFilterText) {
        this.timeFilterText = timeFilterText;
    }

    @NotNull
    public final String getMerchantType() {
        return merchantType;
    }

    public final void setMerchantType(@NotNull String merchantType) {
        this.merchantType = merchantType;
    }

    public final int getMerchantTypeVisibility() {
        return merchantTypeVisibility;
    }

    public final void setMerchantTypeVisibility(int merchantTypeVisibility) {
        this.merchantTypeVisibility = merchantTypeVisibility;
    }

    public final int getSearchTitleType() {
        return searchTitleType;
    }

    public final void setSearchTitleType(int searchTitleType) {
        this.searchTitleType = searchTitleType;
    }

    @NotNull
    public final String getSearchText() {
        return searchText;
    }

    public final void setSearchText(@NotNull String searchText) {
        this.searchText = searchText;
    }

    public final int getReportVisibility() {
        return reportVisibility;
    }

    public final void setReportVisibility(int reportVisibility) {
        this.reportVisibility = reportVisibility;
    }

    /**
     * Returns the value given at construction. It is compared in equals although the field is not
     * final.
     */
    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getBackgroundResource() {
        return backgroundResource;
    }

    /**
     * Builder.copyFrom reads the flag here. That is the only route by which a Builder gets a value
     * other than its default of true.
     */
    public final boolean isCanSwitchStore() {
        return canSwitchStore;
    }

    /**
     * Compares the 26 constructor fields in constructor order and returns false at the first one
     * that differs. Two instances that differ only in the mutable header fields, such as
     * searchText or reportVisibility, are equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        // Identity test first: comparing an instance with itself skips all 26 field checks and
        // goes to the else branch that returns true.
        if (this != other) {
            // instanceof is false for null and for other types, so both fall through to the return
            // false after this block. The class is final, so no subclass can reach the field
            // checks.
            if (other instanceof StoreAppBarData) {
                StoreAppBarData data = (StoreAppBarData)other;
                if (this.rootVisibility != data.rootVisibility) {
                    return false;
                }

                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first argument. The non-null checks in the constructor mean the strings here are
                // never null.
                if (!Intrinsics.areEqual(this.storeTitle, data.storeTitle)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.storeTagText, data.storeTagText)) {
                    return false;
                }

                if (this.showStoreTag != data.showStoreTag) {
                    return false;
                }

                if (this.showStoreArrow != data.showStoreArrow) {
                    return false;
                }

                if (this.canSwitchStore != data.canSwitchStore) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.roleName, data.roleName)) {
                    return false;
                }

                if (this.showRoleName != data.showRoleName) {
                    return false;
                }

                if (this.showPoiSelector != data.showPoiSelector) {
                    return false;
                }

                if (this.showSpacePoi != data.showSpacePoi) {
                    return false;
                }

                // The only nullable field: two instances with a null poiSelectorRule match at this
                // step, and a null rule never matches a non-null one.
                if (!Intrinsics.areEqual(this.poiSelectorRule, data.poiSelectorRule)) {
                    return false;
                }

                if (this.showTimeFilter != data.showTimeFilter) {
                    return false;
                }

                if (this.showMsgLayout != data.showMsgLayout) {
                    return false;
                }

                if (this.showMessageText != data.showMessageText) {
                    return false;
                }

                if (this.showScanLayout != data.showScanLayout) {
                    return false;
                }

                if (this.showScanText != data.showScanText) {
                    return false;
                }

                if (this.showSmartSearch != data.showSmartSearch) {
                    return false;
                }

                if (this.showNtfUnreadNum != data.showNtfUnreadNum) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.ntfUnreadNum, data.ntfUnreadNum)) {
                    return false;
                }

                if (this.showConfigLayout != data.showConfigLayout) {
                    return false;
                }

                if (this.showRoleCustomLayout != data.showRoleCustomLayout) {
                    return false;
                }

                if (this.showNavSmartSearch != data.showNavSmartSearch) {
                    return false;
                }

                if (this.backgroundResource != data.backgroundResource) {
                    return false;
                }

                if (this.backgroundColor != data.backgroundColor) {
                    return false;
                }

                if (this.storeTagBackground != data.storeTagBackground) {
                    return false;
                }

                if (this.storeTagTextColor != data.storeTagTextColor) {
                    return false;
                }

                // Reached only when all 26 fields match, so equal instances also give equal
                // hashCode results, which read the same 26 fields.
                return true;
            }

            // Reached when other is null or not a StoreAppBarData.
            return false;
        } else {
            return true;
        }
    }

    @NotNull
    public final String getNtfUnreadNum() {
        return ntfUnreadNum;
    }

    @Nullable
    public final PoiSelectorRule getPoiSelectorRule() {
        return poiSelectorRule;
    }

    @NotNull
    public final String getRoleName() {
        return roleName;
    }

    /**
     * Folds the 26 constructor fields into one int with a multiplier of 31, in the same order that
     * equals compares them. Overflow wraps silently, which is normal for Java int arithmetic. The
     * mutable header fields are not included.
     */
    @Override
    public int hashCode() {
        // Int fields go in as their raw values, strings through String.hashCode, and the boolean
        // through Boolean.hashCode, which gives 1231 for true and 1237 for false. So two instances
        // that differ only in canSwitchStore differ at that step.
        int result = (((((((((this.rootVisibility * 31
                + this.storeTitle.hashCode()) * 31
                + this.storeTagText.hashCode()) * 31
                + this.showStoreTag) * 31
                + this.showStoreArrow) * 31
                + Boolean.hashCode(this.canSwitchStore)) * 31
                + this.roleName.hashCode()) * 31
                + this.showRoleName) * 31
                + this.showPoiSelector) * 31
                + this.showSpacePoi) * 31;
        // The sum is split here because poiSelectorRule may be null. A null rule adds 0 in place
        // of a hash, in line with equals treating two null rules as equal.
        PoiSelectorRule rule = this.poiSelectorRule;
        int withRule = (result + (rule == null ? 0 : rule.hashCode())) * 31;
        // Goes on from withRule with the remaining fifteen fields, each added and then multiplied
        // by 31. storeTagTextColor is added last without a further multiplication.
        result = ((((((((((((((withRule + this.showTimeFilter) * 31
                + this.showMsgLayout) * 31
                + this.showMessageText) * 31
                + this.showScanLayout) * 31
                + this.showScanText) * 31
                + this.showSmartSearch) * 31
                + this.showNtfUnreadNum) * 31
                + this.ntfUnreadNum.hashCode()) * 31
                + this.showConfigLayout) * 31
                + this.showRoleCustomLayout) * 31
                + this.showNavSmartSearch) * 31
                + this.backgroundResource) * 31
                + this.backgroundColor) * 31
                + this.storeTagBackground) * 31
                + this.storeTagTextColor;
        return result;
    }

    public final int getRootVisibility() {
        return rootVisibility;
    }

    public final int getShowConfigLayout() {
        return showConfigLayout;
    }

    public final int getShowMessageText() {
        return showMessageText;
    }

    public final int getShowMsgLayout() {
        return showMsgLayout;
    }

    public final int getShowNavSmartSearch() {
        return showNavSmartSearch;
    }

    public final int getShowNtfUnreadNum() {
        return showNtfUnreadNum;
    }

    public final int getShowPoiSelector() {
        return showPoiSelector;
    }

    public final int getShowRoleCustomLayout() {
        return showRoleCustomLayout;
    }

    public final int getShowRoleName() {
        return showRoleName;
    }

    public final int getShowScanLayout() {
        return showScanLayout;
    }

    public final int getShowScanText() {
        return showScanText;
    }

    public final int getShowSmartSearch() {
        return showSmartSearch;
    }

    public final int getShowSpacePoi() {
        return showSpacePoi;
    }

    public final int getShowStoreArrow() {
        return showStoreArrow;
    }

    public final int getShowStoreTag() {
        return showStoreTag;
    }

    public final int getShowTimeFilter() {
        return showTimeFilter;
    }

    public final int getStoreTagBackground() {
        return storeTagBackground;
    }

    /**
     * Lists the 26 constructor fields as name=value pairs in constructor order. A null
     * poiSelectorRule prints as null through string concatenation, and the mutable header fields
     * are not shown.
     */
    @Override
    @NotNull
    public String toString() {
        return "StoreAppBarData(rootVisibility=" +
                this.rootVisibility + ", storeTitle=" +
                this.storeTitle + ", storeTagText=" +
                this.storeTagText + ", showStoreTag=" +
                this.showStoreTag + ", showStoreArrow=" +
                this.showStoreArrow + ", canSwitchStore=" +
                this.canSwitchStore + ", roleName=" +
                this.roleName + ", showRoleName=" +
                this.showRoleName + ", showPoiSelector=" +
                this.showPoiSelector + ", showSpacePoi=" +
                this.showSpacePoi + ", poiSelectorRule=" +
                this.poiSelectorRule + ", showTimeFilter=" +
                this.showTimeFilter + ", showMsgLayout=" +
                this.showMsgLayout + ", showMessageText=" +
                this.showMessageText + ", showScanLayout=" +
                this.showScanLayout + ", showScanText=" +
                this.showScanText + ", showSmartSearch=" +
                this.showSmartSearch + ", showNtfUnreadNum=" +
                this.showNtfUnreadNum + ", ntfUnreadNum=" +
                this.ntfUnreadNum + ", showConfigLayout=" +
                this.showConfigLayout + ", showRoleCustomLayout=" +
                this.showRoleCustomLayout + ", showNavSmartSearch=" +
                this.showNavSmartSearch + ", backgroundResource=" +
                this.backgroundResource + ", backgroundColor=" +
                this.backgroundColor + ", storeTagBackground=" +
                this.storeTagBackground + ", storeTagTextColor=" +
                this.storeTagTextColor + ')';
    }

    @NotNull
    public final String getStoreTagText() {
        return storeTagText;
    }

    /**
     * mask 中置位的参数使用默认值
     */
    public StoreAppBarData(int rootVisibility, String storeTitle, String storeTagText, int showStoreTag,
            int showStoreArrow, boolean canSwitchStore, String roleName, int showRoleName, int showPoiSelector,
            int showSpacePoi, PoiSelectorRule poiSelectorRule, int showTimeFilter, int showMsgLayout,
            int showMessageText, int showScanLayout, int showScanText, int showSmartSearch, int showNtfUnreadNum,
            String ntfUnreadNum, int showConfigLayout, int showRoleCustomLayout, int showNavSmartSearch,
            int backgroundResource, int backgroundColor, int storeTagBackground, int storeTagTextColor, int mask,
            DefaultConstructorMarker marker) {
        // Each set bit replaces its argument with a default: 0 for ints, "" for strings, null for
        // poiSelectorRule and true for canSwitchStore. Example: mask 0x22 resets storeTitle to ""
        // and canSwitchStore to true and keeps the other 24 arguments. Defaults are chosen before
        // the primary constructor runs, so a null string whose bit is set never reaches its null
        // check.
        this((mask & 1) != 0 ? 0 : rootVisibility,
                (mask & 2) != 0 ? "" : storeTitle,
                (mask & 4) != 0 ? "" : storeTagText,
                (mask & 8) != 0 ? 0 : showStoreTag,
                (mask & 0x10) != 0 ? 0 : showStoreArrow,
                (mask & 0x20) != 0 ? true : canSwitchStore,
                (mask & 0x40) != 0 ? "" : roleName,
                (mask & 0x80) != 0 ? 0 : showRoleName,
                (mask & 0x100) != 0 ? 0 : showPoiSelector,
                (mask & 0x200) != 0 ? 0 : showSpacePoi,
                (mask & 0x400) != 0 ? null : poiSelectorRule,
                (mask & 0x800) != 0 ? 0 : showTimeFilter,
                (mask & 0x1000) != 0 ? 0 : showMsgLayout,
                (mask & 0x2000) != 0 ? 0 : showMessageText,
                (mask & 0x4000) != 0 ? 0 : showScanLayout,
                (mask & 0x8000) != 0 ? 0 : showScanText,
                (mask & 0x10000) != 0 ? 0 : showSmartSearch,
                (mask & 0x20000) != 0 ? 0 : showNtfUnreadNum,
                (mask & 0x40000) != 0 ? "" : ntfUnreadNum,
                (mask & 0x80000) != 0 ? 0 : showConfigLayout,
                (mask & 0x100000) != 0 ? 0 : showRoleCustomLayout,
                (mask & 0x200000) != 0 ? 0 : showNavSmartSearch,
                (mask & 0x400000) != 0 ? 0 : backgroundResource,
                (mask & 0x800000) != 0 ? 0 : backgroundColor,
                (mask & 0x1000000) != 0 ? 0 : storeTagBackground,
                (mask & 0x2000000) != 0 ? 0 : storeTagTextColor);
    }

    /**
     * Mutable helper that starts from the same values as getEmpty(). canSwitchStore and
     * poiSelectorRule have no setters, so they change only through copyFrom.
     */
    public static final class Builder {
        /**
         * Int fields all start at 0, the same default the mask constructor uses. A Builder that is
         * built without setters therefore gives an instance equal to getEmpty().
         */
        private int rootVisibility;
        @NotNull
        private String storeTitle = "";
        @NotNull
        private String storeTagText = "";
        private int showStoreTag;
        private int showStoreArrow;
        /**
         * Set to true to match the mask-constructor default. No setter exists, so only copyFrom
         * changes it.
         */
        private boolean canSwitchStore = true;
        @NotNull
        private String roleName = "";
        private int showRoleName;
        private int showPoiSelector;
        private int showSpacePoi;
        /**
         * Starts null and, like canSwitchStore, changes only through copyFrom.
         */
        @Nullable
        private PoiSelectorRule poiSelectorRule;
        private int showTimeFilter;
        private int showMsgLayout;
        private int showMessageText;
        private int showScanLayout;
        private int showScanText;
        private int showSmartSearch;
        private int showNtfUnreadNum;
        /**
         * Declared without an initialiser, unlike the other strings. The constructor below gives
         * it its starting value, so it is "" by the time any method runs.
         */
        @NotNull
        private String ntfUnreadNum;
        private int showConfigLayout;
        private int showRoleCustomLayout;
        private int showNavSmartSearch;
        private int backgroundResource;
        private int backgroundColor;
        private int storeTagBackground;
        private int storeTagTextColor;

        /**
         * Sets the one string the field declarations leave without a value, so build never passes
         * a null ntfUnreadNum from a fresh Builder.
         */
        public Builder() {
            this.ntfUnreadNum = "";
        }

        /**
         * Reads the current field values into locals and passes them to the primary constructor in
         * its parameter order. The Builder is not reset, so it can be changed and built again, and
         * each build gives a separate instance.
         */
        @NotNull
        public final StoreAppBarData build() {
            int rootVisibility = this.rootVisibility;
            String storeTitle = this.storeTitle;
            String storeTagText = this.storeTagText;
            int showStoreTag = this.showStoreTag;
            int showStoreArrow = this.showStoreArrow;
            boolean canSwitchStore = this.canSwitchStore;
            String roleName = this.roleName;
            int showRoleName = this.showRoleName;
            int showPoiSelector = this.showPoiSelector;
            int showSpacePoi = this.showSpacePoi;
            PoiSelectorRule poiSelectorRule = this.poiSelectorRule;
            int showTimeFilter = this.showTimeFilter;
            int showMsgLayout = this.showMsgLayout;
            int showMessageText = this.showMessageText;
            int showScanLayout = this.showScanLayout;
            int showScanText = this.showScanText;
            int showSmartSearch = this.showSmartSearch;
            int showConfigLayout = this.showConfigLayout;
            int showRoleCustomLayout = this.showRoleCustomLayout;
            int showNavSmartSearch = this.showNavSmartSearch;
            String ntfUnreadNum = this.ntfUnreadNum;
            int showNtfUnreadNum = this.showNtfUnreadNum;
            int backgroundResource = this.backgroundResource;
            int backgroundColor = this.backgroundColor;
            int storeTagBackground = this.storeTagBackground;
            int storeTagTextColor = this.storeTagTextColor;
            // The locals are ordered so that showNtfUnreadNum goes before ntfUnreadNum, as the
            // constructor requires. The constructor's null checks fire here if a string field was
            // made null.
            return new StoreAppBarData(rootVisibility, storeTitle, storeTagText, showStoreTag, showStoreArrow, canSwitchStore, roleName, showRoleName, showPoiSelector, showSpacePoi, poiSelectorRule, showTimeFilter, showMsgLayout, showMessageText, showScanLayout, showScanText, showSmartSearch, showNtfUnreadNum, ntfUnreadNum, showConfigLayout, showRoleCustomLayout, showNavSmartSearch, backgroundResource, backgroundColor, storeTagBackground, storeTagTextColor);
        }

        /**
         * Overwrites all 26 Builder fields with the values read through data's getters, including
         * the two that have no setter. Setters called before copyFrom are lost, while setters
         * called after it override the copied values.
         */
        @NotNull
        public final Builder copyFrom(@NotNull StoreAppBarData data) {
            // Rejects a null source before any field is overwritten, so a failed call leaves the
            // Builder as it was.
            Intrinsics.checkNotNullParameter(data, "data");
            rootVisibility = data.getRootVisibility();
            storeTitle = data.getStoreTitle();
            storeTagText = data.getStoreTagText();
            showStoreTag = data.getShowStoreTag();
            showStoreArrow = data.getShowStoreArrow();
            // Taking canSwitchStore and poiSelectorRule from an existing instance is the only way
            // to give a Builder values for them other than true and null.
            canSwitchStore = data.isCanSwitchStore();
            roleName = data.getRoleName();
            showRoleName = data.getShowRoleName();
            showPoiSelector = data.getShowPoiSelector();
            showSpacePoi = data.getShowSpacePoi();
            // The rule object is referenced, not cloned, so the built instance and data share the
            // same PoiSelectorRule.
            poiSelectorRule = data.getPoiSelectorRule();

            showTimeFilter = data.getShowTimeFilter();
            showMsgLayout = data.getShowMsgLayout();
            showMessageText = data.getShowMessageText();
            showScanLayout = data.getShowScanLayout();
            showScanText = data.getShowScanText();
            showSmartSearch = data.getShowSmartSearch();

            showConfigLayout = data.getShowConfigLayout();
            showRoleCustomLayout = data.getShowRoleCustomLayout();
            showNavSmartSearch = data.getShowNavSmartSearch();
            // Read from a getter marked @NotNull, so the Builder's non-null string state is kept.
            ntfUnreadNum = data.getNtfUnreadNum();
            showNtfUnreadNum = data.getShowNtfUnreadNum();

            backgroundResource = data.getBackgroundResource();
            backgroundColor = data.getBackgroundColor();
            storeTagBackground = data.getStoreTagBackground();
            storeTagTextColor = data.getStoreTagTextColor();

            // Returns the same Builder so setters and build() can be chained after the copy.
            return this;
        }

        /** Sets the visibility of the whole bar (View.VISIBLE, GONE or INVISIBLE). */
        @NotNull
        public final Builder setRootVisibility(int rootVisibility) {
            this.rootVisibility = rootVisibility;
            return this;
        }

        /** Sets the role name shown beside the store title. */
        @NotNull
        public final Builder setRoleName(@NotNull String roleName) {
            this.roleName = roleName;
            return this;
        }

        /**
         * Each setter stores its argument unchecked and returns this, so calls can be chained in
         * any order before build(). When the same field is set twice, the last call wins.
         */
        @NotNull
        public final Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        @NotNull
        public final Builder setBackgroundResource(int backgroundResource) {
            this.backgroundResource = backgroundResource;
            return this;
        }

        @NotNull
        public final Builder setNtfUnreadNum(@NotNull String ntfUnreadNum) {
            // Null is rejected here, when the setter is called, rather than later in build().
            Intrinsics.checkNotNullParameter(ntfUnreadNum, "ntfUnreadNum");
            this.ntfUnreadNum = ntfUnreadNum;
            return this;
        }

        @NotNull
        public final Builder setShowConfigLayout(int showConfigLayout) {
            this.showConfigLayout = showConfigLayout;
            return this;
        }

        @NotNull
        public final Builder setShowMessageText(int showMessageText) {
            this.showMessageText = showMessageText;
            return this;
        }

        @NotNull
        public final Builder setShowMsgLayout(int showMsgLayout) {
            this.showMsgLayout = showMsgLayout;
            return this;
        }

        @NotNull
        public final Builder setShowNavSmartSearch(int showNavSmartSearch) {
            this.showNavSmartSearch = showNavSmartSearch;
            return this;
        }

        @NotNull
        public final Builder setShowNtfUnreadNum(int showNtfUnreadNum) {
            this.showNtfUnreadNum = showNtfUnreadNum;
            return this;
        }

        @NotNull
        public final Builder setShowPoiSelector(int showPoiSelector) {
            this.showPoiSelector = showPoiSelector;
            return this;
        }

        @NotNull
        public final Builder setShowRoleCustomLayout(int showRoleCustomLayout) {
            this.showRoleCustomLayout = showRoleCustomLayout;
            return this;
        }

        @NotNull
        public final Builder setShowRoleName(int showRoleName) {
            this.showRoleName = showRoleName;
            return this;
        }

        @NotNull
        public final Builder setShowScanLayout(int showScanLayout) {
            this.showScanLayout = showScanLayout;
            return this;
        }

        @NotNull
        public final Builder setShowScanText(int showScanText) {
            this.showScanText = showScanText;
            return this;
        }

        @NotNull
        public final Builder setShowSmartSearch(int showSmartSearch) {
            this.showSmartSearch = showSmartSearch;
            return this;
        }

        @NotNull
        public final Builder setShowSpacePoi(int showSpacePoi) {
            this.showSpacePoi = showSpacePoi;
            return this;
        }

        @NotNull
        public final Builder setShowStoreArrow(int showStoreArrow) {
            this.showStoreArrow = showStoreArrow;
            return this;
        }

        @NotNull
        public final Builder setShowStoreTag(int showStoreTag) {
            this.showStoreTag = showStoreTag;
            return this;
        }

        @NotNull
        public final Builder setShowTimeFilter(int showTimeFilter) {
            this.showTimeFilter = showTimeFilter;
            return this;
        }

        @NotNull
        public final Builder setStoreTagBackground(int storeTagBackground) {
            this.storeTagBackground = storeTagBackground;
            return this;
        }

        @NotNull
        public final Builder setStoreTagText(@NotNull String storeTagText) {
            // Rejects null at once, keeping storeTagText non-null for the constructor check in
            // build().
            Intrinsics.checkNotNullParameter(storeTagText, "storeTagText");
            this.storeTagText = storeTagText;
            return this;
        }

        @NotNull
        public final Builder setStoreTagTextColor(int storeTagTextColor) {
            this.storeTagTextColor = storeTagTextColor;
            return this;
        }

        @NotNull
        public final Builder setStoreTitle(@NotNull String storeTitle) {
            // Rejects null at once, keeping storeTitle non-null for the constructor check in
            // build().
            Intrinsics.checkNotNullParameter(storeTitle, "storeTitle");
            this.storeTitle = storeTitle;
            return this;
        }
    }

    /**
     * Factory holder behind the static StoreAppBarData.Companion field. It has no state, so its
     * methods can be called any number of times.
     */
    public static final class Companion {
        /**
         * Private, so outside code reaches an instance only through the public marker constructor
         * or the static Companion field.
         */
        private Companion() {
        }

        /**
         * Returns a new Builder on each call, so builders obtained here never share state.
         */
        @NotNull
        public final StoreAppBarData.Builder newBuilder() {
            return new StoreAppBarData.Builder();
        }

        /**
         * Builds a new instance on each call, not a shared constant. Setting a mutable header
         * field on one result therefore does not affect later results.
         */
        @NotNull
        public final StoreAppBarData getEmpty() {
            // The same arguments and all-26-bits mask as the no-arg constructor: 0 for ints, ""
            // for strings, null rule and canSwitchStore true.
            return new StoreAppBarData(0, null, null, 0, 0, false, null, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, null, 0, 0, 0, 0, 0, 0, 0, 67108863, null);
        }

        /**
         * Public entry used by the static Companion field initialiser with a null marker; it
         * delegates to the private constructor and does nothing with the marker.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
