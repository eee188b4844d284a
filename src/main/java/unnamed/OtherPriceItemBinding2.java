/*
 * Data binding for an item layout that holds a dish image, a title and a RecyclerView, with one
 * variable, dish. Setting dish marks bit 0x1 of mDirtyFlags and requests a rebind, while
 * invalidateAll marks 0x2. executeBindings takes and clears the flags under the object lock and,
 * if either bit was set, shows the title and toggles the image. The RecyclerView is only located,
 * never bound here.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

public class OtherPriceItemBinding2 extends NgMultiDishViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the RecyclerView id to slot 3 of the array mapBindings fills, which the private
     * constructor casts to RecyclerView.
     */
    @Nullable
    private static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.ng_other_price, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Bit 0x1 is set by setDish and 0x2 by invalidateAll; the constructor's invalidateAll replaces
     * the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    public OtherPriceItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private OtherPriceItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dishImage.setTag(null);
        this.dishTitle.setTag(null);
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
            // Assigns rather than ORs, so any pending 0x1 is absorbed into the full rebind that
            // 0x2 triggers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setDish(@Nullable MultiPriceVO Dish) {
        this.dish = Dish;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dish);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setDish arriving while
            // bindings run sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dishTitle = null;
        int dishTitleDishImageVISIBLEDishImageGONE = 0;
        MultiPriceVO Dish = dish;
        boolean showImage = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null dish leaves the title null and showImage false, so the image ends up GONE.
            // Only a dish with showImage true gives VISIBLE.
            if (Dish != null) {
                // read Dish.title
                dishTitle = Dish.getTitle();
                // read Dish.showImage
                showImage = Dish.isShowImage();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(showImage) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }


                // read Dish.showImage ? View.VISIBLE : View.GONE
                dishTitleDishImageVISIBLEDishImageGONE = showImage ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.dishImage.setVisibility(dishTitleDishImageVISIBLEDishImageGONE);
            TextViewBindingAdapter.setText(this.dishTitle, dishTitle);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.dish == variableId) {
            setDish((MultiPriceVO) variable);
        } else {
            return false;
        }
        return true;
    }
}
