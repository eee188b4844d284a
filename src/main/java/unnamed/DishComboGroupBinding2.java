/*
 * Binds a layout of 13 views to a DishComboFragment and turns four view clicks into calls on it.
 * The constructor maps the views, creates one ClickListenerAdapter per callback id and calls
 * invalidateAll. That sets dirty bit 0x2 and schedules executeBindings, which attaches the
 * listeners. Each click comes back through onItemClick with its id and reads the current viewModel
 * at that moment. Because of that, a later setViewModel takes effect without the listeners being
 * attached again. mDirtyFlags is read and written only under the binding's own lock.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.combo.view.DishComboFragment;

public class DishComboGroupBinding2 extends DishComboGroupManagerBinding implements ClickListenerAdapter.ItemClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 5 to 12 of the bindings array. Slots 0 to 4 are not in this map and
     * are filled without it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds8.ng_ll_dish_view, 5);
        sViewsWithIds.put(ViewIds8.ng_ll_combo_price_tip, 6);
        sViewsWithIds.put(ViewIds8.ng_iv_combo_price_tip, 7);
        sViewsWithIds.put(ViewIds8.ng_tv_combo_price_tip, 8);
        sViewsWithIds.put(ViewIds8.ng_rv_dish_combo_group_list, 9);
        sViewsWithIds.put(ViewIds8.ng_dish_combo_manager_operation, 10);
        sViewsWithIds.put(ViewIds8.ng_dish_combo_group_manager_add, 11);
        sViewsWithIds.put(ViewIds8.ng_rl_group_empty_view, 12);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Each callback wraps this binding with an id that onItemClick switches on. Id 1 is set on
     * mboundView1, 2 on buttonBar, 3 on rightButton and 4 on leftButton, all in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 is set by setViewModel and bit 0x2 by invalidateAll; only 0x2 makes executeBindings
     * do any work.
     */
    private long mDirtyFlags;

    public DishComboGroupBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, so valid slots run from 0 to 12, matching the
        // indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DishComboGroupBinding2(DataBindingComponent bindingComponent, View root0, Object[] bindings){
            // The 0 is the number of observed local fields; with none, onFieldChange never has a
            // field to react to.
            super(bindingComponent, root0, 0
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[11]
            , (LinearLayout) bindings[10]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[12]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[8]
            );
        // Starts with every bit set, but invalidateAll below overwrites this with 2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.buttonBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root0);
        // listeners
        this.mCallback4 = new ClickListenerAdapter(this, 4);
        this.mCallback2 = new ClickListenerAdapter(this, 2);
        this.mCallback3 = new ClickListenerAdapter(this, 3);
        this.mCallback1 = new ClickListenerAdapter(this, 1);
        // Schedules the first executeBindings with bit 0x2 set, which is what attaches the four
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x1 from setViewModel alone, counts as a pending binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR, so a pending 0x1 bit is replaced. Only 0x2 is
                // read in executeBindings anyway.
                this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean rebind = true;
        // No observable fields are registered, so every localFieldId reaches default and the
        // method returns false, meaning no rebind.
        switch (localFieldId) {
            default:
                rebind = false;
        }
        return rebind;
    }

    @Override
    public final void onItemClick(int callbackId, View arg1) {
        // Read once per click; when it is null each case below does nothing, so clicks before
        // setViewModel are ignored.
        DishComboFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(callbackId) {
            // Id 4 comes from leftButton; id 2 below, from buttonBar, makes the same
            // showSelectPopup call.
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showSelectPopup();
                }
                break;
            }
            case 2: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showSelectPopup();
                }
                break;
            }
            // Id 3 comes from rightButton; id 1 comes from mboundView1 and opens the group list.
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.closePage();
                }
                break;
            }
            case 1: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openGroupList();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable DishComboFragment viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets only bit 0x1, which executeBindings does not test, so this schedules a pass
            // that changes no views. The new viewModel is used because onItemClick reads the field
            // at click time.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so bits set while bindings run are kept
            // for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners; with flags of 1 from setViewModel this
        // block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(this.mCallback1);
            this.leftButton.setOnClickListener(this.mCallback4);
            this.rightButton.setOnClickListener(this.mCallback3);
            this.buttonBar.setOnClickListener(this.mCallback2);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A variable that is not a DishComboFragment fails the cast with ClassCastException rather
        // than returning false.
        if (BR.viewModel == variableId) {
            setViewModel((DishComboFragment) variable);
        } else {
            return false;
        }
        return true;
    }
}
