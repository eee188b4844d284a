/*
 * Backs a banquet classification screen: it loads a category tree and a paged category list
 * through the repository, and adds, edits or deletes the category held in currentItem. Each
 * request's result arrives in an inner NgBossCallback, which either writes to one of the live-data
 * fields (pageData, treeData, saveStateData, messageData) or shows a toast. The editing flag, set
 * by the screen before save, decides both which permission is checked and whether an edit or an
 * add request is built. Paged results are merged into the existing pageData, and every merge
 * reassigns the first- and second-level codes.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel

import android.arch.lifecycle.MutableLiveData as o
import com.sankuai.ngboss.baselibrary.network.NgBossCallback
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.base.ActionCode
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationModel
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationReqTO
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationRepository
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.CategoryLevel
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager

class BanquetClassificationViewModel : StateViewModel() {

    companion object

    val pageData = o<BanquetClassificationModel>()
    val currentItem = o<BanquetClassificationTO>()
    /**
     * First is a code (-1 for a failed page load, the server code for a failed delete), second is
     * the text to show.
     */
    val messageData = o<Pair<Int, String>>()
    /**
     * First tells whether the save counts as successful, second echoes the dismiss flag that was
     * passed to save.
     */
    val saveStateData = o<Pair<Boolean, Boolean>>()
    val treeData = o<List<BanquetClassificationTO>>()

    /**
     * When true, save checks the edit permission and takes the edit path; when false, it checks
     * the add permission and takes the add path.
     */
    private var editing = false
    private val repository = BanquetClassificationRepository()

    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    fun isEditing(): Boolean = editing

    fun setItemLevel(level: Int) {
        // Falls back to a fresh item, so a level can be chosen before any item exists.
        val item = currentItem.b() ?: BanquetClassificationTO()
        item.level = level
        currentItem.b(item)
    }

    fun loadCategoryTree() {
        // Without a current merchant poiId, no request is made and showDataError runs instead.
        val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId
        if (poiId != null) {
            repository.loadCategoryItems(poiId, TreeCallback())
        } else {
            showDataError()
        }
    }

    fun loadPage(refresh: Boolean) {
        // A refresh restarts at page 1; otherwise the next page follows the stored one. For
        // example, a stored pageNo of 2 gives pageNo 3, and no stored page gives 1. Page size
        // keeps the stored value or defaults to 20.
        val currentPage = if (refresh) null else pageData.b()?.page?.pageNo
        val pageNo = (currentPage ?: 0) + 1
        val pageSize = pageData.b()?.page?.pageSize ?: 20
        val poiId = RuntimeEnv.getInstance().currentMerchant?.poiId
        if (poiId != null) {
            // The view model is passed to the callback only on refresh; later pages pass null.
            repository.loadCategoryPage(pageNo, pageSize, poiId, PageLoadCallback(if (refresh) this else null))
        } else {
            showDataError()
        }
    }

    /**
     * Top-level items get the first-level code and their subCategoryTo children get the
     * second-level code; deeper nesting is not touched.
     */
    private fun assignLevels(items: List<BanquetClassificationTO>) {
        items.forEach { parent ->
            parent.level = CategoryLevel.FIRST_LEVEL.code
            parent.subCategoryTo?.forEach { child ->
                child.level = CategoryLevel.SECOND_LEVEL.code
            }
        }
    }

    fun save(dismiss: Boolean) {
        // Missing permission for the chosen path ends save silently, with no toast and no state
        // update.
        if (editing) {
            if (!PermissionManager.getInstance().hasPermission(ActionCode.BANQUET_CLASSIFICATION_EDIT.code)) {
                return
            }
        } else if (!PermissionManager.getInstance().hasPermission(ActionCode.BANQUET_CLASSIFICATION_ADD.code)) {
            return
        }
        val item = currentItem.b()
        val saved = if (item != null) {
            if (editing) {
                // validate shows its own toast on failure, so returning here needs no further
                // message.
                if (!validate()) return
                val request = BanquetClassificationReqTO()
                request.modifyBanquetName = item.banquetName?.trim()
                request.status = item.status
                val banquetId = item.banquetId
                // An edit needs the server id; without it the request is not sent.
                if (banquetId == null) {
                    showDataError()
                    return
                }
                request.banquetId = banquetId
                // Type 0 selects the edit texts in successMessage and failureMessage; the add path
                // below uses 1.
                repository.editCategory(request, createSaveCallback(0, dismiss))
            } else {
                if (!validate()) return
                val request = BanquetClassificationReqTO()
                request.banquetName = item.banquetName?.trim()
                request.status = item.status
                // parentId and level are copied from the item, so an add request carries whatever
                // parent and level the screen set.
                request.parentBanquetId = item.parentId
                request.addLevel = item.level
                repository.addCategory(request, createSaveCallback(1, dismiss))
            }
            Unit
        } else null
        // saved is null only when there is no current item; the early returns above skip this
        // check.
        if (saved == null) {
            showDataError()
        }
    }

    private fun validate(): Boolean {
        val item = currentItem.b()
        val name = item?.banquetName?.trim()
        return when {
            name.isNullOrEmpty() -> {
                showToast("请输入类型名称")
                false
            }
            // An item at level 2 must have a parentId; the name is checked first, so an empty name
            // gets its toast before this one.
            item != null && item.level == 2 && item.parentId == null -> {
                showToast("请选择所属一级类型")
                false
            }
            else -> true
        }
    }

    fun delete(forceDelete: Boolean) {
        val item = currentItem.b()
        val deleted = if (item != null) {
            val request = BanquetClassificationReqTO()
            val banquetId = item.banquetId
            if (banquetId == null) {
                showDataError()
                return
            }
            request.banquetId = banquetId
            // forceDelete is forwarded as given, and a failure passes the server code on through
            // messageData so the caller can react to it.
            request.forceDelete = forceDelete
            repository.deleteCategory(request, DeleteCallback())
            Unit
        } else null
        if (deleted == null) {
            showDataError()
        }
    }

    private fun createSaveCallback(type: Int, dismiss: Boolean): NgBossCallback<Int> = SaveCallback(type, dismiss)

    inner class TreeCallback : NgBossCallback<List<BanquetClassificationTO>>(this@BanquetClassificationViewModel) {
        public override fun onSuccess3(data: List<BanquetClassificationTO>?) {
            // A null list is published as an empty one, so observers always receive a list.
            treeData.b(data ?: mutableListOf())
        }

        public override fun onError3(code: Int, msg: String) {
            setState(2)
        }
    }

    inner class PageLoadCallback(model: BanquetClassificationViewModel?) : NgBossCallback<BanquetClassificationModel>(model) {
        public override fun onSuccess3(data: BanquetClassificationModel) {
            val items = data.items
            // A response without items counts as a failure and goes to onError3, which shows the
            // default retry message.
            val assigned = if (items != null) {
                val oldData = pageData.b()
                val appliedText = if (oldData != null) {
                    val pageNo = data.page?.pageNo
                    if (pageNo != null) {
                        oldData.page = data.page
                    }
                    // Page 1 clears the accumulated items so a refresh does not duplicate them;
                    // later pages append, and levels are then reassigned across the whole merged
                    // list.
                    val isFirstPage = data.page?.pageNo == 1
                    if (isFirstPage) {
                        oldData.items?.clear()
                    }
                    oldData.items?.addAll(items)
                    assignLevels(oldData.items ?: mutableListOf())
                    pageData.b(oldData)
                } else null
                // With no earlier pageData, the response itself gets its levels and is published
                // as the page.
                if (appliedText == null) {
                    assignLevels(data.items ?: mutableListOf())
                    pageData.b(data)
                }
                Unit
            } else null
            if (assigned == null) {
                onError3(0, null)
            }
        }

        public override fun onError3(code: Int, msg: String?) {
            // A null msg falls back to the generic request-failed text.
            messageData.b(Pair(-1, msg ?: "请求失败，请重试"))
        }
    }

    inner class SaveCallback(private val type: Int, private val dismiss: Boolean) : NgBossCallback<Int>(this@BanquetClassificationViewModel) {
        public override fun onSuccess3(data: Int) {
            showToast(successMessage(type))
            saveStateData.b(Pair(true, dismiss))
        }

        public override fun onError3(code: Int, msg: String?) {
            // 错误码 106009：提示服务端消息，并按保存成功回传状态
            if (code == 106009) {
                showToast(msg)
                saveStateData.b(Pair(true, dismiss))
            } else {
                // Other errors show the server message when there is one, else the failure text
                // for this type, and report the save as failed.
                showToast(msg ?: failureMessage(type))
                saveStateData.b(Pair(false, dismiss))
            }
        }
    }

    inner class DeleteCallback : NgBossCallback<Int>(this@BanquetClassificationViewModel) {
        public override fun onSuccess3(data: Int) {
            showToast("删除成功")
            // Success ends the screen through notifyFinish instead of publishing to a live-data
            // field.
            this@BanquetClassificationViewModel.notifyFinish()
        }

        public override fun onError3(code: Int, msg: String?) {
            messageData.b(Pair(code, msg ?: "删除失败，请重试"))
        }
    }

    /**
     * Types outside 0 to 2 fall back to the edit texts; failureMessage below uses the same
     * mapping.
     */
    private fun successMessage(type: Int): String = when (type) {
        0 -> "编辑成功"
        1 -> "添加成功"
        2 -> "删除成功"
        else -> "编辑成功"
    }

    private fun failureMessage(type: Int): String = when (type) {
        0 -> "编辑失败，请重试"
        1 -> "添加失败，请重试"
        2 -> "删除失败，请重试"
        else -> "编辑失败，请重试"
    }
}
