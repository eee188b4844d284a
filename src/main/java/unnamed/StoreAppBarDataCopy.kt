package unnamed

import android.view.View
import com.sankuai.ngboss.mainfeature.main.poiselector.model.to.PoiSelectorRule

/**
 * The named copy the home page calls (`data.copy(spacePoiVisibility = ...)`). Each name that
 * StoreAppBarData already holds under its own name writes that field (spacePoiVisibility ->
 * showSpacePoi, roleTagText -> storeTagText, storeTagVisibility -> showStoreTag, roleNameVisibility
 * -> showRoleName, customHeaderVisibility -> showRoleCustomLayout, switchArrowVisibility ->
 * showStoreArrow, messageDotVisibility -> showNtfUnreadNum, smartSearchVisibility ->
 * showSmartSearch, navSmartSearchVisibility -> showNavSmartSearch, switchStoreVisibility ->
 * canSwitchStore); the others go to the extra header fields. Fields not named keep their value.
 */
fun StoreAppBarData.copy(
    storeTitle: String = this.storeTitle,
    roleTagText: String = this.storeTagText,
    roleTagColor: Int = this.roleTagColor,
    storeTagVisibility: Int = this.showStoreTag,
    storeTagBackground: Int = this.storeTagBackground,
    storeTagTextColor: Int = this.storeTagTextColor,
    hqVisibility: Int = this.hqVisibility,
    roleNameVisibility: Int = this.showRoleName,
    poiSelectorRule: PoiSelectorRule? = this.poiSelectorRule,
    customHeaderVisibility: Int = this.showRoleCustomLayout,
    spacePoiVisibility: Int = this.showSpacePoi,
    titleVisibility: Int = this.titleVisibility,
    subtitleVisibility: Int = this.subtitleVisibility,
    switchArrowVisibility: Int = this.showStoreArrow,
    switchStoreVisibility: Int = if (this.isCanSwitchStore) View.VISIBLE else View.GONE,
    messageDotVisibility: Int = this.showNtfUnreadNum,
    smartSearchVisibility: Int = this.showSmartSearch,
    navSmartSearchVisibility: Int = this.showNavSmartSearch,
    toolbarMenuVisibility: Int = this.toolbarMenuVisibility,
    timeFilterType: Int = this.timeFilterType,
    timeFilterText: String = this.timeFilterText,
    merchantType: String = this.merchantType,
    merchantTypeVisibility: Int = this.merchantTypeVisibility,
    searchTitleType: Int = this.searchTitleType,
    searchText: String = this.searchText,
    reportVisibility: Int = this.reportVisibility
): StoreAppBarData {
    val data = StoreAppBarData(
        rootVisibility, storeTitle, roleTagText, storeTagVisibility, switchArrowVisibility,
        switchStoreVisibility == View.VISIBLE, roleName, roleNameVisibility, showPoiSelector,
        spacePoiVisibility, poiSelectorRule, showTimeFilter, showMsgLayout, showMessageText,
        showScanLayout, showScanText, smartSearchVisibility, messageDotVisibility, ntfUnreadNum,
        showConfigLayout, customHeaderVisibility, navSmartSearchVisibility, backgroundResource,
        backgroundColor, storeTagBackground, storeTagTextColor
    )
    data.roleTagColor = roleTagColor
    data.hqVisibility = hqVisibility
    data.titleVisibility = titleVisibility
    data.subtitleVisibility = subtitleVisibility
    data.toolbarMenuVisibility = toolbarMenuVisibility
    data.timeFilterType = timeFilterType
    data.timeFilterText = timeFilterText
    data.merchantType = merchantType
    data.merchantTypeVisibility = merchantTypeVisibility
    data.searchTitleType = searchTitleType
    data.searchText = searchText
    data.reportVisibility = reportVisibility
    return data
}
