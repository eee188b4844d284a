/*
 * Concrete data binding for a question layout. The public constructor maps the inflated view tree
 * into nine slots, hands eight of them to the BatchSetImgBinding superclass and keeps the root
 * RelativeLayout. The layout has no variables, so the only binding work is a setup of
 * mainImageView's description, default image, hidden arrow, tag and title. invalidateAll sets the
 * single dirty bit and executeBindings consumes it, both under the object's lock, so that setup
 * runs once per invalidation.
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

import com.sankuai.ngboss.mainfeature.table.tables.view.NgTableImageDisplayLineView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public class NgQuestionBinding extends BatchSetImgBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index here must match the cast applied to bindings[i] in the private constructor.
        // For example, ng_next maps to 8, which is read as the Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_linearlayout, 2);
        sViewsWithIds.put(ViewIds8.select_count, 3);
        sViewsWithIds.put(ViewIds8.ng_sub_imgs, 4);
        sViewsWithIds.put(ViewIds8.ng_question, 5);
        sViewsWithIds.put(ViewIds8.ng_sub_pics, 6);
        sViewsWithIds.put(ViewIds8.button_container, 7);
        sViewsWithIds.put(ViewIds8.ng_next, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public NgQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the length of the bindings array, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NgQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (Button) bindings[8]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[6]
            , (NgTableImageDisplayLineView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mainImageView.setTag(null);
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so executeBindings applies the initial
        // setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; executeBindings tests it to decide whether to run the
                // setup.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; requestRebind schedules executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No child bindings exist, so pending work is just a non-zero dirty mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step. An invalidateAll racing with this
            // either is seen now or sets the bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int defaultImageRes = 0;
        // The drawable id is resolved only when the setup bit is set. Otherwise defaultImageRes
        // stays 0 and is never used.
        if ((dirtyFlags & 0x1L) != 0) {
                // read @drawable/ng_dish_icon_upload_default
                defaultImageRes = DrawableRes3.ng_dish_icon_upload_default;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Static setters on the custom views apply the values, and the strings are looked up
            // through mainImageView's own resources.
            NgTableImageDisplayLineView.setDescription(this.mainImageView, this.mainImageView.getResources().getString(StringRes3.ng_table_main_img_desc));
            NgTableImageDisplayLineView.setDefaultImg(this.mainImageView, defaultImageRes);
            NGSingleLineView.setHideArrow(this.mainImageView, true);
            NGSingleLineView.setTag(this.mainImageView, "");
            NGSingleLineView.setTitle(this.mainImageView, this.mainImageView.getResources().getString(StringRes3.ng_table_main_img));
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
