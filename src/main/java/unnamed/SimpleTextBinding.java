package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class SimpleTextBinding  extends TitleBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 sets every bit, so K reports pending bindings until v clears the flags.
     */
    private long dirtyFlags = -1L;

    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.P(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean K() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void M() {
        synchronized(this) {
            // Marks a rebind as pending and then asks U to schedule it.
            dirtyFlags = 0x1L;
        }
        U();
    }

    @Override
    protected boolean Q(int localFieldId, Object object, int fieldId) {
        // This layout observes no fields, so no change ever marks it dirty.
        return false;
    }

private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (TextView) bindings[0]
    );
    this.title.setTag(null);
    a0(root);
    M();
}
    @Override
    protected void v() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }
}
