/*
 * Data binding for a layout with a single-line edit field and a bottom button area. It finds the
 * views by id, and on each full invalidation fills the edit field's title, hint, description and
 * four-character limit with fixed text. The layout has no variables, so setVariable rejects every
 * id and field changes never trigger a rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

public class AssistCodeInputBinding extends TableGenerateMenCodeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set so hasPendingBindings reports true before the constructor's
     * invalidateAll. Bit 1 is the only flag executeBindings reads.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
		// Maps view ids to slots in the array mapBindings fills, with size 4. The constructor
		// reads slot 0 as the root, 1 as the edit view, 2 as the button container and 3 as the
		// next button.
		sViewsWithIds.put(ViewIds8.ng_bottom_button, 2);
        sViewsWithIds.put(ViewIds8.ng_next, 3);
    }

    public AssistCodeInputBinding(@Nullable DataBindingComponent component, @NonNull View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
	protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so an invalidateAll arriving during the
            // pass sets bit 1 again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ( (dirtyFlags & 1L) != 0) {

            // The strings are constant, so they are written only when bit 1 is set, which happens
            // only through invalidateAll.
            NGSingleLineEditView.setDescription(this.codeEditView, "系统将从开始序号自动+1生成桌台助记码");
            NGSingleLineEditView.setHint(this.codeEditView, "请输入");
            NGSingleLineEditView.setMaxLength(this.codeEditView, 4);
            NGSingleLineEditView.setTitle(this.codeEditView, "助记码开始序号");
        }
    }

    private AssistCodeInputBinding(DataBindingComponent component, View rootView, Object[] objects) {
		super(component, rootView, 0, (LinearLayout)objects[2]
                , (Button)objects[3]
                , (NGSingleLineEditView)objects[1]
        );
        rootLayout =  (ConstraintLayout)objects[0];
        // Clears the tags that mapBindings used to locate these views. The invalidateAll below
        // then schedules the first pass that writes the fixed text.
        rootLayout.setTag(null);
        this.codeEditView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object model, int fieldId) {
        return false;
    }

	/**
	 * Sets the layout variable with the given BR id; returns false for an id this layout lacks.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}
}
