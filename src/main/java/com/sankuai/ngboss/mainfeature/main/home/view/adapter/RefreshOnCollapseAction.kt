/*
 * Callable action that hides the new tag, re-sorts the business card through DataCardBinder, then
 * refreshes the binding.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter

import com.sankuai.ngboss.databinding.BusinessLayoutBinding

class RefreshOnCollapseAction(
    private val newTagDelegate: NewTagDelegate,
    private val binder: DataCardBinder,
    private val binding: BusinessLayoutBinding,
) : () -> Unit {

  override fun invoke() {
    refreshAfterCollapse()
  }

  fun refreshAfterCollapse() {
    newTagDelegate.setShowNewTag(false)
    DataCardBinder.triggerBusinessSort(binder)
    // Notifying last lets observers see the state after the tag and sort changes.
    binding.notifyChange()
  }
}
