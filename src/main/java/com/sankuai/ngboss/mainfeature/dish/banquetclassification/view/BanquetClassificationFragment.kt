/*
 * Hosts the add and edit form for one banquet category. In onInitBusinessView it reads an optional
 * JSON item from the arguments: an item puts the page in edit mode, and no item creates a fresh
 * BanquetClassificationTO and shows the add layout. LiveData observers handle save results by
 * clearing the form or closing the page. They show server messages as a toast, or as a confirm
 * dialog for code 106010 that retries the delete with true. The layout's handler is this fragment,
 * so openParentSelector is reached from the binding.
 */
package com.sankuai.ngboss.mainfeature.dish.banquetclassification.view

import android.arch.lifecycle.ViewModelProviders
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.sankuai.ngboss.R2
import com.sankuai.ngboss.baselibrary.ui.dialog.ConfirmDialog2
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils
import com.sankuai.ngboss.databinding.BanquetClassificationBinding
import com.sankuai.ngboss.mainfeature.base.ActionCode
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager
import com.sankuai.ngboss.ui.line.NGSingleLineView
import com.sankuai.ngboss.ui.select.SingleSelectModel

class BanquetClassificationFragment : BaseStateFragment() {

    /**
     * Selector positions 0 and 1 become levels 1 and 2 through position + 1, which matches the
     * CategoryLevel codes.
     */
    private val levelLabels = listOf("一级类型", "二级类型")
    /**
     * This is the parent chosen in the selector page, and it is passed back as the preselected
     * entry when the selector opens again.
     */
    private var selectedParent: BanquetClassificationTO? = null
    private lateinit var binding: BanquetClassificationBinding

    /**
     * ViewModelProviders scopes the model to this fragment, so repeated calls return the same
     * instance.
     */
    protected fun createViewModel(): BanquetClassificationViewModel {
        return ViewModelProviders.of(this).get(BanquetClassificationViewModel::class.java)
    }

    override fun obtainViewModel(): BaseViewModel {
        return createViewModel()
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = BanquetClassificationBinding.inflate(inflater, container, false)
        binding.setLifecycleOwner(this)
        binding.handler = this
        binding.viewModel = viewModel as BanquetClassificationViewModel
        // observeViewModel must run before initPageMode, because it sets isEditing from the
        // arguments and initPageMode branches on that flag.
        observeViewModel()
        initPageMode()
        return binding.root
    }

    private fun observeViewModel() {
        val bundle = arguments
        if (bundle != null) {
            // The argument key is the simple class name of BanquetClassificationTO; a missing
            // bundle or key leaves the page in add mode.
            val jsonStr = bundle.getString(BanquetClassificationTO::class.java.simpleName, null)
            if (jsonStr != null) {
                (viewModel as BanquetClassificationViewModel).currentItem.b(JsonUtils2.fromJson(jsonStr, BanquetClassificationTO::class.java))
                (viewModel as BanquetClassificationViewModel).isEditing = true
            }
        }

        (viewModel as BanquetClassificationViewModel).currentItem.observe(this) { binding.item = it }

        (viewModel as BanquetClassificationViewModel).saveStateData.observe(this) { result ->
            if (result != null && result.first) {
                // With the first flag set, a set second flag clears the form through resetData and
                // rebinds it, and an unset second flag closes the page; a null result or an unset
                // first flag does nothing.
                if (result.second) {
                    val currentItem = (viewModel as BanquetClassificationViewModel).currentItem.b()
                    if (currentItem != null) {
                        (viewModel as BanquetClassificationViewModel).currentItem.b(currentItem.resetData())
                        binding.item = (viewModel as BanquetClassificationViewModel).currentItem.b()
                    }
                } else {
                    postFinishPage()
                }
            }
        }

        (viewModel as BanquetClassificationViewModel).messageData.observe(this) { result ->
            if (result != null) {
                // 106010 asks the user to confirm before the delete is sent again
                if (result.first == 106010) {
                    showConfirmDialog(result.second)
                } else {
                    // Any other code shows its message as a toast, and a null result shows a
                    // generic retry toast.
                    showToast(result.second)
                }
            } else {
                showToast("请求失败，请重试")
            }
        }
    }

