/*
 * Data binding for a hyperlink-style tag row, driven by one SalesTagState model. setModel stores
 * the model and marks bit 0x1 dirty, and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock, then pushes the model's title, description, icon and text color
 * into the views. A null model clears the title, subtitle and icon.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * 标签条目-超链样式
 */
public class TagLinkItemBinding extends TagItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the link icon is found by id, in slot 5. The root takes slot 0, and the other
        // tagged views fill slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds8.ng_iv_tag_link, 5);
    }

    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    @NonNull
    private final android.widget.TextView tvValue;
    @NonNull
    private final android.widget.ImageView ivIcon;

    /**
     * Starts with every bit set, so a fresh binding is dirty. Bit 0x1 means the model changed, and
     * bit 0x2 means everything was invalidated.
     */
    private long mDirtyFlags = -1L;

    public TagLinkItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private TagLinkItemBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1]
        );
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.tvValue = (android.widget.TextView) bindings[2];
        this.tvValue.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[4];
        this.ivIcon.setTag(null);
        // titleView and subtitleView are parent fields set by the super constructor, so their tags
        // can be cleared only after it returns.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending model bit is dropped here. The remaining
            // bit still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setModel(@Nullable SalesTagState model) {
        this.model = model;
        synchronized (this) {
            // OR keeps other pending bits; for example, flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String ModelNumOfAttached = null;
        String ModelTitle = null;
        String ModelDescription = null;
        android.graphics.drawable.Drawable ModelIcon = null;
        int ModelTextColor = 0;
        synchronized (this) {
            // The snapshot and the reset happen together under the lock, so a setModel that
            // arrives during the update marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one model even if setModel replaces it
        // meanwhile.
        SalesTagState Model = this.model;

        // Both bits share one mask, so a model change and a full invalidation cause the same full
        // refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                // read Model.title
                ModelTitle = Model.getTitle();
                // read Model.description
                ModelDescription = Model.getDescription();
                // read Model.icon
                ModelIcon = Model.getIcon();
                // read Model.textColor
                ModelTextColor = Model.getTextColor();
            }


            // read (Model.textColor) + ("个")
            ModelNumOfAttached = (ModelTextColor) + ("个");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.tvValue, ModelNumOfAttached);
            ImageViewBindingAdapter.setImageDrawable(this.ivIcon, ModelIcon);
            TextViewBindingAdapter.setText(this.titleView, ModelTitle);
            TextViewBindingAdapter.setText(this.subtitleView, ModelDescription);
        }
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.model is accepted; any other id leaves the binding unchanged and returns false.
        if (BR.model == variableId) {
            setModel((SalesTagState) variable);
        } else {
            return false;
        }
        return true;
    }
}
