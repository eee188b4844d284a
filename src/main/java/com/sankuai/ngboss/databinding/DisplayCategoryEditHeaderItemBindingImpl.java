/*
 * Concrete binding for the category edit header, working in both directions. Forward, it pushes
 * the bound DisplayCategory's name, plus its checked and unchecked image URLs and verify data,
 * into the views. In reverse, a listener writes name edits back into the category.
 * setDisplayCategory and setVariable raise bit 0x1, and invalidateAll sets 0x2. executeBindings
 * takes and clears the flags under the lock, applies static titles, hints, limits and the listener
 * only on 0x2, and reapplies model values on either bit.
 */
package com.sankuai.ngboss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.BR;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CheckIconType;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DisplayCategoryEditHeaderItemBindingImpl extends DisplayCategoryHeaderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sKeyValues = null;
    /**
     * Lists ids for slots 5 to 13 only. Slots 1 to 4, read below as the edit, parent and two
     * picture views, have no entry here. Slot 0 is the root, so mapBindings fills 14 slots.
     */
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout rootLayout;
    /**
     * Fires when the name edit view's text changes, once executeBindings has installed it through
     * setTextWatcher. It reads the current text and stores it as the category name. If no category
     * is bound, the edit is dropped, so text typed before setDisplayCategory never reaches a
     * model.
     */
    private InverseBindingListener nameChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited name back into the bound category
            String checkValue = NGSingleLineEditView.getText2(CheckValue);

            // Reads the field at call time, so after a new setDisplayCategory, edits go to the new
            // category.
            DisplayCategoryDetailTO.DisplayCategory vm = displayCategory;
            boolean arg = vm != null;
            if (arg) {
                vm.setName(checkValue);
            }
        }
    };
    // 0x1: displayCategory changed, 0x2: full rebind
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_mandatory, 5);
        sViewsWithIds.put(R.id.et_dish_category_level, 6);
        sViewsWithIds.put(R.id.dish_category_parent_divider, 7);
        sViewsWithIds.put(R.id.category_picture, 8);
        sViewsWithIds.put(R.id.dish_title_container, 9);
        sViewsWithIds.put(R.id.ng_dish_title, 10);
        sViewsWithIds.put(R.id.ng_dish_add, 11);
        sViewsWithIds.put(R.id.ng_dish_title_rl, 12);
        sViewsWithIds.put(R.id.banquet_price, 13);
    }

    private DisplayCategoryEditHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must line up with the superclass constructor's parameters. Slot 0 is
        // taken separately as the root below.
        super(bindingComponent, root, 0
                , (TextView) bindings[13]
                , (LinearLayout) bindings[8]
                , (NgImageDisplayLineView) bindings[3]
                , (NGSingleLineEditView) bindings[1]
                , (NGSingleLineView) bindings[2]
                , (View) bindings[7]
                , (LinearLayout) bindings[9]
                , (LabelsView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[5]
                , (NgImageDisplayLineView) bindings[4]
        );

        // Views that receive bound values have their tags cleared after mapBindings has read them;
        // the root's tag is cleared too before setRootTag records this binding.
        this.coverImage.setTag(null);
        this.CheckValue.setTag(null);
        this.sortLine.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageTwo.setTag(null);


        setRootTag(root);
        // Starts with the full-rebind bit, so the first pass installs titles, hints and the name
        // listener.
        invalidateAll();
    }

    public DisplayCategoryEditHeaderItemBindingImpl(DataBindingComponent viewBindingComponent, View root) {
        this(viewBindingComponent, root, mapBindings(viewBindingComponent, root, 14, sKeyValues, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting a pending 0x1 loses nothing: the model pass tests the 0x3 mask, so 0x2
            // alone also reapplies the category's values.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setDisplayCategory(DisplayCategoryDetailTO.DisplayCategory DisplayCategory) {
        // Stored before the flag is raised, so the scheduled pass reads the new category. With
        // null, the next pass hands null name, URLs and verify data to the views.
        this.displayCategory = DisplayCategory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind only schedules executeBindings, so several setters in a row lead to a
        // single pass.
        notifyPropertyChanged(BR.displayCategory);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A setter that runs during
        // the pass then raises a fresh flag and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DisplayCategoryDetailTO.DisplayCategory vm = displayCategory;

        String vmName = null;
        String coverImageCoverImgUrl = null;
        String imageTwoCoverImgUrl = null;
        ImageVerifyData coverImageaVerifyData = null;
        ImageVerifyData imageTwoaVerifyData = null;
        int reusedId = 0;
        // Example: after setDisplayCategory alone, the flags are 0x1, and 0x1 & 0x3 = 0x1, so only
        // model values are rebound. After invalidateAll they are 0x2, which triggers both the
        // static setup and the model pass.
        long dirtyFlagsAndVm = dirtyFlags & 0x3;
        if (dirtyFlagsAndVm != 0) {
            // The two CheckIconType codes select which of the category's images each picture view
            // gets: CHECKED_IMG for coverImage, UNCHECKED_IMG for imageTwo.
            int checkedType = CheckIconType.CHECKED_IMG.getType();
            int uncheckedType = CheckIconType.UNCHECKED_IMG.getType();
            // With no category bound, every value stays null, and those nulls are still pushed in
            // the model pass below.
            if (vm != null) {
                vmName = vm.getName();
                coverImageCoverImgUrl = vm.getImgUrl(checkedType);
                coverImageaVerifyData = vm.getImageVerifyData(checkedType);
                imageTwoCoverImgUrl = vm.getImgUrl(uncheckedType);
                imageTwoaVerifyData = vm.getImageVerifyData(uncheckedType);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Placeholder drawable shared by both picture views; it is needed only during the full
            // setup.
            reusedId = R.drawable.ng_dish_icon_upload_default;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            NgImageDisplayLineView.setDescription(coverImage, coverImage.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.coverImage, reusedId);
            NGSingleLineView.setTitle(coverImage, coverImage.getResources().getString(R.string.ng_dish_category_checked_img));
            NGSingleLineEditView.setHint(CheckValue, CheckValue.getResources().getString(R.string.ng_dish_category_input));
            NGSingleLineEditView.setNecessary2(CheckValue, true);
            // Caps the edited name at 100 characters, applied on each full rebind.
            NGSingleLineEditView.setMaxLength(CheckValue, 100);
            // Installs the reverse path; because it runs only on 0x2, the listener is set up on
            // the first pass and again after each invalidateAll.
            NGSingleLineEditView.setTextWatcher(CheckValue, nameChangedListener);
            NGSingleLineEditView.setTitle(CheckValue, CheckValue.getResources().getString(R.string.ng_dish_category_name));
            NGSingleLineView.setHint(sortLine, sortLine.getResources().getString(R.string.ng_dish_category_select));
            NGSingleLineView.setTitle(sortLine, sortLine.getResources().getString(R.string.ng_dish_category_parent));
            NgImageDisplayLineView.setDescription(imageTwo, imageTwo.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.imageTwo, reusedId);
            NGSingleLineView.setTitle(imageTwo, imageTwo.getResources().getString(R.string.ng_dish_category_unchecked_img));
            NgImageDisplayLineView.setDisplayMode(imageTwo, Boolean.valueOf(false), 0);

        }
        if (dirtyFlagsAndVm != 0) {
            // Runs after the static setup in the same pass, so on the first pass the default image
            // and the listener are in place before the model values arrive.
            NgImageDisplayLineView.setImg(this.coverImage, coverImageCoverImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.coverImage, coverImageaVerifyData);
            NGSingleLineEditView.setText(CheckValue, vmName);
            NgImageDisplayLineView.setImg(this.imageTwo, imageTwoCoverImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.imageTwo, imageTwoaVerifyData);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so a caller setting variables generically can tell this
        // layout does not declare it. A value of the wrong type fails the cast.
        if (BR.displayCategory == variableId) {
            setDisplayCategory((DisplayCategoryDetailTO.DisplayCategory) variable);
        } else {
            return false;
        }
        return true;
    }
}
