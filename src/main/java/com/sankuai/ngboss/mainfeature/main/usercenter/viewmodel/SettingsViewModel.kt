/*
 * Holds the state of the settings screen: a flag for whether a newer version exists, and the menu
 * items to display. loadMenu fetches menu categories through the repository, keeps the sub-items
 * of the category with code 91 and posts failures as an error message. checkUpgrade sets the flag
 * from an UpgradeHelper version check. Both results are written with setValue, which LiveData
 * allows only on the main thread.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.viewmodel

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.eva.UpgradeHelper
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO
import com.sankuai.ngboss.mainfeature.main.model.to.MenuItem
import com.sankuai.ngboss.mainfeature.main.usercenter.model.MenuRepository

class SettingsViewModel() : StateViewModel() {

    private val menuRepository = MenuRepository()

    private val hasNewVersion =  MutableLiveData<Boolean>()

    fun getHasNewVersion():MutableLiveData<Boolean> {
        return hasNewVersion
    }

    private val menuItems = MutableLiveData<List<MenuItem>>()

    fun getMenuItems():MutableLiveData<List<MenuItem>>{
        return menuItems
    }

    fun loadMenu(){
        menuRepository.loadMenu(object : NgBossCallback<List<MenuCategoryTO>>(this){
            override fun onSuccess(to: List<MenuCategoryTO>?) {
                // A null response leaves menuItems unchanged. A list without that category sets it
                // to null, which the fragment ignores.
                to?.let {
                    menuItems.value = it.find {
                        it.categoryCode == 91L
                    }?.subItemList
                }
            }

            override fun onFailure(code: Int, message: String) {
                postErrorMessage(message)
            }

        })
    }

    fun checkUpgrade(upgradeHelper: UpgradeHelper) {
        upgradeHelper.checkVersion { versionInfo ->
            hasNewVersion.value = versionInfo != null && versionInfo.isUpdated
        }
    }

    companion object

}
