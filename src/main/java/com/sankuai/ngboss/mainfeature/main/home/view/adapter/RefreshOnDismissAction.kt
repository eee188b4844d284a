/*
 * Callable action that hides the new tag, re-sorts the supply card through DataCardBinder, then
 * refreshes the binding.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import com.sankuai.ngboss.databinding.SupplyChainLayoutBinding

class RefreshOnDismissAction(
    private val newTagDelegate: NewTagDelegate,
    private val binder: DataCardBinder,
    private val binding: SupplyChainLayoutBinding,
) : () -> Unit {

  override fun invoke() {
    refreshAfterDismiss()
  }

  fun refreshAfterDismiss() {
    newTagDelegate.setShowNewTag(false)
    DataCardBinder.triggerSupplySort(binder)
    // Notifying last lets observers see the state after the tag and sort changes.
    binding.notifyChange()
  }
}
