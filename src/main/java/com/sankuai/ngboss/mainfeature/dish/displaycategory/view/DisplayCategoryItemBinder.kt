/*
 * Renders the header item of a display-category edit list as a multitype ItemViewBinder and
 * forwards taps on its title, parent and image views to function-typed listeners the screen
 * assigns. onCreateViewHolder inflates the data-binding layout and wires the title click once.
 * onBindViewHolder sets the bound object, applies it at once, writes the related-dish count and
 * calls bindItem, which shows or hides the parent, title and picture sections according to the
 * category's level. Listeners are read at tap time, so they may be assigned before or after
 * binding, and a null listener makes a tap do nothing.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sankuai.ngboss.databinding.DisplayCategoryEditHeaderItemBinding
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums.DisplayCategorySetField
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryLevelKt
import com.sankuai.ngboss.mainfeature.setVisible
import me.drakeet.multitype.ItemViewBinder

public class DisplayCategoryItemBinder :
        ItemViewBinder<DisplayCategoryDetailTO.DisplayCategory, DisplayCategoryItemBinder.DisplayCategoryViewHolder>() {

    /**
     * Invoked on taps on the dish title text; it may stay null.
     */
    public var itemClickListener: (() -> Unit)? = null

    public var parentClickListener: (() -> Unit)? = null

    /**
     * Receives whether the category picture view holds a non-empty image URL, then whether that
     * view is enabled.
     */
    public var pictureClickListener: ((Boolean, Boolean) -> Unit)? = null

    /**
     * Receives the same two flags as pictureClickListener, read from uncheckedImageView instead.
     */
    public var multiMediaClickListener: ((Boolean, Boolean) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DisplayCategoryViewHolder {
        return this.createHolder(inflater, parent)
    }


    protected fun createHolder(inflater: LayoutInflater, parent: ViewGroup): DisplayCategoryViewHolder {
        // Inflates without attaching to parent, because RecyclerView adds the item view itself.
        val binding: DisplayCategoryEditHeaderItemBinding = DisplayCategoryEditHeaderItemBinding.inflate(inflater, parent, false)
        return DisplayCategoryViewHolder(binding)
    }


    override fun onBindViewHolder(holder: DisplayCategoryViewHolder, item: DisplayCategoryDetailTO.DisplayCategory) {
        this.bindHolder(holder, item)
    }


    protected fun bindHolder(holder: DisplayCategoryViewHolder, item: DisplayCategoryDetailTO.DisplayCategory) {
        holder.mBinding.setDisplayCategory(item)
        // Applies the new DisplayCategory right away, before the text and visibility below are set
        // by hand. For example, a relSpuCount of 3 yields 已关联菜品 (3)个.
        holder.mBinding.executePendingBindings()
        holder.mBinding.addDishText.setText("已关联菜品 (" + item.relSpuCount + ")个")
        holder.bindItem(item)

    }


    /**
     * An inner class, so the click handlers can read the binder's listener fields.
     */
    inner class DisplayCategoryViewHolder : RecyclerView.ViewHolder, View.OnClickListener {
        public val mBinding: DisplayCategoryEditHeaderItemBinding

        public constructor(mBinding: DisplayCategoryEditHeaderItemBinding) : super(mBinding.getRoot()) {
            this.mBinding = mBinding
            // RecyclerView will not reuse this holder for other positions.
            this.setIsRecyclable(false)
            // The title listener is attached once here; the parent and image listeners are set on
            // each bind in bindItem.
            mBinding.dishTitleText.setOnClickListener(this)
        }

        public override fun onClick(v: View) {
            if (itemClickListener != null) {
                itemClickListener!!.invoke()
            }
        }

        fun bindItem(item: DisplayCategoryDetailTO.DisplayCategory) {
            mBinding.levelText.setText(DisplayCategoryLevelKt.getLevelName(item))
            // Level-two items show the parent name, its divider and a clickable parent view whose
            // editability follows the PARENT_NAME field. Other levels hide both views.
            if (DisplayCategoryLevelKt.isLevelTwo(item)) {
                val parentView: View = mBinding.parentView
                parentView.setVisible(true)
                mBinding.parentView.setText(item.parentName)
                mBinding.parentView.setOnClickListener({ view -> dispatchParentClick(view) })
                val parentDivider: View = mBinding.parentDivider
                parentDivider.setVisible(true)
                mBinding.parentView.setEditAble(item.isControlEditable(DisplayCategorySetField.PARENT_NAME.fieldName))
            } else {
                val parentView: View = mBinding.parentView
                parentView.setVisible(false)
                val parentDivider: View = mBinding.parentDivider
                parentDivider.setVisible(false)
            }
            // A top-level category that already has child categories hides the dish title row
            if (DisplayCategoryLevelKt.isLevelOne(item)) {
                // A null childCategoriesCount counts as 0, so the row stays visible. With 2
                // children a level-one item hides it, and items at other levels always show it.
                val cnt: Long = item.childCategoriesCount ?: 0L
                if (cnt > 0L) {
                    val titleContainer: View = mBinding.dishTitleContainer
                    titleContainer.setVisible(false)
                } else {
                    val titleContainer: View = mBinding.dishTitleContainer
                    titleContainer.setVisible(true)
                }
            } else {
                val titleContainer: View = mBinding.dishTitleContainer
                titleContainer.setVisible(true)
            }
            // Only level-one items show the picture section. Both image views take their
            // editability from the MULTI_MEDIAS field.
            if (DisplayCategoryLevelKt.isLevelOne(item)) {
                val picture: View = mBinding.categoryPictureLayout
                picture.setVisible(true)
                mBinding.categoryPictureView.setOnClickListener({ view -> dispatchPictureChange(this@DisplayCategoryItemBinder, this@DisplayCategoryViewHolder, view) })
                mBinding.uncheckedImageView.setOnClickListener({ view -> dispatchMediaChange(this@DisplayCategoryItemBinder, this@DisplayCategoryViewHolder, view) })
                mBinding.categoryPictureView.setImgEditable(item.isControlEditable(DisplayCategorySetField.MULTI_MEDIAS.fieldName))
                mBinding.uncheckedImageView.setImgEditable(item.isControlEditable(DisplayCategorySetField.MULTI_MEDIAS.fieldName))
            } else {
                val picture: View = mBinding.categoryPictureLayout
                picture.setVisible(false)
            }
        }

        private fun dispatchParentClick(view: View) {
            if (parentClickListener != null) {
                parentClickListener!!.invoke()
            }
        }

        private fun dispatchPictureChange(binder: DisplayCategoryItemBinder, holder: DisplayCategoryViewHolder, view: View) {
            if (binder.pictureClickListener != null) {
                // The flags are read from this holder's view at tap time. For example, an empty
                // URL on an enabled view gives (false, true).
                binder.pictureClickListener!!.invoke(!holder.mBinding.categoryPictureView.currentImageUrl.isNullOrEmpty(), holder.mBinding.categoryPictureView.isEnabled)
            }
        }

        private fun dispatchMediaChange(binder: DisplayCategoryItemBinder, holder: DisplayCategoryViewHolder, view: View) {
            if (binder.multiMediaClickListener != null) {
                binder.multiMediaClickListener!!.invoke(!holder.mBinding.uncheckedImageView.currentImageUrl.isNullOrEmpty(), holder.mBinding.uncheckedImageView.isEnabled)
            }
        }

    }
}
