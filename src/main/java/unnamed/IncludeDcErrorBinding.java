package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ng.rms.download.DownloadStatus;

/**
 * Generated binding for include_dc_error, the error part of a download row: shown, with its icon and text, while
 * the file that the row hands it through setItem has failed.
 */
public class IncludeDcErrorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView errorIcon;
    @NonNull
    private final TextView errorText;
    @Nullable
    protected DownloadFile mItem;

    // dirty flags: 0x1 item, 0x2 invalidate all
    private long mDirtyFlags = -1L;

    public IncludeDcErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeDcErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.errorIcon = (ImageView) bindings[1];
        this.errorIcon.setTag(null);
        this.errorText = (TextView) bindings[2];
        this.errorText.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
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
        if (BR.item == variableId) {
            setItem((DownloadFile) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets the file whose failed download this part stands for.
     */
    public void setItem(@Nullable DownloadFile item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
        if ((dirtyFlags & 0x3L) != 0) {
            DownloadStatus status = mItem != null ? mItem.getStatus() : null;
            DownloadBindings.bindErrorVisible(getRoot(), status);
            DownloadBindings.bindErrorIcon(errorIcon, status);
            DownloadBindings.bindErrorText(errorText, status);
        }
    }
}
