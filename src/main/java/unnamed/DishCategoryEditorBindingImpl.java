/*
 * Binds a dish-category editor layout to three variables (category, selectedCategory, enabled) and
 * to one included tax-rate layout. Each setter stores its value, sets a bit in dirtyFlags and
 * requests a rebind. executeBindings() later takes and clears those bits under the lock and
 * updates only the views whose masks match. The toggle line works both ways: executeBindings()
 * pushes the category's display state into the switch, and diancanDisplayListener copies the
 * user's switch state back into the category. The included binding shares this binding's lifecycle
 * owner, invalidation and pending-binding check, and its bindings run at the end of each pass.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.DishCategoryTO;
import com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;
import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;

public class DishCategoryEditorBindingImpl extends DishCategoryEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Makes room for 21 views in the bindings array. The view at index 1 (secondLayout)
        // includes ng_department_tax_rate, and that include's binding lands at index 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(1, new String[] {"ng_department_tax_rate"}, new int[] {9}, new int[] {R.layout.ng_department_tax_rate});
        // Views that have ids but no expressions go to indices 10 to 20, so the constructor can
        // hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_type, 10);
        sViewsWithIds.put(R.id.tv_mandatory, 11);
        sViewsWithIds.put(R.id.et_dish_category_level, 12);
        sViewsWithIds.put(R.id.dish_category_level, 13);
        sViewsWithIds.put(R.id.category_type_divider, 14);
        sViewsWithIds.put(R.id.dish_category_parent_line, 15);
        sViewsWithIds.put(R.id.dish_category_alias_name_divider, 16);
        sViewsWithIds.put(R.id.dish_category_mnemonic_divider, 17);
        sViewsWithIds.put(R.id.category_picture, 18);
        sViewsWithIds.put(R.id.btn_save, 19);
        sViewsWithIds.put(R.id.btn_add_continue_save, 20);
    }
    // views
    @NonNull
    private final LinearLayout firstLayout;
    @NonNull
    private final LinearLayout secondLayout;
    // Writes the switch state back into the bound category
    private ChangeListener diancanDisplayListener = new ChangeListener() {
        @Override
        public void onChange() {
            // Runs when the switch is clicked. It only writes the model and sets no dirty bit, so
            // nothing here schedules a rebind.
            boolean categoryDiancanDisplay = NGSwitchLineView.readChecked(DishCategoryEditorBindingImpl.this.toggleLine);
            DishCategoryTO category = DishCategoryEditorBindingImpl.this.category;
            // category != null
            boolean categoryJavaLangObjectNull = false;
            categoryJavaLangObjectNull = (category) != (null);
            if (categoryJavaLangObjectNull) {


                // With no category bound, the click is dropped.
                category.setDiancanDisplay(categoryDiancanDisplay);
            }
        }
    };
    /**
     * Bits: 0x1 included tax rate binding, 0x2 selectedCategory, 0x4 category, 0x8 enabled, 0x10
     * one-time static setup. Starting at -1 marks everything dirty until invalidateAll() runs.
     */
    private long dirtyFlags = -1;
    public DishCategoryEditorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 21-slot array using sIncludes and
        // sViewsWithIds; the private constructor then reads the views out of it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DishCategoryEditorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Field id 0 is the included tax-rate
        // binding, which onFieldChange() handles.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[14]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView) bindings[6]
            , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[5]
            , (android.view.View) bindings[17]
            , (com.sankuai.ngboss.ui.line.NGSingleLineEditView) bindings[2]
            , (com.sankuai.ngboss.ui.line.NGSingleLineView) bindings[3]
            , (android.view.View) bindings[15]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView) bindings[12]
            , (NgDepartmentAndTaxRateBinding) bindings[9]
            , (com.sankuai.ngboss.ui.line.NGSwitchLineView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (com.sankuai.ngboss.mainfeature.dish.view.widget.NgImageDisplayLineView) bindings[7]
            );
        // Clears the tags that mapBindings used to find the bound views.
        this.imageLine.setTag(null);
        this.nameLine.setTag(null);
        this.codeLine.setTag(null);
        this.sortLine.setTag(null);
        this.descriptionLine.setTag(null);
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        this.firstLayout.setTag(null);
        this.secondLayout = (android.widget.LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        // Registers the include as a child binding of this one.
        this.setContainedBinding(binding);
        this.toggleLine.setTag(null);
        this.coverImageLine.setTag(null);
        setRootTag(root);
        // invalidateAll() replaces the flags with 0x10 and asks for a bind. Every mask below includes 0x10, so
        // the first executeBindings() sets every view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Pending while any bit of this binding is set, or while the include has pending work of
        // its own.
        synchronized(this) {
                if (dirtyFlags != 0) {
                    return true;
                }
            }
        if (binding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10;
        }
        // The include is invalidated too, so its bindings are redone on the same pass.
        binding.invalidateAll();
        requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner as this binding.
        binding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the include, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding((NgDepartmentAndTaxRateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinding(NgDepartmentAndTaxRateBinding binding, int fieldId) {
        // Only a BR.all change of the include marks bit 0x1. No mask in executeBindings() tests 0x1 alone.
        if (fieldId == BR.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCategory(@Nullable DishCategoryTO category) {
        this.category = category;
        synchronized(this) {
            // Each setter sets its own bit and then calls requestRebind(). Several setters called in a row can
            // share one bind pass.
            dirtyFlags |= 0x4L;
        }
        // Tells property-change observers of this binding; requestRebind() then schedules
        // executeBindings().
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.enabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    @Override
    public void setSelectedCategory(@Nullable DishCategoryTO selectedCategory) {
        this.selectedCategory = selectedCategory;
        synchronized(this) {
            // Bit 0x2 feeds the description, disabled state and visibility masks, but not the
            // switch state.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedCategory);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, then works on the copy outside it. A setter
        // that runs during a pass sets a fresh bit and gets a later pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass sees one consistent set of
        // values.
        DishCategoryTO selectedCategory = this.selectedCategory;
        DishCategoryTO category = this.category;
        Boolean enabled = this.enabled;
        // visibility used when the switch line is shown
        int visibility = 0;
        // category.isDiancanDisplay()
        boolean categoryIsDiancanDisplay = false;
        // !category.isDiancanDisplayEnable(selectedCategory)
        boolean newEnabled = false;
        // category.isDiancanDisplayEnable(selectedCategory)
        boolean categoryIsDiancanDisplayEnable = false;
        // R.drawable.ng_dish_icon_upload_default
        int javaLangObjectRfalseNgDishIconUploadDefaultJavaLangObjectRtrueNgDishIconUploadDefault = 0;
        // !ViewDataBinding.X(enabled)
        boolean enabledJavaLangObjectNull = false;
        // category.getDiancanDisplaySwitchDesc(selectedCategory)
        java.lang.String categoryGetDiancanDisplayDescSelectedCategory = null;
        // category.isDiancanDisplayVisible(selectedCategory)
        boolean categoryIsDiancanDisplayVisibleSelectedCategory = false;
        // visibility of the switch line
        int androidViewViewGONE = 0;


        // 0x16 covers setup, category and selectedCategory. With no category, the description
        // stays null and categoryIsDiancanDisplayEnable stays false, so newEnabled is true and the
        // switch is disabled.
        if ((dirtyFlags & 0x16L) != 0) {
            if (category != null) {
                categoryIsDiancanDisplayEnable = category.isDiancanDisplayEnable(selectedCategory);
                categoryGetDiancanDisplayDescSelectedCategory = category.getDiancanDisplaySwitchDesc(selectedCategory);
            }
            newEnabled = !categoryIsDiancanDisplayEnable;
            // The switch state depends only on category. A change to selectedCategory alone (0x2)
            // leaves it unread and unset.
            if ((dirtyFlags & 0x14L) != 0 && category != null) {
                categoryIsDiancanDisplay = category.isDiancanDisplay();
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            javaLangObjectRfalseNgDishIconUploadDefaultJavaLangObjectRtrueNgDishIconUploadDefault = R.drawable.ng_dish_icon_upload_default;
        }
        // 0x1e covers every variable bit plus setup. safeUnbox turns a null enabled into false, so
        // a null or false enabled sets local bit 0x40 and true sets 0x20; these bits exist only in
        // this local copy.
        long enabledDirtyFlags = dirtyFlags & 0x1eL;
        if (enabledDirtyFlags != 0) {
            enabledJavaLangObjectNull = !(ViewDataBinding.safeUnbox(enabled));
            if (enabledDirtyFlags != 0) {
                if (enabledJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // The category is asked about visibility only on the 0x40 path, that is, when enabled is
        // not true.
        if ((dirtyFlags & 0x40L) != 0 && category != null) {
            categoryIsDiancanDisplayVisibleSelectedCategory = category.isDiancanDisplayVisible(selectedCategory);
        }
        long visibilityDirtyFlags = dirtyFlags & 0x1eL;
        if (visibilityDirtyFlags != 0) {
            // Example: enabled true makes enabledJavaLangObjectNull false, which forces visible to
            // false and the line to GONE. Enabled null, with a category that reports visible,
            // gives 0, which is View.VISIBLE.
            if (!enabledJavaLangObjectNull) {
                categoryIsDiancanDisplayVisibleSelectedCategory = false;
            }
            if (visibilityDirtyFlags != 0) {
                dirtyFlags |= categoryIsDiancanDisplayVisibleSelectedCategory ? 0x100L : 0x80L;
            }
            androidViewViewGONE = !categoryIsDiancanDisplayVisibleSelectedCategory ? View.GONE : visibility;
        }
        // Titles, hints, limits and the click listener are set only on the setup pass after invalidateAll(),
        // not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            // Both image lines use the default drawable chosen on the setup pass; that local is
            // only assigned when 0x10 is set.
            NgImageDisplayLineView.setDescription(this.imageLine, imageLine.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.imageLine, javaLangObjectRfalseNgDishIconUploadDefaultJavaLangObjectRtrueNgDishIconUploadDefault);
            NGSingleLineView.setTitle(this.imageLine, imageLine.getResources().getString(R.string.ng_dish_category_checked_img));
            NGSingleLineEditView.setEmojiLimit(this.nameLine, true);
            NGSingleLineEditView.setHint(this.nameLine, nameLine.getResources().getString(R.string.ng_dish_category_alias_input));
            NGSingleLineEditView.setMaxLength(this.nameLine, 100);
            NGSingleLineEditView.setTitle(this.nameLine, nameLine.getResources().getString(R.string.ng_dish_category_alias_name));
            NGSingleLineEditView.setDescription(this.codeLine, codeLine.getResources().getString(R.string.ng_dish_category_mnemonic_dec));
            NGSingleLineEditView.setEmojiLimit(this.codeLine, true);
            NGSingleLineEditView.setHint(this.codeLine, codeLine.getResources().getString(R.string.ng_dish_category_mnemonic_hint));
            NGSingleLineEditView.setMaxLength(this.codeLine, 5);
            NGSingleLineEditView.setTitle(this.codeLine, codeLine.getResources().getString(R.string.ng_dish_category_mnemonic));
            NGSingleLineEditView.setHint(this.sortLine, sortLine.getResources().getString(R.string.ng_dish_category_input));
            NGSingleLineEditView.setNecessaryVisible(this.sortLine, true);
            NGSingleLineEditView.setMaxLength(this.sortLine, 100);
            NGSingleLineEditView.setTitle(this.sortLine, sortLine.getResources().getString(R.string.ng_dish_category_name));
            NGSingleLineView.setHint(this.descriptionLine, descriptionLine.getResources().getString(R.string.ng_dish_category_select));
            NGSingleLineView.setNecessary(this.descriptionLine, true);
            NGSingleLineView.setTitle(this.descriptionLine, descriptionLine.getResources().getString(R.string.ng_dish_category_parent));
            NGSwitchLineView.setClickListener(this.toggleLine, (this.diancanDisplayListener));
            // The switch title is a literal string, not a string resource like the other titles.
            NGSwitchLineView.setTitle(this.toggleLine, "手机点餐端展示");
            NgImageDisplayLineView.setDescription(this.coverImageLine, coverImageLine.getResources().getString(R.string.ng_dish_category_picture));
            NgImageDisplayLineView.setDefaultImg(this.coverImageLine, javaLangObjectRfalseNgDishIconUploadDefaultJavaLangObjectRtrueNgDishIconUploadDefault);
            NGSingleLineView.setTitle(this.coverImageLine, coverImageLine.getResources().getString(R.string.ng_dish_category_unchecked_img));
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // Visibility is reapplied on setup and on any change to a variable.
            this.toggleLine.setVisibility(androidViewViewGONE);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The description and disabled state follow category and selectedCategory.
            NGSwitchLineView.setDescription(this.toggleLine, categoryGetDiancanDisplayDescSelectedCategory);
            NGSwitchLineView.setDisable(this.toggleLine, newEnabled);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            NGSwitchLineView.setSwitch(this.toggleLine, categoryIsDiancanDisplay);
        }
        // The include's bindings run after this layout's views on every pass, whether or not bit
        // 0x1 was set.
        ViewDataBinding.executeBindingsOn(binding);
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.category == variableId) {
            // The casts throw ClassCastException for a value of the wrong type; a null passes
            // through.
            setCategory((DishCategoryTO) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BR.selectedCategory == variableId) {
            setSelectedCategory((DishCategoryTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
