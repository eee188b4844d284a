/*
 * Binds a display category to a category-detail form with a name edit line, a parent-category line
 * and checked and unchecked image rows. Setting the category sets bit 0 of mDirtyFlags and
 * requests a rebind. invalidateAll sets bit 1, which also applies fixed titles, hints, default
 * images and the name text watcher. executeBindings copies and clears the flags under the lock,
 * then updates the views according to which bits were set. Edits to the name go back into the
 * bound category's name through the watcher.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.model.ImageVerifyData;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class DishCategoryDetailBinding2 extends DisplayCategoryHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 5 to 13 of the array filled by mapBindings. Slots 0 to 4 hold
     * the root and the four bound views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Created in the private constructor and attached to the edit line only on a full binding
     * pass.
     */
    private ChangeListener categoryNameWatcher;
    /**
     * Pending-change bits that executeBindings reads and clears, guarded by synchronizing on this.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mRoot;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(ViewIds8.tv_mandatory, 5);
        sViewsWithIds.put(ViewIds8.et_dish_category_level, 6);
        sViewsWithIds.put(ViewIds8.dish_category_parent_divider, 7);
        sViewsWithIds.put(ViewIds8.category_picture, 8);
        sViewsWithIds.put(ViewIds8.dish_title_container, 9);
        sViewsWithIds.put(ViewIds8.ng_dish_title, 10);
        sViewsWithIds.put(ViewIds8.ng_dish_add, 11);
        sViewsWithIds.put(ViewIds8.ng_dish_title_rl, 12);
        sViewsWithIds.put(ViewIds8.banquet_price, 13);
    }

    public DishCategoryDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total number of view slots: the root, four bound views and nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override // android.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // android.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. The value 2 also makes flags & 3 non-zero, so a full
            // pass rebinds the static attributes and the category values together.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super call passes 0), so a field change never
        // triggers a rebind.
        return false;
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.displayCategory == variableId) {
            setDisplayCategory((DisplayCategoryDetailTO.DisplayCategory) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDisplayCategory(@Nullable DisplayCategoryDetailTO.DisplayCategory displayCategory) {
        this.displayCategory = displayCategory;
        synchronized (this) {
            // Bit 0 alone rebinds only the name and image values, not the static titles and hints.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.displayCategory);
        super.requestRebind();
    }

    @Override // android.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int ngDishCategoryPicRes;
        String checkedImgUrl;
        ImageVerifyData checkedImageVerifyData;
        String categoryUnCheckedImgUrl;
        ImageVerifyData uncheckedImageVerifyData;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets new bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DisplayCategoryDetailTO.DisplayCategory c = this.displayCategory;
        String categoryName = null;
        String categoryName3 = null;
        String categoryName4 = null;
        // bit 0: category changed, bit 1: initial binding
        long categoryDirty = dirtyFlags & 3;
        // For example, after setDisplayCategory the flags are 1, so this branch runs and the
        // full-pass branch below does not. After invalidateAll the flags are 2, and both branches
        // run.
        if (categoryDirty != 0) {
            int checkedImgType = CheckImageType.CHECKED_IMG.getCode();
            int uncheckedImgType = CheckImageType.UNCHECKED_IMG.getCode();
            // With a null category every value stays null, so the views below are cleared.
            if (c != null) {
                categoryName3 = c.getName();
                categoryName4 = c.getImgUrl(checkedImgType);
                checkedImageVerifyData = c.getImageVerifyData(checkedImgType);
                categoryUnCheckedImgUrl = c.getImgUrl(uncheckedImgType);
                uncheckedImageVerifyData = c.getImageVerifyData(uncheckedImgType);
            } else {
                checkedImageVerifyData = null;
                categoryUnCheckedImgUrl = null;
                uncheckedImageVerifyData = null;
            }
            categoryName = categoryName3;
            checkedImgUrl = categoryName4;
        } else {
            checkedImgUrl = null;
            checkedImageVerifyData = null;
            uncheckedImageVerifyData = null;
            categoryUnCheckedImgUrl = null;
        }
        long initialDirty = dirtyFlags & 2;
        if (initialDirty != 0) {
            // The default picture resource is only used on full passes, where it goes to both
            // image rows.
            ngDishCategoryPicRes = DrawableRes3.ng_dish_icon_upload_default;
        } else {
            ngDishCategoryPicRes = 0;
        }
        if (initialDirty != 0) {
            NgImageDisplayLineView.setDescription(this.firstImageLine, this.firstImageLine.getResources().getString(StringRes3.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.firstImageLine, ngDishCategoryPicRes);
            NGSingleLineView.setTitle(this.firstImageLine, this.firstImageLine.getResources().getString(StringRes3.ng_dish_category_checked_img));
            NGSingleLineEditView.setHint(this.editLine, this.editLine.getResources().getString(StringRes3.ng_dish_category_input));
            NGSingleLineEditView.setEditable(this.editLine, true);
            // Caps the category name at 100 characters.
            NGSingleLineEditView.setMaxLength(this.editLine, 100);
            // The watcher is attached here, so the constructor must create it before the first
            // pass runs.
            NGSingleLineEditView.setTextWatcher(this.editLine, this.categoryNameWatcher);
            NGSingleLineEditView.setTitle(this.editLine, this.editLine.getResources().getString(StringRes3.ng_dish_category_name));
            NGSingleLineView.setHint(this.singleLineView, this.singleLineView.getResources().getString(StringRes3.ng_dish_category_select));
            NGSingleLineView.setTitle(this.singleLineView, this.singleLineView.getResources().getString(StringRes3.ng_dish_category_parent));
            NgImageDisplayLineView.setDescription(this.secondImageLine, this.secondImageLine.getResources().getString(StringRes3.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.secondImageLine, ngDishCategoryPicRes);
            NGSingleLineView.setTitle(this.secondImageLine, this.secondImageLine.getResources().getString(StringRes3.ng_dish_category_unchecked_img));
            NgImageDisplayLineView.setShowLineAndColor(this.secondImageLine, Boolean.FALSE, 0);
        }
        if (categoryDirty != 0) {
            // This runs for bit 0 and for bit 1, so a full rebind also refreshes the current
            // category's images and name.
            NgImageDisplayLineView.setImg(this.firstImageLine, checkedImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.firstImageLine, checkedImageVerifyData);
            NGSingleLineEditView.setText(this.editLine, categoryName);
            NgImageDisplayLineView.setImg(this.secondImageLine, categoryUnCheckedImgUrl);
            NgImageDisplayLineView.setImageVerifyData(this.secondImageLine, uncheckedImageVerifyData);
        }
    }

    private DishCategoryDetailBinding2(DataBindingComponent bindingComponent, View rootView, Object[] outViews) {
        // The local field count is 0. The outViews indices pick each view for the base class,
        // following the slot layout described above.
        super(bindingComponent, rootView, 0, (TextView) outViews[13], (LinearLayout) outViews[8], (NgImageDisplayLineView) outViews[3], (NGSingleLineEditView) outViews[1], (NGSingleLineView) outViews[2], (View) outViews[7], (LinearLayout) outViews[9], (LabelsView) outViews[6], (TextView) outViews[11], (TextView) outViews[10], (RelativeLayout) outViews[12], (TextView) outViews[5], (NgImageDisplayLineView) outViews[4]);
        // writes the edited name back into the bound category
        this.categoryNameWatcher = new ChangeListener() {
            @Override
            public void onChange() {
                String textFromView = NGSingleLineEditView.getTextFromView(DishCategoryDetailBinding2.this.editLine);
                DisplayCategoryDetailTO.DisplayCategory c = DishCategoryDetailBinding2.this.displayCategory;
                // Only a non-null category receives the text. Edits made before a category is set
                // are not stored.
                if ((c != null ? true : null) != null) {
                    c.setName(textFromView);
                }
            }
        };
        // All bits are set first. invalidateAll below replaces them with 2, which schedules one
        // full pass.
        this.mDirtyFlags = -1;
        // The views are now held in fields, so their layout tags are cleared.
        this.firstImageLine.setTag(null);
        this.editLine.setTag(null);
        this.singleLineView.setTag(null);
        this.mRoot = (LinearLayout) outViews[0];
        this.mRoot.setTag(null);
        this.secondImageLine.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }
}
