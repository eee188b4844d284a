/*
 * Drives creating, editing, loading and deleting a banquet menu and recalculating its dish prices.
 * Each request goes through BanquetMenuRepository with an inner callback that either feeds the
 * MutableLiveData fields or shows a toast. LoadCallback fills menuData, fieldControlEnabled,
 * editMenuData and skuListData, and removeSku, updateSkuList and PriceCallback then work on
 * menuData and skuListData together.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetmenu.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils
import com.sankuai.ngboss.baselibrary.utils.NumberUtils
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.BanquetMenuRepository
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuPriceRespTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.BanquetMenuTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.CeateResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.DeleteResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.EditResultTO
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.SkuTO

class BanquetMenuCreateEditViewModel : StateViewModel() {

    private val repository = BanquetMenuRepository()

    val skuListData = o<List<SkuTO>>()
    val menuData = o<BanquetMenuTO>()
    /**
     * Given a BanquetMenuTO rebuilt from the JSON of the loaded menu, not the loaded object
     * itself.
     */
    val editMenuData = o<BanquetMenuTO>()
    val closeEvent = o<Boolean>()
    val fieldControlEnabled = o<Boolean>()

    /**
     * Hands the same list to the menu's skuList and to skuListData so both stay in step; when
     * menuData.b() is null only skuListData.b receives it.
     */
    fun updateSkuList(skuList: List<SkuTO>) {
        menuData.b()?.skuList = skuList
        skuListData.b(skuList)
    }

    /**
     * Removes every dish with this skuId in place, so the list from skuListData.b() must be a
     * MutableList; updateSkuList runs only when removeAll found a match.
     */
    fun removeSku(skuId: Long) {
        val currentList = skuListData.b()
        if (currentList != null && (currentList as MutableList<SkuTO>).removeAll { it.skuId == skuId }) {
            updateSkuList(currentList)
        }
    }

    fun createMenu(banquetMenu: BanquetMenuTO) {
        repository.saveBanquetMenu(banquetMenu, CreateCallback())
    }

    fun updateMenu(banquetMenu: BanquetMenuTO) {
        // Overwrites whatever usePercent the caller set, so every update request goes out with 1.
        banquetMenu.usePercent = 1
        repository.updateBanquetMenu(banquetMenu, EditCallback())
    }

    fun loadMenu(menuId: Long) {
        repository.loadBanquetMenu(menuId, LoadCallback())
    }

    fun deleteMenu(menuId: Long) {
        repository.deleteBanquetMenu(menuId, DeleteCallback())
    }

    /**
     * Reached after create or edit succeeds, and after delete succeeds or fails with code 29100.
     */
    private fun onFinish() {
        closeEvent.b(true)
        finishPage()
    }

    fun calculatePrice(banquetMenuPriceReqTO: BanquetMenuPriceReqTO) {
        repository.loadMenuPrice(banquetMenuPriceReqTO, PriceCallback())
    }

    inner class CreateCallback : NgBossCallback<CeateResultTO>(this@BanquetMenuCreateEditViewModel) {
        override fun onSuccess(to: CeateResultTO?) {
            showToast("创建成功")
            onFinish()
        }

        override fun onError(code: Int, message: String?) {
            showToast(message)
        }
    }

    inner class EditCallback : NgBossCallback<EditResultTO>(this@BanquetMenuCreateEditViewModel) {
        override fun onSuccess(to: EditResultTO?) {
            showToast("编辑成功")
            onFinish()
        }

        override fun onError(code: Int, message: String?) {
            showToast(message)
        }
    }

    inner class DeleteCallback : NgBossCallback<DeleteResultTO>(this@BanquetMenuCreateEditViewModel) {
        override fun onSuccess(to: DeleteResultTO?) {
            onFinish()
        }

        override fun onError(code: Int, message: String?) {
            // Code 29100 closes the page just as a successful delete does, with no toast.
            if (code == 29100) {
                onFinish()
            } else {
                showToast(message)
            }
        }
    }

    inner class LoadCallback : NgBossCallback<BanquetMenuTO>(this@BanquetMenuCreateEditViewModel) {
        override fun onSuccess(to: BanquetMenuTO?) {
            // State 1 is set before the null check, so a null body still sets it while leaving
            // every live-data field untouched.
            setState(1)
            to?.let {
                menuData.b(it)
                fieldControlEnabled.b(NumberUtils.isEqual(it.fieldControl?.controlType, 2))
                // Runs before the JSON copy below, so editMenuData's dishes also carry fromHQ;
                // orEmpty skips a null dish list.
                for (sku in it.skuList.orEmpty()) {
                    sku.fromHQ = it.isBelongHQ
                }
                editMenuData.b(
                    JsonUtils2.fromJson(JsonUtils2.toJson(it), BanquetMenuTO::class.java))
                // toMutableList gives a new list over the same SkuTO objects, which removeSku can
                // change in place without touching it.skuList.
                skuListData.b(it.skuList?.toMutableList())
            }
        }

        override fun onError(code: Int, message: String?) {
            showToast(message)
            setState(2)
        }
    }

    inner class PriceCallback : NgBossCallback<BanquetMenuPriceRespTO>(this@BanquetMenuCreateEditViewModel) {
        override fun onSuccess(to: BanquetMenuPriceRespTO?) {
            to ?: return
            // Only an explicit false shows the leftover-difference warning; true or null shows the
            // success toast.
            if (to.diffFlag == false) {
                showToast("系统分摊后仍存在差额，请手动将差额分摊到菜品中，保证宴会菜品价格合计等于餐标金额。")
            } else {
                showToast("自动分摊成功")
            }
            menuData.b()?.let { menu ->
                menu.skuList?.forEach { menuSku ->
                    to.skuList?.find { it.skuId == menuSku.skuId }?.let {
                        menuSku.percent = it.percent
                        // The result is null when either the menu price or the returned percent is
                        // null, for example on a menu without a price.
                        menuSku.salePrice = menu.price?.let { p -> it.percent?.let { pc -> NgPriceUtils.multiplyByPercent(p, pc) } }
                    }
                }
            }
            menuData.b()?.skuList?.let {
                updateSkuList(it)
            }
        }

        override fun onError(code: Int, message: String?) {
            showToast(message)
        }
    }

    companion object
}