    private fun initPageMode() {
        if ((viewModel as BanquetClassificationViewModel).isEditing) {
            setupEditMode()
        } else {
            (viewModel as BanquetClassificationViewModel).currentItem.b(BanquetClassificationTO())
            setupAddMode()
        }
    }

    private fun setupAddMode() {
        setTitle(ResourceUtils.getString(R2.string.ng_banquet_classification_add_title))
        binding.bottomLayout.findViewById<LinearLayout>(R2.id.save_add).visibility = View.VISIBLE
        binding.bottomLayout.findViewById<LinearLayout>(R2.id.save_edit).visibility = View.GONE
        binding.levelSelector.setLabels(levelLabels)
        // Selector positions start at zero and levels start at 1, hence the + 1.
        binding.levelSelector.setOnLabelSelectChangeListener { view, data, isSelect, position ->
            (viewModel as BanquetClassificationViewModel).setItemLevel(position + 1)
        }
        // Preselects the first-level label.
        binding.levelSelector.setSelects(intArrayOf(0))
    }

    private fun setupEditMode() {
        setTitle(ResourceUtils.getString(R2.string.ng_banquet_classification_edit_title))
        setRightText(ResourceUtils.getString(R2.string.ng_dish_category_delete))
        setRightClickListener {
            // Without the delete permission, the tap does nothing.
            if (PermissionManager.getInstance().hasPermission(ActionCode.BANQUET_CLASSIFICATION_DELETE.code)) {
                showDeleteConfirm()
            }
        }
        val item = (viewModel as BanquetClassificationViewModel).currentItem.b()
        // The delete action is hidden when the item's checked flag is true; a null item or a null
        // flag leaves it visible.
        setRightVisibility(!(item?.checked ?: false))
        binding.bottomLayout.findViewById<LinearLayout>(R2.id.save_add).visibility = View.GONE
        binding.bottomLayout.findViewById<LinearLayout>(R2.id.save_edit).visibility = View.VISIBLE
        // The parent line is read-only in edit mode.
        NGSingleLineView.setEditable(binding.parentLine, false)
    }

    fun openParentSelector() {
        val model = SingleSelectModel<BanquetClassificationTO>()
        // Opens OrderFullAdditionType as a page and initializes it with an empty select model and
        // the previous choice. On confirm, the chosen item's banquetId becomes the current item's
        // parentId.
        val fromFragment = startPage(OrderFullAdditionType::class.java, null)
        fromFragment.init(model, selectedParent)
        fromFragment.setOnConfirmListener {
            selectedParent = model.selectedItem
            val currentItem = (viewModel as BanquetClassificationViewModel).currentItem.b()
            currentItem?.parentId = selectedParent?.banquetId
            // A confirm with no selection sets parentId to null and passes null text to the parent
            // line.
            binding.parentLine.setText(selectedParent?.itemName)
        }
    }

    private fun showDeleteConfirm() {
        // The first delete attempt passes false; if the server answers with 106010,
        // showConfirmDialog repeats the delete with true.
        ConfirmDialog2.builder()
                .setMessage(getString(R2.string.ng_dish_delete_hint))
                .setCancelText(getString(R2.string.ng_dish_cancel))
                .setConfirmText(getString(R2.string.ng_dish_delete))
                .setCancelListener { it.dismiss() }
                .setConfirmListener {
                    (viewModel as BanquetClassificationViewModel).delete(false)
                    it.dismiss()
                }
                .setContext(context)
                .show()
    }

    /**
     * Shows the server's message as is, and the confirm button sends the delete again with true.
     */
    private fun showConfirmDialog(message: String) {
        ConfirmDialog2.builder()
                .setMessage(message)
                .setCancelText(getString(R2.string.ng_dish_cancel))
                .setConfirmText(getString(R2.string.ng_confirm))
                .setCancelListener { it.dismiss() }
                .setConfirmListener {
                    (viewModel as BanquetClassificationViewModel).delete(true)
                    it.dismiss()
                }
                .setContext(context)
                .show()
    }
}
