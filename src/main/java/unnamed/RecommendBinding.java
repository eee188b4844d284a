package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.RecommendListTO;

/**
 * Binds one RecommendTO to the name, image and message views of a recommendation item.
 */
public class RecommendBinding extends BaseBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a new recommend value and bit 0x2 a full invalidate. Starting at -1 sets every
     * bit, so the binding reports pending work before the first pass.
     */
    private long mDirtyFlags = -1L;

    public RecommendBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of tagged views; the private constructor reads bindings[0] through
        // bindings[3].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setRecommend(@Nullable RecommendListTO.RecommendTO recommend) {
        this.mRecommend = recommend;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recommend);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the same lock the setters use. A change that arrives
        // during the pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String name = null;
        String pic = null;
        String reason = null;
        RecommendListTO.RecommendTO recommend = mRecommend;

        // Either flag refreshes all three views. A null recommend passes null text and a null
        // image URL to the adapters.
        if ((dirtyFlags & 0x3L) != 0) {
            if (recommend != null) {
                name = recommend.getName();
                pic = recommend.getImgUrl();
                reason = recommend.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, reason);
            ImageBindingAdapters.loadImage(this.imageView, pic, 12);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

    @NonNull
    private final ConstraintLayout mRoot;

    private RecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2], (ImageView) bindings[3], (AppCompatTextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.messageView.setTag(null);
        this.imageView.setTag(null);
        this.nameView.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the views.
        invalidateAll();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.recommend == variableId) {
            setRecommend((RecommendListTO.RecommendTO) variable);
        } else {
            return false;
        }
        return true;
    }
}
