package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class NgViewBinding extends BaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bound-view array. Slot 0 is the root layout, 1 is the
        // close view and 2 is the list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ng_close, 1);
        sViewsWithIds.put(R.id.ng_rv, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding starts dirty until v() resets it.
     */
    private long dirtyFlags = -1L;

    public NgViewBinding(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
        // 3 is the number of bound views: the root, ng_close and ng_rv.
        this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean K() {
        // dirtyFlags is read and written only while holding this.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void M() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        U();
    }

    @Override
    protected void v() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    private NgViewBinding(DataBindingComponent dataBindingComponent, View view, Object[] arrayOfObject) {
        super(dataBindingComponent, view, 0, (ImageView) arrayOfObject[1], (RecyclerView) arrayOfObject[2]);
        this.rootLayout = (LinearLayout)arrayOfObject[0];
        this.rootLayout.setTag(null);
        a0(view);
        // The binding is marked dirty as the last step of construction.
        M();
    }

    @Override
    protected boolean Q(int paramInt1, Object paramObject, int paramInt2) { return false; }
}
