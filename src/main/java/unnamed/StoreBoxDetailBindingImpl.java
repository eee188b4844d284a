/*
 * Binds a store box detail item. boxDetail fills the title text with its poi name and the value
 * text with its box name, and boxIndex fills the subtitle with its string form. Each setter stores
 * its variable, sets its own dirty bit and requests a rebind. executeBindings then takes a
 * snapshot of the bits under the lock and updates only the views whose inputs changed. Bit 2 marks
 * a full refresh; invalidateAll sets it, and the constructor calls invalidateAll so the first pass
 * fills every view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.setting.model.StoreBoxDetailTO;
import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;

public class StoreBoxDetailBindingImpl extends StoreBoxDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the divider needs an id lookup; the three text views and the root take the
        // remaining slots, giving 5 slots in total.
        sViewsWithIds.put(ViewIds8.line, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout root;

    public StoreBoxDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StoreBoxDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        // Tags on the root and the three text views are cleared once mapBindings has read them,
        // and setRootTag then marks the root with this binding.
        this.root.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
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
            // Only bit 2 is set here, yet both masks below include bit 2, so a full refresh
            // updates all three texts.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setBoxDetail(@Nullable StoreBoxDetailTO boxDetail) {
        this.boxDetail = boxDetail;
        synchronized(this) {
            // Bit 0 (0x1) directs the next rebind to the title and value texts.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that boxDetail changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.boxDetail);
        super.requestRebind();
    }

    @Override
    public void setBoxIndex(@Nullable Integer boxIndex) {
        this.boxIndex = boxIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.boxIndex);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets a fresh bit for another pass instead of losing its change.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 1 dirty flag
        StoreBoxDetailTO boxDetail = this.boxDetail;
        // 2 dirty flag
        Integer boxIndex = this.boxIndex;

        String boxDetailPoiName = null;
        String boxDetailBoxName = null;
        String boxIndexToString = null;
        // The mask 0x5 covers boxDetail plus full refresh. For example, flags of 0x4 from
        // invalidateAll and 0x1 from setBoxDetail both enter this branch, while 0x2 alone skips
        // it.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null boxDetail leaves both names null, which clears the title and value texts.
            if(boxDetail != null) {
                // read boxDetail.boxName
                boxDetailBoxName = boxDetail.getBoxName();
                // read boxDetail.poiName
                boxDetailPoiName = boxDetail.getPoiName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Likewise, a null index leaves boxIndexToString null, which clears the subtitle.
                if (boxIndex != null) {
                    // read boxIndex.toString()
                    boxIndexToString = boxIndex.toString();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, boxDetailPoiName);
            TextViewBindingAdapter.setText(this.valueText, boxDetailBoxName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, boxIndexToString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): boxDetail
        flag 1 (0x2L): boxIndex
        flag 2 (0x4L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Known BR ids are matched in turn. The cast throws ClassCastException if the value for a
        // known id has the wrong type.
        if (BR.boxDetail == variableId) {
            setBoxDetail((StoreBoxDetailTO) variable);
        } else if (BR.boxIndex == variableId) {
            setBoxIndex((Integer) variable);
        } else {
            return false;
        }
        return true;
    }
}
