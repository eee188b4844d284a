/*
 * Binds one DisplayCategoryDetailTO.DisplayCategory to a form holding a name editor, a parent
 * selector and two image lines, and writes typed names back into that model. A caller sets the
 * model through setDisplayCategory or setVariable, which sets bit 0x1 and requests a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings copies and clears the bits under the object
 * lock, then refreshes the model values on either bit. The fixed titles, hints, default images,
 * length limit and text listener are applied only under bit 0x2, so they are written on a full
 * rebind but not when only the model changes.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import unnamed.ChangeListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CheckIconType;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.enums.DisplayCategorySetField;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DishCategoryDetailBinding extends DisplayCategoryEditHeaderItemBinding {

    /**
     * No included layouts, so views are resolved only by the id table below and by the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array: slots 5 to 12 come from this table, slot 0
        // is the root, and slots 1 to 4 are the four views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mandatory, 5);
        sViewsWithIds.put(R.id.dish_category_level, 6);
        sViewsWithIds.put(R.id.dish_category_parent_divider, 7);
        sViewsWithIds.put(R.id.category_picture, 8);
        sViewsWithIds.put(R.id.dish_title_container, 9);
        sViewsWithIds.put(R.id.ng_dish_title, 10);
        sViewsWithIds.put(R.id.ng_dish_add, 11);
        sViewsWithIds.put(R.id.banquet_price, 12);
    }

    // views
    private final LinearLayout rootLayout;

    public DishCategoryDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The count 13 sizes the array for slots 0 through 12; a slot number above 12 in the table
        // would also need this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DishCategoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments are positional and must follow the parent constructor's order. The 0
        // means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (TextView) bindings[12]
                , (LinearLayout) bindings[8]
                , (NgImageDisplayLineView) bindings[3]
                , (TextView) bindings[6]
                , (NGSingleLineEditView) bindings[1]
                , (NGSingleLineView) bindings[2]
                , (View) bindings[7]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[5]
                , (NgImageDisplayLineView) bindings[4]
        );
        // Tags on the four mapped views and on the root are cleared before setRootTag stores this
        // binding on the root.
        this.categoryPictureView.setTag(null);
        this.nameEditView.setTag(null);
        this.parentView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.uncheckedImageView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with bit 0x2, so the first executeBindings
        // writes both the fixed attributes and the model values.
        invalidateAll();
    }

    /**
     * Installed on nameEditView only during a full rebind. On each change it reads the view's
     * current text and stores it as the model's name; when displayCategory is null the edit is
     * discarded.
     */
    private ChangeListener nameTextListener = new ChangeListener() {
        @Override
        public void onChange() {
            // Writes the edited name back to displayCategory.name
            String nameEditViewGetText2 = NGSingleLineEditView.getTextFromView(nameEditView);
            // Reads the field once into a local, so the object that is null-tested is the same
            // object whose name is written.
            DisplayCategoryDetailTO.DisplayCategory model = displayCategory;
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                model.setName(nameEditViewGetText2);

            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in, which drops a pending 0x1. This does no harm
            // because executeBindings tests model values with the mask 0x3, so 0x2 refreshes them
            // as well.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDisplayCategory(DisplayCategoryDetailTO.DisplayCategory displayCategory) {
        // The field is assigned before the bit is set, so a rebind that sees 0x1 reads the new
        // model. Passing null blanks the texts and images on the next rebind.
        this.displayCategory = displayCategory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the displayCategory property, then schedules executeBindings.
        notifyPropertyChanged(BR.displayCategory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed inside the lock, so a setter that runs during the rebind
        // sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DisplayCategoryDetailTO.DisplayCategory displayCategory = this.displayCategory;
        String displayCategoryName = null;
        String displayCategoryGetUnCheckOriginalImgUrl = null;
        ImageVerifyData displayCategoryGetImageVerifyDataJavaLangInt2Null = null;
        String displayCategoryGetImgUrlJavaLangInt2 = null;
        String displayCategoryGetCheckOriginalImgUrl = null;
        String displayCategoryGetImgUrlJavaLangInt1 = null;
        ImageVerifyData displayCategoryGetImageVerifyDataJavaLangInt1 = null;
        boolean modelIsControlEditableEditField = false;

        // Model values are read when either bit is set. For example, flags 0x1 give 0x1 & 0x3 = 1,
        // and flags 0x2 give 2. With a null model every value stays null or false, so the views
        // are cleared and false is passed to setControlEditable.
        if ((dirtyFlags & 0x3L) != 0) {
            // The checked icon type selects the URL and verify data for categoryPictureView, and
            // the unchecked type selects them for uncheckedImageView. The NAME field name selects
            // the editability flag for the name editor.
            int checkedIconType = CheckIconType.CHECKED_IMG.getType();
            String editField = DisplayCategorySetField.NAME.getFieldName();
            int uncheckedIconType = CheckIconType.UNCHECKED_IMG.getType();

            if (displayCategory != null) {
                displayCategoryName = displayCategory.getName();
                displayCategoryGetUnCheckOriginalImgUrl = displayCategory.getUnCheckOriginalImgUrl();
                displayCategoryGetImgUrlJavaLangInt2 = displayCategory.getImgUrl(checkedIconType);
                displayCategoryGetImageVerifyDataJavaLangInt2Null = displayCategory.getImageVerifyData(checkedIconType);
                displayCategoryGetCheckOriginalImgUrl = displayCategory.getCheckOriginalImgUrl();
                modelIsControlEditableEditField = displayCategory.isControlEditable(editField);
                displayCategoryGetImgUrlJavaLangInt1 = displayCategory.getImgUrl(uncheckedIconType);
                displayCategoryGetImageVerifyDataJavaLangInt1 = displayCategory.getImageVerifyData(uncheckedIconType);
            }
        }
        int ngDishIconUploadDefault;
        if ((dirtyFlags & 0x2L) != 0) {
            // Resolved only on a full rebind. The 0 in the other branch is never used, because the
            // only block that reads this value runs under the same bit.
            ngDishIconUploadDefault = R.drawable.ng_dish_icon_upload_default;
        } else {
            ngDishIconUploadDefault = 0;
        }
        // static attributes, bound only on a full rebind
        if ((dirtyFlags & 0x2L) != 0) {
            NgImageDisplayLineView.setDescription(this.categoryPictureView,
                    this.categoryPictureView.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.categoryPictureView, ngDishIconUploadDefault);
            NGSingleLineView.setTitle(this.categoryPictureView,
                    this.categoryPictureView.getResources().getString(R.string.ng_dish_category_checked_img));
            NGSingleLineEditView.setHint(this.nameEditView,
                    this.nameEditView.getResources().getString(R.string.ng_dish_category_input));
            NGSingleLineEditView.setNecessaryVisible(this.nameEditView, true);
            NGSingleLineEditView.setMaxLength(this.nameEditView, 100);
            // Hooks nameTextListener so typing updates the model. It is set once per full rebind,
            // not on each model change.
            NGSingleLineEditView.setTextWatcher(this.nameEditView, nameTextListener);
            NGSingleLineEditView.setTitle(this.nameEditView,
                    this.nameEditView.getResources().getString(R.string.ng_dish_category_name));
            NGSingleLineView.setHint(this.parentView,
                    this.parentView.getResources().getString(R.string.ng_dish_category_select));
            NGSingleLineView.setNecessary(this.parentView, true);
            NGSingleLineView.setTitle(this.parentView,
                    this.parentView.getResources().getString(R.string.ng_dish_category_parent));
            NgImageDisplayLineView.setDescription(this.uncheckedImageView,
                    this.uncheckedImageView.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.uncheckedImageView, ngDishIconUploadDefault);
            NGSingleLineView.setTitle(this.uncheckedImageView,
                    this.uncheckedImageView.getResources().getString(R.string.ng_dish_category_unchecked_img));
            NgImageDisplayLineView.setShowLineAndColor(this.uncheckedImageView, Boolean.valueOf(false), 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            NgImageDisplayLineView.setImg(this.categoryPictureView, displayCategoryGetImgUrlJavaLangInt2);
            NgImageDisplayLineView.setOriginalImgUrl(this.categoryPictureView, displayCategoryGetCheckOriginalImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.categoryPictureView, displayCategoryGetImageVerifyDataJavaLangInt2Null);
            // Writes the model name into the editor; the listener carries later edits back into
            // the model.
            NGSingleLineEditView.setText(this.nameEditView, displayCategoryName);
            // The editable flag comes from isControlEditable for the name field, and the input
            // hint string is passed with it.
            NGSingleLineEditView.setControlEditable(this.nameEditView, modelIsControlEditableEditField,
                    this.nameEditView.getResources().getString(R.string.ng_dish_category_input));
            // The unchecked line receives the unchecked icon type's URL and verify data plus the
            // unchecked original URL, parallel to the checked line above.
            NgImageDisplayLineView.setImg(this.uncheckedImageView, displayCategoryGetImgUrlJavaLangInt1);
            NgImageDisplayLineView.setOriginalImgUrl(this.uncheckedImageView, displayCategoryGetUnCheckOriginalImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.uncheckedImageView, displayCategoryGetImageVerifyDataJavaLangInt1);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): displayCategory
        flag 1 (0x2L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.displayCategory is accepted. A value that is not a DisplayCategory throws
        // ClassCastException at the cast.
        if (BR.displayCategory == variableId) {
            setDisplayCategory((DisplayCategoryDetailTO.DisplayCategory) variable);
        } else {
            return false;
        }
        return true;
    }
}
