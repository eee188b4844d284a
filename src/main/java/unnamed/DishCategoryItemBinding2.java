package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.CheckIconType;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DisplayCategoryDetailTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.databinding.DisplayCategoryEditHeaderItemBinding;

/**
 * Generated binding for ng_dish_display_category_edit_header_item: fills the fields of DisplayCategoryEditHeaderItemBinding from the views tagged binding_N.
 * It binds the category into the header: the name (and back, as the name is typed), the parent row's labels and the
 * checked and unchecked pictures.
 */
public class DishCategoryItemBinding2 extends DisplayCategoryEditHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x2L for invalidate all
    private long mDirtyFlags = -1L;

    /** Writes the typed name back into the bound category (none bound: the text is kept nowhere). */
    private final ChangeListener nameChangedListener = () -> {
        if (displayCategory != null) {
            displayCategory.setName(NGSingleLineEditView.getTextFromView(nameEditView));
        }
    };

    public DishCategoryItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DishCategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (NgImageDisplayLineView) bindings[3]
            , (TextView) bindings[4]
            , (NGSingleLineEditView) bindings[5]
            , (NGSingleLineView) bindings[6]
            , (View) bindings[7]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (NgImageDisplayLineView) bindings[12]);
        root.setTag(null);
        this.mandatoryText.setTag(null);
        this.categoryPictureLayout.setTag(null);
        this.categoryPictureView.setTag(null);
        this.levelText.setTag(null);
        this.nameEditView.setTag(null);
        this.parentView.setTag(null);
        this.parentDivider.setTag(null);
        this.dishTitleContainer.setTag(null);
        this.dishTitleText.setTag(null);
        this.addDishText.setTag(null);
        this.banquetPriceText.setTag(null);
        this.uncheckedImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.sankuai.ngboss.BR.displayCategory == variableId) {
            setDisplayCategory((DisplayCategoryDetailTO.DisplayCategory) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setDisplayCategory(@Nullable DisplayCategoryDetailTO.DisplayCategory displayCategory) {
        this.displayCategory = displayCategory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.sankuai.ngboss.BR.displayCategory);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DisplayCategoryDetailTO.DisplayCategory category = displayCategory;
        int checked = CheckIconType.CHECKED_IMG.getType();
        int unchecked = CheckIconType.UNCHECKED_IMG.getType();
        // A full rebind sets the labels and attaches the name watcher before the name text is set.
        if ((dirtyFlags & 0x2L) != 0) {
            NgImageDisplayLineView.setDescription(categoryPictureView, categoryPictureView.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(categoryPictureView, R.drawable.ng_dish_icon_upload_default);
            NGSingleLineView.setTitle(categoryPictureView, categoryPictureView.getResources().getString(R.string.ng_dish_category_checked_img));
            NGSingleLineEditView.setHint(nameEditView, nameEditView.getResources().getString(R.string.ng_dish_category_input));
            NGSingleLineEditView.setNecessaryVisible(nameEditView, true);
            // Name input is capped at 100 characters.
            NGSingleLineEditView.setMaxLength(nameEditView, 100);
            NGSingleLineEditView.setTextWatcher(nameEditView, nameChangedListener);
            NGSingleLineEditView.setTitle(nameEditView, nameEditView.getResources().getString(R.string.ng_dish_category_name));
            NGSingleLineView.setHint(parentView, parentView.getResources().getString(R.string.ng_dish_category_select));
            NGSingleLineView.setTitle(parentView, parentView.getResources().getString(R.string.ng_dish_category_parent));
            NgImageDisplayLineView.setDescription(uncheckedImageView, uncheckedImageView.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(uncheckedImageView, R.drawable.ng_dish_icon_upload_default);
            NGSingleLineView.setTitle(uncheckedImageView, uncheckedImageView.getResources().getString(R.string.ng_dish_category_unchecked_img));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            NgImageDisplayLineView.setImg(categoryPictureView, category == null ? null : category.getImgUrl(checked));
            NgImageDisplayLineView.setImageVerifyData(categoryPictureView, category == null ? null : category.getImageVerifyData(checked));
            NGSingleLineEditView.setText(nameEditView, category == null ? null : category.getName());
            NgImageDisplayLineView.setImg(uncheckedImageView, category == null ? null : category.getImgUrl(unchecked));
            NgImageDisplayLineView.setImageVerifyData(uncheckedImageView, category == null ? null : category.getImageVerifyData(unchecked));
        }
    }
}
