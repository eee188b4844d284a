package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.association.DishAssocitionView;
import com.sankuai.ngboss.mainfeature.dish.combo.model.DishComboGroupTO;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

/**
 * Generated binding for ng_dish_combo_fixed_group_update_fragment: fills the fields of DishComboGroupUpdateBinding from the views tagged binding_N.
 * Its add-dish line (binding_10) opens the page's dish picker and its save button (binding_11) saves the group, through
 * the page handed in as groupState; comboGroup's name fills the name line (分组名称). required, the combo's price type, is
 * only kept: the dish rows take it from the page's adapter.
 */
public class DishComboFixedGroupUpdateFragmentBinding extends DishComboGroupUpdateBinding
        implements ClickListenerAdapter.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: one bit per variable in setter order, then 0x8L for invalidate all
    private long mDirtyFlags = -1L;

    public DishComboFixedGroupUpdateFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DishComboFixedGroupUpdateFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (DishAssocitionView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (NGSingleLineEditView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]);
        root.setTag(null);
        this.associationView.setTag(null);
        this.sectionContainer.setTag(null);
        this.footerContainer.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionText.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        ((View) bindings[10]).setTag(null);
        ((View) bindings[10]).setOnClickListener(new ClickListenerAdapter(this, 1));
        ((View) bindings[11]).setTag(null);
        ((View) bindings[11]).setOnClickListener(new ClickListenerAdapter(this, 2));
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setRequired(@Nullable Boolean required) {
        this.required = required;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setComboGroup(@Nullable DishComboGroupTO comboGroup) {
        this.comboGroup = comboGroup;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setGroupState(@Nullable DishComboFixedGroupFragment groupState) {
        this.groupState = groupState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    /** Hands the tap to the page: 1 opens the dish picker, 2 saves the group; nothing while no page is set. */
    @Override
    public final void onItemClick(int callbackId, View view) {
        DishComboFixedGroupFragment page = this.groupState;
        if (page == null) {
            return;
        }
        if (callbackId == 1) {
            page.openSkuSelector();
        } else {
            page.saveGroup();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The group's name fills the name line, editable as the group's name permission allows; the line's title, hint and
     * mark are fixed, set on a full rebind. The page reads the typed name back from the line when it saves.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DishComboGroupTO group = this.comboGroup;
        String name = null;
        boolean nameEditable = false;
        if (group != null) {
            name = group.getName();
            nameEditable = group.hasPermission(ComboField.COMBO_NAME_PERMISSION.getPermissionName());
        }
        String hint = nameInput.getResources().getString(R.string.ng_dish_combo_group_name_tip);
        if ((dirtyFlags & 0x8L) != 0) {
            NGSingleLineEditView.setTitle(nameInput, nameInput.getResources().getString(R.string.ng_dish_combo_group_name));
            NGSingleLineEditView.setHint(nameInput, hint);
            NGSingleLineEditView.setNecessaryVisible(nameInput, true);
        }
        if ((dirtyFlags & 0xAL) != 0) {
            NGSingleLineEditView.setText(nameInput, name);
            NGSingleLineEditView.setControlEditable(nameInput, nameEditable, hint);
        }
    }
}
