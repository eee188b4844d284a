package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.databinding.DataBindingComponent;

public class RuleDescriptionBinding extends FullFreeShowHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(ViewIds8.rule_title, 1);
        sViewsWithIds.put(ViewIds8.title, 2);
        sViewsWithIds.put(ViewIds8.rule_way, 3);
        sViewsWithIds.put(ViewIds8.rule_description, 4);
        sViewsWithIds.put(ViewIds8.rule_count, 5);
    }

    public RuleDescriptionBinding(@Nullable DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        this(dataBindingComponent, view,
                ViewDataBinding.P(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private RuleDescriptionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        a0(view);
        M();
    }

    @Override
    public boolean K() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void M() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        U();
    }

    @Override
    protected boolean Q(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void v() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
