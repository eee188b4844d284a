/*
 * Binds a DownloadFile to a row with a progress layout, progress bar and status text, delegating
 * each view update to DownloadBindings. setStatus and invalidateAll mark bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under a lock, reads status
 * and progress from the file, and pushes them to the views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.ng.rms.download.DownloadStatus;

public class DownloadStatusBinding extends DownloadStatusBindingBase  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    
    /**
     * Starts with every bit set so a new binding reports pending work; bit 0x1 marks the status
     * variable and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;
    public DownloadStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped; the private constructor casts slots 0 to 2 into the base fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DownloadStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[1]
            , (TextView) bindings[2]
            );
        this.progressLayout.setTag(null);
        this.progressBar.setTag(null);
        this.statusText.setTag(null);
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
            // Only the invalidation bit is set, but executeBindings tests 0x3, so either bit
            // triggers the full update.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void setStatus(@Nullable DownloadFile status) {
        this.downloadFile = status;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock, so a setStatus arriving during
        // binding marks work for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadFile downloadFile = this.downloadFile;
        DownloadStatus rmsStatus = null;
        // With no file set, views receive a null status and progress 0.
        int rmsProgress = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // read downloadFile.status
            // read downloadFile.progress
            if (downloadFile != null) {
                rmsStatus = downloadFile.getStatus();
                rmsProgress = downloadFile.getProgress();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            DownloadBindings.bindProgressVisible(this.progressLayout, rmsStatus);
            DownloadBindings.bindProgressPercent(this.progressBar, rmsProgress);
            DownloadBindings.bindProgressTint(this.progressBar, rmsStatus);
            DownloadBindings.bindStatusText(this.statusText, rmsStatus, rmsProgress);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): null
    flag mapping end*/

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the status variable is known to this layout; other ids are rejected.
        if (BR.status == variableId) {
            setStatus((DownloadFile) variable);
        } else {
            return false;
        }
        return true;
    }
}
