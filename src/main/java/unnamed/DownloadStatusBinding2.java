/*
 * Binds a download item to a list row. The constructor maps the inflated views by index, attaches
 * two included layouts as contained bindings and marks everything dirty. setItem or setVariable
 * stores the item, sets a dirty bit and requests a rebind. executeBindings later clears the flags
 * under the lock, reads the item's fields once and pushes them to the title, subtitle, icon and
 * selection image through DownloadBindings adapters. It then forwards the item to both included
 * bindings and runs their pending work.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ng.rms.download.DownloadStatus;
import android.databinding.DataBindingComponent;

public class DownloadStatusBinding2 extends ListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 9 matches the nine slots mapBindings fills. Slot 3, the left panel, hosts two
        // included layouts whose bindings land in slots 6 and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, new String[] {"include_dc_progress", "include_dc_error"},
                new int[] {6, 7},
                new int[] { LayoutRes4.include_dc_progress, LayoutRes4.include_dc_error });
        sViewsWithIds = new SparseIntArray();
        // The file info view has an id but no binding expression, so it is registered here and
        // ends up in slot 8.
        sViewsWithIds.put(ViewIds8.ng_ll_file_info, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final DownloadStatusBindingBase progressInclude;
    @Nullable
    private final IncludeDcErrorBinding errorInclude;

    /**
     * Bit 0x1 marks the item as changed and 0x2 requests a full rebind. The value stays -1 until invalidateAll
     * runs in the constructor.
     */
    private long mDirtyFlags = -1L;

    public DownloadStatusBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DownloadStatusBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the slot layout set up in the static block; a mismatched index
        // throws ClassCastException while the row is being constructed.
        super(bindingComponent, root, 0, (AppCompatImageView)bindings[1]
                , (ImageView)bindings[2], (LinearLayout)bindings[3]
                , (LinearLayout)bindings[8], (TextView)bindings[4]
                , (TextView)bindings[5]);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.progressInclude = (DownloadStatusBindingBase) bindings[6];
        // Registers the include as a child binding of this one, so it runs under this binding.
        this.setContainedBinding(this.progressInclude);
        this.errorInclude = (IncludeDcErrorBinding) bindings[7];
        this.setContainedBinding(this.errorInclude);
        this.icon.setTag(null);
        this.image.setTag(null);
        this.leftPanel.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit and cascades to both includes, so the
        // first executeBindings does a complete bind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are read under the lock; each include tracks its own
        // pending state.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressInclude.hasPendingBindings()) {
            return true;
        }
        if (errorInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending item-changed bit is dropped; the full-rebind
            // bit already covers it.
            mDirtyFlags = 2L;
        }
        progressInclude.invalidateAll();
        errorInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock; a setItem that lands after this sets its bit again
        // and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadFile item = this.mItem;
        boolean itemSelectState = false;
        java.lang.String itemFileName = null;
        boolean itemShowSelect = false;
        DownloadStatus itemStatus = null;
        long itemFileSize = 0;
        java.lang.String itemFileSizeStr = null;

        // 0x3 matches either the item bit or the full-rebind bit. With a null item the locals keep
        // false, null and 0, so the views are reset rather than left showing an old row.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemShowSelect = item.isEditMode();
                itemStatus = item.getStatus();
                itemFileName = item.getName();
                itemFileSizeStr = item.getSizeText();
                itemSelectState = item.isSelected();
                itemFileSize = item.getFileSize();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both includes receive the item itself, null included.
            progressInclude.setStatus(item);
            errorInclude.setItem(item);
            DownloadBindings.bindControlIcon(this.icon, itemStatus);
            DownloadBindings.bindControlVisible(this.icon, itemShowSelect, itemStatus);
            DownloadBindings.bindSelectVisible(this.image, itemShowSelect);
            DownloadBindings.bindSelectIcon(this.image, itemSelectState);
            TextViewBindingAdapter.setText(this.title, itemFileName);
            DownloadBindings.bindNameAlpha(this.title, itemStatus);
            DownloadBindings.bindNameColor(this.title, itemStatus);
            TextViewBindingAdapter.setText(this.subtitle, itemFileSizeStr);
            DownloadBindings.bindFileSizeVisible(this.subtitle, itemFileSize);

        }
        // Runs the includes' pending work even when this binding's own flags were zero.
        ViewDataBinding.executeBindingsOn(progressInclude);
        ViewDataBinding.executeBindingsOn(errorInclude);
    }

    @Override
    public void setItem(@Nullable DownloadFile Item) {
        // The item is stored before the flag is set, so the rebind pass reads the new item.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setItem((DownloadFile) variable);
        } else {
            return false;
        }
        return true;
    }
}
